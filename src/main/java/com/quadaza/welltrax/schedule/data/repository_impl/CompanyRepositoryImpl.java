/*
 * Implements CompanyRepository by forwarding both the saving and the reading of the single Company
 * straight to the injected LocalCompanyDataSource. It adds no caching, checks or conversion of its
 * own, so callers get exactly what the data source stores or returns.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalCompanyDataSource;
import com.quadaza.welltrax.schedule.domain.repository.CompanyRepository;

import javax.inject.Inject;

import quadaza.com.globalutilities.crm.model.Company;

public class CompanyRepositoryImpl implements CompanyRepository {
    private LocalCompanyDataSource localCompanyDataSource;

    @Inject
    public CompanyRepositoryImpl(LocalCompanyDataSource localCompanyDataSource) {
        this.localCompanyDataSource = localCompanyDataSource;
    }

    @Override
    public void saveCompany(Company company) {
        localCompanyDataSource.saveCompany(company);
    }

    @Override
    public Company getCompany() {
        return localCompanyDataSource.getCompany();
    }
}
