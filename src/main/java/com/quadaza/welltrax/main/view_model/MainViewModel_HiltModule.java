/*
 * Adds MainViewModel's factory to a map keyed by the ViewModel's full class name, in the
 * activity-retained component. The key string must change if the class is moved or renamed.
 */
package com.quadaza.welltrax.main.view_model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface MainViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quadaza.welltrax.main.view_model.MainViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MainViewModel_AssistedFactory factory);
}
