/*
 * Supplies ScheduleScheduleLocationRepositoryImpl instances to Dagger. The factory keeps a
 * provider of LocalLocationDataSource, and each get call pulls a data source from it. That data
 * source is passed to newInstance, which calls the repository constructor, so separate get calls
 * give separate repository objects. create builds the factory from a provider, and newInstance can
 * also be called directly with a ready data source.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalLocationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleScheduleLocationRepositoryImpl_Factory implements Factory<ScheduleScheduleLocationRepositoryImpl> {
  private final Provider<LocalLocationDataSource> localLocationDataSourceProvider;

  public ScheduleScheduleLocationRepositoryImpl_Factory(
      Provider<LocalLocationDataSource> localLocationDataSourceProvider) {
    this.localLocationDataSourceProvider = localLocationDataSourceProvider;
  }

  @Override
  public ScheduleScheduleLocationRepositoryImpl get() {
    return newInstance(localLocationDataSourceProvider.get());
  }

  public static ScheduleScheduleLocationRepositoryImpl_Factory create(
      Provider<LocalLocationDataSource> localLocationDataSourceProvider) {
    return new ScheduleScheduleLocationRepositoryImpl_Factory(localLocationDataSourceProvider);
  }

  public static ScheduleScheduleLocationRepositoryImpl newInstance(
      LocalLocationDataSource localLocationDataSource) {
    return new ScheduleScheduleLocationRepositoryImpl(localLocationDataSource);
  }
}
