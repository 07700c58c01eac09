/*
 * Dagger factory for LoginViewModel_AssistedFactory. It passes the SettingsRepository provider
 * along without resolving it, so the repository is looked up only when a view model is actually
 * created. create builds this factory, and get and newInstance build the assisted factory.
 */
package com.quadaza.welltrax.shift.view_model;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public LoginViewModel_AssistedFactory_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Delegates to newInstance, so each call returns a new assisted factory that shares the same
   * provider.
   */
  @Override
  public LoginViewModel_AssistedFactory get() {
    return newInstance(settingsRepositoryProvider);
  }

  public static LoginViewModel_AssistedFactory_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LoginViewModel_AssistedFactory_Factory(settingsRepositoryProvider);
  }

  public static LoginViewModel_AssistedFactory newInstance(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LoginViewModel_AssistedFactory(settingsRepositoryProvider);
  }
}
