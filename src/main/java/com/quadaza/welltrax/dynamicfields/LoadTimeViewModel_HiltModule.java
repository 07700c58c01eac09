/*
 * Adds LoadTimeViewModel_AssistedFactory to the map of ViewModel factories, keyed by
 * LoadTimeViewModel's fully qualified class name and installed in the activity-retained component,
 * so the view model can be built with its SavedStateHandle.
 */
package com.quadaza.welltrax.dynamicfields;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface LoadTimeViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quadaza.welltrax.dynamicfields.LoadTimeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoadTimeViewModel_AssistedFactory factory);
}
