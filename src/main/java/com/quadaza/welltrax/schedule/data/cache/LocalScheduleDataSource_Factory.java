/*
 * Supplies LocalScheduleDataSource objects. create returns one shared factory, built lazily when
 * InstanceHolder is first used, while get and newInstance make a new data source on each call.
 */
package com.quadaza.welltrax.schedule.data.cache;

import dagger.internal.Factory;

public final class LocalScheduleDataSource_Factory implements Factory<LocalScheduleDataSource> {
  @Override
  public LocalScheduleDataSource get() {
    return newInstance();
  }

  public static LocalScheduleDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalScheduleDataSource newInstance() {
    return new LocalScheduleDataSource();
  }

  private static final class InstanceHolder {
    private static final LocalScheduleDataSource_Factory INSTANCE = new LocalScheduleDataSource_Factory();
  }
}
