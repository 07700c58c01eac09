/*
 * Places the LoginViewModel assisted factory into Hilt's map of view model factories, keyed by the
 * view model's fully qualified class name. It is installed in the activity-retained component, so
 * the binding outlives configuration changes.
 */
package com.quadaza.welltrax.shift.view_model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public interface LoginViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quadaza.welltrax.shift.view_model.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginViewModel_AssistedFactory factory);
}
