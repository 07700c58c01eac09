/*
 * Dagger-generated members injector that fills ShiftFragment's locationRepository field. create
 * wraps a LocationRepository provider, and injectMembers asks that provider for a value on each
 * call and assigns it through the static injectLocationRepository.
 */
package com.quadaza.welltrax.shift;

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
    "cast"
})
public final class ShiftFragment_MembersInjector implements MembersInjector<ShiftFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public ShiftFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<ShiftFragment> create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ShiftFragment_MembersInjector(locationRepositoryProvider);
  }

  @Override
  public void injectMembers(ShiftFragment instance) {
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  // Assigns the field directly, so it must be reachable from this class in the same package; the
  // annotation records which field is set.
  @InjectedFieldSignature("com.quadaza.welltrax.shift.ShiftFragment.locationRepository")
  public static void injectLocationRepository(ShiftFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
