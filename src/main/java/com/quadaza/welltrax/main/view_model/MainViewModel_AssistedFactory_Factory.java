/*
 * Dagger factory that produces MainViewModel_AssistedFactory instances around a SettingsRepository
 * provider. The provider itself is passed on, so the repository is only resolved when a ViewModel
 * is created.
 */
package com.quadaza.welltrax.main.view_model;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_AssistedFactory_Factory implements Factory<MainViewModel_AssistedFactory> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MainViewModel_AssistedFactory_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MainViewModel_AssistedFactory get() {
    // Each get returns a new factory object. newInstance builds the same thing without needing
    // this wrapper.
    return newInstance(settingsRepositoryProvider);
  }

  public static MainViewModel_AssistedFactory_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MainViewModel_AssistedFactory_Factory(settingsRepositoryProvider);
  }

  public static MainViewModel_AssistedFactory newInstance(
      Provider<SettingsRepository> settingsRepository) {
    return new MainViewModel_AssistedFactory(settingsRepository);
  }
}
