// Stand-in for the old androidx.hilt:hilt-lifecycle-viewmodel
// androidx.hilt.lifecycle.ViewModelAssistedFactory (not in the served androidx.hilt 1.3.0): creates
// one ViewModel type from a SavedStateHandle, its other arguments being injected into the factory.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {

    T create(SavedStateHandle handle);
}
