/*
 * Wires the app-level dependency graph. Three static @Provides methods build a Gson instance and
 * the two database DAOs from the application Context. Six @Binds methods map each schedule domain
 * repository interface to its implementation class. None of the methods carries a scope
 * annotation, so Dagger calls each provider again on every injection and each consumer gets its
 * own Gson and DAO objects.
 */
package com.quadaza.welltrax.injection;

import android.content.Context;

import com.google.gson.Gson;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.schedule.data.repository_impl.CompanyRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.DriverRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.LocationRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.ScheduleRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.ScheduleScheduleLocationRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.SettingsRepositoryImpl;
import com.quadaza.welltrax.schedule.domain.repository.CompanyRepository;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;
import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

@dagger.Module
abstract class ApplicationModule {

    @Provides
    public static Gson provideGsonInstance() {
        return new Gson();
    }

    @Provides
    public static DatabaseRetrieveDAO provideRetrieveDatabaseDao(@ApplicationContext Context context) {
        return new DatabaseRetrieveDAO(context);
    }

    @Provides public static DatabaseModifyDAO provideDatabaseModifyDao(@ApplicationContext Context context) {
        return new DatabaseModifyDAO(context);
    }

    @Binds
    public abstract SettingsRepository provideSettingsRepository(SettingsRepositoryImpl settingsRepositoryImpl);

    @Binds
    public abstract ScheduleRepository provideScheduleRepository(ScheduleRepositoryImpl scheduleRepositoryImpl);

    @Binds
    public abstract ScheduleLocationRepository provideScheduleLocationRepository(ScheduleScheduleLocationRepositoryImpl scheduleLocationRepositoryImpl);

    @Binds
    public abstract LocationRepository provideLocationRepository(LocationRepositoryImpl locationRepositoryImpl);

    @Binds
    public abstract DriverRepository provideDriverRepository(DriverRepositoryImpl driverRepositoryImpl);

    @Binds
    public abstract CompanyRepository provideCompanyRepository(CompanyRepositoryImpl companyRepositoryImpl);

}
