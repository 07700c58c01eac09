/*
 * Dagger factory that creates SummaryViewModel_AssistedFactory from six providers. The constructor
 * and create take the same providers in the same order. get forwards them to newInstance, which
 * hands them on unresolved, so no repository or use case is obtained until a ViewModel is created.
 */
package com.quadaza.welltrax.main.view_model;

import com.quadaza.welltrax.schedule.domain.repository.CompanyRepository;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;
import com.quadaza.welltrax.schedule.interactors.GenerateBaseTicketsUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SummaryViewModel_AssistedFactory_Factory implements Factory<SummaryViewModel_AssistedFactory> {
  // The six provider fields are set once in the constructor and handed to every factory that get
  // returns.
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<ScheduleLocationRepository> scheduleLocationRepositoryProvider;

  private final Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecaseProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  // The parameter order is schedule, schedule location, base ticket use case, driver, location,
  // then company. create, get and newInstance all pass the providers in this same order.
  public SummaryViewModel_AssistedFactory_Factory(
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<ScheduleLocationRepository> scheduleLocationRepositoryProvider,
      Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecaseProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.scheduleLocationRepositoryProvider = scheduleLocationRepositoryProvider;
    this.generateBaseTicketsUsecaseProvider = generateBaseTicketsUsecaseProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public SummaryViewModel_AssistedFactory get() {
    // Each call returns a new SummaryViewModel_AssistedFactory. Whether one instance gets shared
    // depends on the caller or the component scope.
    return newInstance(scheduleRepositoryProvider, scheduleLocationRepositoryProvider, generateBaseTicketsUsecaseProvider, driverRepositoryProvider, locationRepositoryProvider, companyRepositoryProvider);
  }

  // Static entry point that builds this factory from providers, the same as calling the
  // constructor.
  public static SummaryViewModel_AssistedFactory_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<ScheduleLocationRepository> scheduleLocationRepositoryProvider,
      Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecaseProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    return new SummaryViewModel_AssistedFactory_Factory(scheduleRepositoryProvider, scheduleLocationRepositoryProvider, generateBaseTicketsUsecaseProvider, driverRepositoryProvider, locationRepositoryProvider, companyRepositoryProvider);
  }

  // Builds the assisted factory directly, bypassing this wrapper. The providers pass through
  // without get() being called on any of them.
  public static SummaryViewModel_AssistedFactory newInstance(
      Provider<ScheduleRepository> scheduleRepository,
      Provider<ScheduleLocationRepository> scheduleLocationRepository,
      Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecase,
      Provider<DriverRepository> driverRepository, Provider<LocationRepository> locationRepository,
      Provider<CompanyRepository> companyRepository) {
    return new SummaryViewModel_AssistedFactory(scheduleRepository, scheduleLocationRepository, generateBaseTicketsUsecase, driverRepository, locationRepository, companyRepository);
  }
}
