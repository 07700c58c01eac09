/*
 * Supplies LocationRepositoryImpl instances to Dagger. The factory holds one provider for each of
 * the four constructor dependencies: the modify and retrieve database DAOs, the DriverRepository
 * and Gson. On every call, get asks all four providers for a value and passes them in constructor
 * order to newInstance, which builds a new repository. create just wraps the providers in a
 * factory.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.google.gson.Gson;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<DatabaseModifyDAO> databaseModifyDAOProvider;

  private final Provider<DatabaseRetrieveDAO> databaseRetrieveDAOProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public LocationRepositoryImpl_Factory(
      Provider<DatabaseModifyDAO> databaseModifyDAOProvider,
      Provider<DatabaseRetrieveDAO> databaseRetrieveDAOProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.databaseModifyDAOProvider = databaseModifyDAOProvider;
    this.databaseRetrieveDAOProvider = databaseRetrieveDAOProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // Values are fetched from the providers on each get call, so any sharing of the DAOs,
    // repository or Gson is decided by those providers, not by this factory.
    return newInstance(
        databaseModifyDAOProvider.get(),
        databaseRetrieveDAOProvider.get(),
        driverRepositoryProvider.get(),
        gsonProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(
      Provider<DatabaseModifyDAO> databaseModifyDAOProvider,
      Provider<DatabaseRetrieveDAO> databaseRetrieveDAOProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<Gson> gsonProvider) {
    // The argument order must match the constructor: modify DAO, retrieve DAO, driver repository,
    // Gson.
    return new LocationRepositoryImpl_Factory(
        databaseModifyDAOProvider, databaseRetrieveDAOProvider, driverRepositoryProvider, gsonProvider);
  }

  public static LocationRepositoryImpl newInstance(
      DatabaseModifyDAO databaseModifyDAO,
      DatabaseRetrieveDAO databaseRetrieveDAO,
      DriverRepository driverRepository,
      Gson gson) {
    return new LocationRepositoryImpl(
        databaseModifyDAO, databaseRetrieveDAO, driverRepository, gson);
  }
}
