/*
 * Supplies PersistentFtpDownloadService with its SettingsRepository by writing the protected field
 * directly. create wraps a provider, and injectMembers asks the provider for one value per call
 * and hands it to the static injectSettingsRepository, which can also be called on its own with a
 * ready value.
 */
package com.quadaza.welltrax.service;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersistentFtpDownloadService_MembersInjector implements MembersInjector<PersistentFtpDownloadService> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PersistentFtpDownloadService_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<PersistentFtpDownloadService> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PersistentFtpDownloadService_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PersistentFtpDownloadService instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectSettingsRepository(PersistentFtpDownloadService instance,
      SettingsRepository settingsRepository) {
    // This assignment relies on the field being non-private and in the same package.
    instance.settingsRepository = settingsRepository;
  }
}
