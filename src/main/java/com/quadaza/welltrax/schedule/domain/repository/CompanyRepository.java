/*
 * Declares saving a Company and reading one back without any key.
 */
package com.quadaza.welltrax.schedule.domain.repository;

import quadaza.com.globalutilities.crm.model.Company;

public interface CompanyRepository {
    void saveCompany(Company company);
    Company getCompany();
}
