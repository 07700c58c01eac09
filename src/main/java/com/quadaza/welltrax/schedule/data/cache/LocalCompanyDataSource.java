/*
 * Keeps the company record in shared preferences as Gson JSON under the COMPANY group and key.
 * saveCompany writes that string and getCompany parses it back into a Company.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.google.gson.Gson;
import com.quadaza.welltrax.preferences.SharedPref;

import javax.inject.Inject;

import quadaza.com.globalutilities.crm.model.Company;

public class LocalCompanyDataSource {

    private final Gson gson;

    @Inject
    public LocalCompanyDataSource(Gson gson) {
        this.gson = gson;
    }

    public Company getCompany() {
        String object = SharedPref.getString(
                SharedPref.SharedPrefType.COMPANY,
                SharedPref.SharedPrefType.CompanyType.COMPANY
        );

        // Gson returns null when the stored string is null.
        return gson.fromJson(object, Company.class);
    }

    public void saveCompany(Company company) {
        SharedPref.putString(
                SharedPref.SharedPrefType.COMPANY,
                SharedPref.SharedPrefType.CompanyType.COMPANY,
                gson.toJson(company)
        );
    }
}
