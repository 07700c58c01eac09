// Stand-in for the old androidx.hilt:hilt-lifecycle-viewmodel
// androidx.hilt.lifecycle.ViewModelFactoryModules (not in the served androidx.hilt 1.3.0): the
// activity and fragment modules that give Hilt's default ViewModelProvider.Factory. That factory
// creates each ViewModel whose class name has an assisted factory in the map through it, with a
// SavedStateHandle kept in the owner's saved state, and every other ViewModel through lifecycle's
// SavedStateViewModelFactory.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.DefaultActivityViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultFragmentViewModelFactory;
import dagger.multibindings.IntoSet;

public final class ViewModelFactoryModules {

    private ViewModelFactoryModules() {
    }

    @Module
    public static final class ActivityModule {

        private ActivityModule() {
        }

        /** The activity's default factory; its intent extras are the default saved state. */
        @Provides
        @IntoSet
        @DefaultActivityViewModelFactory
        static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            return new AssistedViewModelFactory((SavedStateRegistryOwner) activity, defaultArgs, application, viewModelFactories);
        }
    }

    @Module
    public static final class FragmentModule {

        private FragmentModule() {
        }

        /** The fragment's default factory; its arguments are the default saved state. */
        @Provides
        @IntoSet
        @DefaultFragmentViewModelFactory
        static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            return new AssistedViewModelFactory(fragment, fragment.getArguments(), application, viewModelFactories);
        }
    }

    private static final class AssistedViewModelFactory implements ViewModelProvider.Factory {

        private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;
        private final AbstractSavedStateViewModelFactory assistedFactory;
        private final ViewModelProvider.Factory defaultFactory;

        AssistedViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            this.viewModelFactories = viewModelFactories;
            this.defaultFactory = new SavedStateViewModelFactory(application, owner, defaultArgs);
            this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                        @NonNull SavedStateHandle handle) {
                    return (T) AssistedViewModelFactory.this.viewModelFactories.get(modelClass.getName()).get().create(handle);
                }
            };
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return viewModelFactories.containsKey(modelClass.getName())
                    ? assistedFactory.create(modelClass) : defaultFactory.create(modelClass);
        }
    }
}
