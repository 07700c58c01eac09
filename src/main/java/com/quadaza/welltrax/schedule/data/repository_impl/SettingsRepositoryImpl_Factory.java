/*
 * Supplies SettingsRepositoryImpl instances to Dagger. Each time get runs, it takes a
 * LocalSettingsDataStore from the stored provider and passes it to newInstance, which calls the
 * repository constructor. Every get therefore yields a new repository object, and create wraps a
 * provider in a new factory for use in the dependency graph.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalSettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<LocalSettingsDataStore> localSettingsDataStoreProvider;

  public SettingsRepositoryImpl_Factory(
      Provider<LocalSettingsDataStore> localSettingsDataStoreProvider) {
    this.localSettingsDataStoreProvider = localSettingsDataStoreProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance(localSettingsDataStoreProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<LocalSettingsDataStore> localSettingsDataStoreProvider) {
    return new SettingsRepositoryImpl_Factory(localSettingsDataStoreProvider);
  }

  public static SettingsRepositoryImpl newInstance(
      LocalSettingsDataStore localSettingsDataStore) {
    return new SettingsRepositoryImpl(localSettingsDataStore);
  }
}
