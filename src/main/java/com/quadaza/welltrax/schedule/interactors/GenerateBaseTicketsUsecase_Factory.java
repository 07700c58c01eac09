/*
 * Supplies GenerateBaseTicketsUsecase instances to Dagger and keeps one Provider for each
 * constructor dependency. Each get() call asks every provider for a value and builds a new use
 * case from those values. create wraps a set of providers in a factory, while newInstance builds a
 * use case straight from dependencies that are already available, and both paths end in the same
 * constructor.
 */
package com.quadaza.welltrax.schedule.interactors;

import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateBaseTicketsUsecase_Factory implements Factory<GenerateBaseTicketsUsecase> {
  /**
   * The providers are kept rather than their values, so each get() call obtains the dependencies
   * at the time it runs.
   */
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<ScheduleLocationRepository> scheduleLocationRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<DatabaseRetrieveDAO> localRetrieveDatabaseProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public GenerateBaseTicketsUsecase_Factory(Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<ScheduleLocationRepository> scheduleLocationRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DatabaseRetrieveDAO> localRetrieveDatabaseProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.scheduleLocationRepositoryProvider = scheduleLocationRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.localRetrieveDatabaseProvider = localRetrieveDatabaseProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GenerateBaseTicketsUsecase get() {
    // The argument order must match the GenerateBaseTicketsUsecase constructor: schedule, schedule
    // location, driver, local database, then location.
    return newInstance(scheduleRepositoryProvider.get(), scheduleLocationRepositoryProvider.get(), driverRepositoryProvider.get(), localRetrieveDatabaseProvider.get(), locationRepositoryProvider.get());
  }

  public static GenerateBaseTicketsUsecase_Factory create(Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<ScheduleLocationRepository> scheduleLocationRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DatabaseRetrieveDAO> localRetrieveDatabaseProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new GenerateBaseTicketsUsecase_Factory(scheduleRepositoryProvider, scheduleLocationRepositoryProvider, driverRepositoryProvider, localRetrieveDatabaseProvider, locationRepositoryProvider);
  }

  /**
   * Bypasses the providers, so the caller supplies each dependency directly.
   */
  public static GenerateBaseTicketsUsecase newInstance(ScheduleRepository scheduleRepository,
      ScheduleLocationRepository scheduleLocationRepository, DriverRepository driverRepository,
      DatabaseRetrieveDAO localRetrieveDatabase, LocationRepository locationRepository) {
    return new GenerateBaseTicketsUsecase(scheduleRepository, scheduleLocationRepository, driverRepository, localRetrieveDatabase, locationRepository);
  }
}
