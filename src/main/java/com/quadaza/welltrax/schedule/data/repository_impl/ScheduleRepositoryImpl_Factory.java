/*
 * Supplies ScheduleRepositoryImpl instances to Dagger. It stores a provider of
 * LocalScheduleDataSource, and get obtains a data source from it on each call. That data source is
 * handed to newInstance, which invokes the repository constructor, so every get returns a new
 * repository object. create is the static way to build this factory from a provider.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalScheduleDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRepositoryImpl_Factory implements Factory<ScheduleRepositoryImpl> {
  private final Provider<LocalScheduleDataSource> localScheduleDataSourceProvider;

  public ScheduleRepositoryImpl_Factory(
      Provider<LocalScheduleDataSource> localScheduleDataSourceProvider) {
    this.localScheduleDataSourceProvider = localScheduleDataSourceProvider;
  }

  @Override
  public ScheduleRepositoryImpl get() {
    return newInstance(localScheduleDataSourceProvider.get());
  }

  public static ScheduleRepositoryImpl_Factory create(
      Provider<LocalScheduleDataSource> localScheduleDataSourceProvider) {
    return new ScheduleRepositoryImpl_Factory(localScheduleDataSourceProvider);
  }

  public static ScheduleRepositoryImpl newInstance(
      LocalScheduleDataSource localScheduleDataSource) {
    return new ScheduleRepositoryImpl(localScheduleDataSource);
  }
}
