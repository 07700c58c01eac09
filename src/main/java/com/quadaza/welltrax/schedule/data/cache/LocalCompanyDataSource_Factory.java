/*
 * Builds LocalCompanyDataSource objects for dependency injection. get takes a Gson from the
 * provider and constructs a new instance on every call, create wraps a provider in a new factory,
 * and newInstance constructs one directly from a given Gson.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalCompanyDataSource_Factory implements Factory<LocalCompanyDataSource> {
  private final Provider<Gson> gsonProvider;

  public LocalCompanyDataSource_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalCompanyDataSource get() {
    return newInstance(gsonProvider.get());
  }

  public static LocalCompanyDataSource_Factory create(Provider<Gson> gsonProvider) {
    return new LocalCompanyDataSource_Factory(gsonProvider);
  }

  public static LocalCompanyDataSource newInstance(Gson gson) {
    return new LocalCompanyDataSource(gson);
  }
}
