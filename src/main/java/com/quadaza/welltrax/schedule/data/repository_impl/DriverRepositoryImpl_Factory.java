/*
 * Supplies DriverRepositoryImpl instances to Dagger. Each call to get pulls a
 * LocalDriverDataSource from the stored provider and passes it to newInstance, which calls the
 * repository constructor. Repeated get calls therefore produce separate repository objects, and
 * create wraps a given provider in a new factory.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalDriverDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverRepositoryImpl_Factory implements Factory<DriverRepositoryImpl> {
  private final Provider<LocalDriverDataSource> localDriverDataSourceProvider;

  public DriverRepositoryImpl_Factory(
      Provider<LocalDriverDataSource> localDriverDataSourceProvider) {
    this.localDriverDataSourceProvider = localDriverDataSourceProvider;
  }

  @Override
  public DriverRepositoryImpl get() {
    return newInstance(localDriverDataSourceProvider.get());
  }

  public static DriverRepositoryImpl_Factory create(
      Provider<LocalDriverDataSource> localDriverDataSourceProvider) {
    return new DriverRepositoryImpl_Factory(localDriverDataSourceProvider);
  }

  public static DriverRepositoryImpl newInstance(LocalDriverDataSource localDriverDataSource) {
    return new DriverRepositoryImpl(localDriverDataSource);
  }
}
