/*
 * Builds SummaryViewModel for Hilt. The SavedStateHandle arrives at create time, and the six other
 * dependencies come from providers held here. Nothing is resolved when the factory itself is
 * built.
 */
package com.quadaza.welltrax.main.view_model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quadaza.welltrax.schedule.domain.repository.CompanyRepository;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;
import com.quadaza.welltrax.schedule.interactors.GenerateBaseTicketsUsecase;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SummaryViewModel_AssistedFactory implements ViewModelAssistedFactory<SummaryViewModel> {
  /**
   * These six fields are providers rather than instances, so each create call asks every provider
   * again and may get fresh objects depending on their scope.
   */
  private final Provider<ScheduleRepository> scheduleRepository;

  private final Provider<ScheduleLocationRepository> scheduleLocationRepository;

  private final Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecase;

  private final Provider<DriverRepository> driverRepository;

  private final Provider<LocationRepository> locationRepository;

  private final Provider<CompanyRepository> companyRepository;

  @Inject
  SummaryViewModel_AssistedFactory(Provider<ScheduleRepository> scheduleRepository,
      Provider<ScheduleLocationRepository> scheduleLocationRepository,
      Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecase,
      Provider<DriverRepository> driverRepository, Provider<LocationRepository> locationRepository,
      Provider<CompanyRepository> companyRepository) {
    this.scheduleRepository = scheduleRepository;
    this.scheduleLocationRepository = scheduleLocationRepository;
    this.generateBaseTicketsUsecase = generateBaseTicketsUsecase;
    this.driverRepository = driverRepository;
    this.locationRepository = locationRepository;
    this.companyRepository = companyRepository;
  }

  @Override
  public SummaryViewModel create(SavedStateHandle handle) {
    // Arguments follow the SummaryViewModel constructor order, with the handle second after the
    // schedule repository. If the constructor parameters are reordered, this call has to be
    // reordered to match.
    return new SummaryViewModel(scheduleRepository.get(), handle, scheduleLocationRepository.get(), generateBaseTicketsUsecase.get(), driverRepository.get(), locationRepository.get(), companyRepository.get());
  }
}
