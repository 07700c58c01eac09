/*
 * Implements ScheduleLocationRepository by forwarding each query to LocalLocationDataSource. The
 * queries cover the current ScheduleLocation, either in general or for a given ScheduleEntry, and
 * the index of the current location. Nothing is computed, cached or checked here, so every result,
 * including any null or sentinel value, is exactly what the data source returns.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalLocationDataSource;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;

import javax.inject.Inject;

import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class ScheduleScheduleLocationRepositoryImpl implements ScheduleLocationRepository {
    private LocalLocationDataSource localLocationDataSource;

    @Inject
    public ScheduleScheduleLocationRepositoryImpl(LocalLocationDataSource localLocationDataSource) {
        this.localLocationDataSource = localLocationDataSource;
    }

    @Override
    public ScheduleLocation getCurrentLocation() {
        return localLocationDataSource.getCurrentLocation();
    }

    @Override
    public ScheduleLocation getCurrentLocation(ScheduleEntry entry) {
        return localLocationDataSource.getCurrentLocation(entry);
    }

    @Override
    public int getCurrentLocationIndex() {
        return localLocationDataSource.getCurrentLocationIndex();
    }
}
