/*
 * Supplies LocalLocationDataSource objects for dependency injection. get asks the provider for a
 * LocalScheduleDataSource and wraps a new LocalLocationDataSource around it on every call. create
 * wraps a provider in a new factory, and newInstance builds directly from an instance the caller
 * already has.
 */
package com.quadaza.welltrax.schedule.data.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalLocationDataSource_Factory implements Factory<LocalLocationDataSource> {
  private final Provider<LocalScheduleDataSource> localScheduleDataSourceProvider;

  public LocalLocationDataSource_Factory(Provider<LocalScheduleDataSource> localScheduleDataSourceProvider) {
    this.localScheduleDataSourceProvider = localScheduleDataSourceProvider;
  }

  @Override
  public LocalLocationDataSource get() {
    return newInstance(localScheduleDataSourceProvider.get());
  }

  public static LocalLocationDataSource_Factory create(
      Provider<LocalScheduleDataSource> localScheduleDataSourceProvider) {
    return new LocalLocationDataSource_Factory(localScheduleDataSourceProvider);
  }

  public static LocalLocationDataSource newInstance(LocalScheduleDataSource localScheduleDataSource) {
    return new LocalLocationDataSource(localScheduleDataSource);
  }
}
