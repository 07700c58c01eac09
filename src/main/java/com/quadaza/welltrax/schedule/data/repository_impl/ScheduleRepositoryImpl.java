/*
 * Implements ScheduleRepository mostly by delegating to LocalScheduleDataSource, which holds the
 * Schedule, its list of ScheduleEntry items and the current entry. Reads and saves of the
 * schedule, the entry list, single entries by id and the current entry all forward unchanged.
 * getScheduleEntryIndex combines two of these reads: it fetches the current entry and then scans
 * the stored entry list for it.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalScheduleDataSource;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;

import java.util.List;

import javax.inject.Inject;

import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

public class ScheduleRepositoryImpl implements ScheduleRepository {
    private LocalScheduleDataSource localScheduleDataSource;

    @Inject
    public ScheduleRepositoryImpl(LocalScheduleDataSource localScheduleDataSource) {
        this.localScheduleDataSource = localScheduleDataSource;
    }

    @Override
    public Schedule getSchedule() {
        return localScheduleDataSource.getSchedule();
    }

    @Override
    public void saveSchedule(Schedule schedule) {
        localScheduleDataSource.saveSchedule(schedule);
    }

    @Override
    public List<ScheduleEntry> getScheduleEntry() {
        return localScheduleDataSource.getScheduleEntryList();
    }

    @Override
    public void saveScheduleEntryList(List<ScheduleEntry> scheduleEntryList) {
        localScheduleDataSource.saveScheduleEntryList(scheduleEntryList);
    }

    @Override
    public ScheduleEntry getScheduleEntryById(int id) {
        return localScheduleDataSource.getScheduleEntryById(id);
    }

    @Override
    public ScheduleEntry getCurrentScheduleEntry(Schedule schedule) {
        return null;
    }

    @Override
    public ScheduleEntry getCurrentScheduleEntry() {
        return localScheduleDataSource.getCurrentScheduleEntry();
    }

    @Override
    public void saveScheduleEntry(ScheduleEntry entry) {
        localScheduleDataSource.saveScheduleEntry(entry);
    }

    @Override
    public void saveScheduleEntry(int id, ScheduleEntry entry) {
        localScheduleDataSource.saveScheduleEntry(id, entry);
    }

    @Override
    public int getScheduleEntryIndex() {
        ScheduleEntry scheduleEntry = getCurrentScheduleEntry();
        int i = 0;
        for (ScheduleEntry entry : getScheduleEntry()) {
            // Entries are matched by their load's bill of lading number, not by object identity,
            // and the first match in list order wins. For example, numbers [A, B, B] with a
            // current entry of B give 1.
            if (scheduleEntry.getLoad().getBillOfLadingNumber().equals(entry.getLoad().getBillOfLadingNumber())) {
                return i;
            } else {
                i++;
            }
        }
        // A result of -1 means no entry in the list, including an empty list, carries the current
        // entry's bill of lading number.
        return -1;
    }
}
