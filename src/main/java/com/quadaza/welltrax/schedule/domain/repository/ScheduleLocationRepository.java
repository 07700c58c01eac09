/*
 * Declares reads of the current schedule location and its index, either with no argument or for a
 * given ScheduleEntry.
 */
package com.quadaza.welltrax.schedule.domain.repository;

import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public interface ScheduleLocationRepository {
    ScheduleLocation getCurrentLocation();
    int getCurrentLocationIndex();
    ScheduleLocation getCurrentLocation(ScheduleEntry scheduleEntry);
}
