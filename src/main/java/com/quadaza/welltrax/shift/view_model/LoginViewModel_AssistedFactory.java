/*
 * Creates a LoginViewModel for a given saved state handle. It resolves the repository from its
 * provider at each create call, so every view model gets whatever instance the provider returns at
 * that moment.
 */
package com.quadaza.welltrax.shift.view_model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<SettingsRepository> settingsRepository;

  @Inject
  LoginViewModel_AssistedFactory(Provider<SettingsRepository> settingsRepository) {
    this.settingsRepository = settingsRepository;
  }

  @Override
  public LoginViewModel create(SavedStateHandle handle) {
    return new LoginViewModel(handle, settingsRepository.get());
  }
}
