/*
 * Builds LoadTimeViewModel instances from the SavedStateHandle passed in, for use through the map
 * binding in LoadTimeViewModel_HiltModule.
 */
package com.quadaza.welltrax.dynamicfields;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class LoadTimeViewModel_AssistedFactory implements ViewModelAssistedFactory<LoadTimeViewModel> {
  @Inject
  LoadTimeViewModel_AssistedFactory() {
  }

  @Override
  public LoadTimeViewModel create(SavedStateHandle handle) {
    return new LoadTimeViewModel(handle);
  }
}
