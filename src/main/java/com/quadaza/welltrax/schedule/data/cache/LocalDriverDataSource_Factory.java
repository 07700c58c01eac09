/*
 * Builds LocalDriverDataSource objects for dependency injection. get takes a Gson from the
 * provider and constructs a new instance on every call, create wraps a provider in a new factory,
 * and newInstance constructs one from a given Gson.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDriverDataSource_Factory implements Factory<LocalDriverDataSource> {
  private final Provider<Gson> gsonProvider;

  public LocalDriverDataSource_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalDriverDataSource get() {
    return newInstance(gsonProvider.get());
  }

  public static LocalDriverDataSource_Factory create(Provider<Gson> gsonProvider) {
    return new LocalDriverDataSource_Factory(gsonProvider);
  }

  public static LocalDriverDataSource newInstance(Gson gson) {
    return new LocalDriverDataSource(gson);
  }
}
