/*
 * Dagger members injector that fills ForegroundLocationService's locationRepository field from a
 * provider; the static helper lets other generated code set the field with an instance it already
 * holds.
 */
package com.quadaza.welltrax.service;

import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForegroundLocationService_MembersInjector implements MembersInjector<ForegroundLocationService> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public ForegroundLocationService_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<ForegroundLocationService> create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ForegroundLocationService_MembersInjector(locationRepositoryProvider);
  }

  @Override
  public void injectMembers(ForegroundLocationService instance) {
    // Calls get() on each injection, so whether instances are shared depends on how the provider
    // is scoped.
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.quadaza.welltrax.service.ForegroundLocationService.locationRepository")
  public static void injectLocationRepository(ForegroundLocationService instance,
      LocationRepository locationRepository) {
    // Writes the package-private field directly, which is why this class sits in the same package.
    instance.locationRepository = locationRepository;
  }
}
