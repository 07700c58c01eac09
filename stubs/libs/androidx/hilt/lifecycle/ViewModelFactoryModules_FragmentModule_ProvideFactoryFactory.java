// Stand-in for the Dagger factory that the old androidx.hilt:hilt-lifecycle-viewmodel shipped for
// ViewModelFactoryModules.FragmentModule.provideFactory (not in the served androidx.hilt 1.3.0);
// called by the committed DaggerWelltrax_HiltComponents_ApplicationC.
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {

    private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        return Preconditions.checkNotNull(ViewModelFactoryModules.FragmentModule.provideFactory(fragment, application, viewModelFactories),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
