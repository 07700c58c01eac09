/*
 * Fills the two repository fields of a CommonActivity. create wraps two providers. injectMembers
 * then pulls one instance from each provider per call and writes it through the static setters,
 * which other injection code can also call directly.
 */
package com.quadaza.welltrax.main;

import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonActivity_MembersInjector implements MembersInjector<CommonActivity> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  public CommonActivity_MembersInjector(Provider<LocationRepository> locationRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  public static MembersInjector<CommonActivity> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    return new CommonActivity_MembersInjector(locationRepositoryProvider, driverRepositoryProvider);
  }

  @Override
  public void injectMembers(CommonActivity instance) {
    // The location repository is set before the driver repository. Every call asks the providers
    // again, so a second injection may assign different instances.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectDriverRepository(instance, driverRepositoryProvider.get());
  }

  public static void injectLocationRepository(CommonActivity instance,
      LocationRepository locationRepository) {
    // This is a direct field write, so the field must stay non-private and inside this package.
    instance.locationRepository = locationRepository;
  }

  public static void injectDriverRepository(CommonActivity instance,
      DriverRepository driverRepository) {
    instance.driverRepository = driverRepository;
  }
}
