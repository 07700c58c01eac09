/*
 * Finds the current location inside the current schedule entry supplied by
 * LocalScheduleDataSource. Both lookups scan the entry's location list in order and stop at the
 * first item whose status is ARRIVED or PENDING. getCurrentLocation also requires getIsLocation to
 * be true, while getCurrentLocationIndex counts every item.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.quadaza.welltrax.utility.Utils;

import java.util.List;

import javax.inject.Inject;

import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class LocalLocationDataSource {

    private LocalScheduleDataSource localScheduleDataSource;

    @Inject
    public LocalLocationDataSource(LocalScheduleDataSource localScheduleDataSource) {
        this.localScheduleDataSource = localScheduleDataSource;
    }

    /**
     * Reads the current entry from storage. The overload below lets a caller that already holds an
     * entry skip that read.
     */
    public ScheduleLocation getCurrentLocation() {
        ScheduleEntry currentScheduleEntry = localScheduleDataSource.getCurrentScheduleEntry();

        return getCurrentLocation(currentScheduleEntry);
    }

    public ScheduleLocation getCurrentLocation(ScheduleEntry currentScheduleEntry) {
        // Returns null when there is no entry, the list is empty, or no item qualifies.
        if (currentScheduleEntry != null) {
            List<ScheduleLocation> locationList = currentScheduleEntry.getLocationList();
            if (!Utils.isListEmpty(locationList)) {
                for (ScheduleLocation scheduleLocation : locationList) {
                    if (scheduleLocation.getIsLocation()) {
                        StatusTypeLocation status = scheduleLocation.getStatus();
                        if (status.equals(StatusTypeLocation.ARRIVED) || status.equals(StatusTypeLocation.PENDING)) {
                            return scheduleLocation;
                        }
                    }
                }
            }
        }
        return null;
    }

    public int getCurrentLocationIndex() {
        // The index counts all items, including those whose getIsLocation is false. If the third
        // item is the first ARRIVED or PENDING one, the result is 2 even when getCurrentLocation
        // picks a later item. The method returns -1 when nothing matches.
        int index = 0;
        ScheduleEntry currentScheduleEntry = localScheduleDataSource.getCurrentScheduleEntry();

        if (currentScheduleEntry != null) {
            List<ScheduleLocation> locationList = currentScheduleEntry.getLocationList();

            if (!Utils.isListEmpty(locationList)) {
                for (ScheduleLocation location : locationList) {
                    StatusTypeLocation status = location.getStatus();
                    if (status.equals(StatusTypeLocation.ARRIVED) || status.equals(StatusTypeLocation.PENDING)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }
}
