/*
 * Builds MainViewModel for Hilt. It takes the SavedStateHandle at creation and gets a
 * SettingsRepository from its provider.
 */
package com.quadaza.welltrax.main.view_model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MainViewModel_AssistedFactory implements ViewModelAssistedFactory<MainViewModel> {
  private final Provider<SettingsRepository> settingsRepository;

  @Inject
  MainViewModel_AssistedFactory(Provider<SettingsRepository> settingsRepository) {
    this.settingsRepository = settingsRepository;
  }

  @Override
  public MainViewModel create(SavedStateHandle handle) {
    // The provider is read on each create call, not when this factory is built, so each new
    // ViewModel asks for the repository again.
    return new MainViewModel(handle, settingsRepository.get());
  }
}
