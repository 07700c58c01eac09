/*
 * Dagger injector for ArrivedDialog's repository: create wraps a LocationRepository provider, and
 * each injectMembers call asks that provider for a repository and passes it to the static
 * injectLocationRepository, which assigns it to the dialog.
 */
package com.quadaza.welltrax.helper;

import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects ArrivedDialog's locationRepository field from a provider. The field is written directly,
 * so it must not be private.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class ArrivedDialog_MembersInjector implements MembersInjector<ArrivedDialog> {
  // Read again on every injectMembers call, so what each dialog receives depends on the provider's
  // scope.
  private final Provider<LocationRepository> locationRepositoryProvider;

  public ArrivedDialog_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<ArrivedDialog> create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ArrivedDialog_MembersInjector(locationRepositoryProvider);
  }

  @Override
  public void injectMembers(ArrivedDialog instance) {
    // Requires a non-null instance, or the field assignment below throws NullPointerException.
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  // Being static, this can set a repository the caller already holds, with no provider involved.
  @InjectedFieldSignature("com.quadaza.welltrax.helper.ArrivedDialog.locationRepository")
  public static void injectLocationRepository(ArrivedDialog instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
