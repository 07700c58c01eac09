/*
 * Supplies CompanyRepositoryImpl instances to Dagger. The factory keeps a provider of
 * LocalCompanyDataSource. Each time get runs, it asks that provider for a data source and passes
 * it to newInstance, which constructs a new repository. create is the static entry point that
 * wraps a provider in a factory.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalCompanyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyRepositoryImpl_Factory implements Factory<CompanyRepositoryImpl> {
  private final Provider<LocalCompanyDataSource> localCompanyDataSourceProvider;

  public CompanyRepositoryImpl_Factory(
      Provider<LocalCompanyDataSource> localCompanyDataSourceProvider) {
    this.localCompanyDataSourceProvider = localCompanyDataSourceProvider;
  }

  @Override
  public CompanyRepositoryImpl get() {
    return newInstance(localCompanyDataSourceProvider.get());
  }

  public static CompanyRepositoryImpl_Factory create(
      Provider<LocalCompanyDataSource> localCompanyDataSourceProvider) {
    return new CompanyRepositoryImpl_Factory(localCompanyDataSourceProvider);
  }

  public static CompanyRepositoryImpl newInstance(LocalCompanyDataSource localCompanyDataSource) {
    return new CompanyRepositoryImpl(localCompanyDataSource);
  }
}
