/*
 * Builds LocalSettingsDataStore objects for Dagger injection. On every call, get pulls a Gson from
 * the stored provider and hands it to newInstance. newInstance calls the constructor directly, so
 * each get call yields a separate store.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSettingsDataStore_Factory implements Factory<LocalSettingsDataStore> {
  private final Provider<Gson> gsonProvider;

  public LocalSettingsDataStore_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalSettingsDataStore get() {
    return newInstance(gsonProvider.get());
  }

  public static LocalSettingsDataStore_Factory create(Provider<Gson> gsonProvider) {
    return new LocalSettingsDataStore_Factory(gsonProvider);
  }

  public static LocalSettingsDataStore newInstance(Gson gson) {
    return new LocalSettingsDataStore(gson);
  }
}
