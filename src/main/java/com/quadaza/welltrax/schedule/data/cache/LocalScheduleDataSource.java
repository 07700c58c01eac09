/*
 * Stores the schedule as one object in the SCHEDULE preference group and gives list and entry
 * views over it. Every method reads the whole schedule again through getSchedule. Every change
 * edits the entry list and writes the whole schedule back through saveSchedule. Entries are
 * matched by load id.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

public class LocalScheduleDataSource {

    @Inject
    LocalScheduleDataSource() {
    }

    public Schedule getSchedule() {
        return (Schedule) SharedPref.getObject(
                SharedPref.SharedPrefType.SCHEDULE,
                SharedPref.SharedPrefType.ScheduleType.OBJECT,
                Schedule.class
        );
    }

    public void saveSchedule(Schedule schedule) {
        SharedPref.putObject(
                SharedPref.SharedPrefType.SCHEDULE,
                SharedPref.SharedPrefType.ScheduleType.OBJECT,
                schedule
        );
    }

    public List<ScheduleEntry> getScheduleEntryList() {
        final Schedule schedule = this.getSchedule();
        if (schedule != null) {
            // Returns the schedule's own list when it has entries, otherwise a new empty list, so
            // the result is never null and callers can add to it.
            final ArrayList<ScheduleEntry> entryList = schedule.getEntryList();
            if (!Utils.isListEmpty(entryList)) {
                return entryList;
            }
        }
        return new ArrayList<>();
    }

    public void saveScheduleEntryList(List<ScheduleEntry> list) {
        final Schedule schedule = this.getSchedule();
        // Without a stored schedule nothing is written. The list is copied into a new ArrayList
        // before it is set.
        if (schedule != null) {
            schedule.setEntryList(new ArrayList<>(list));
            saveSchedule(schedule);
        }
    }

    public ScheduleEntry getScheduleEntryById(int id) {
        final Schedule schedule = this.getSchedule();
        if (schedule != null && !Utils.isListEmpty(schedule.getEntryList())) {
            for (ScheduleEntry scheduleEntry : schedule.getEntryList()) {
                if (scheduleEntry.getLoad().getId() == id) {
                    return scheduleEntry;
                }
            }
        }

        return null;
    }

    public ScheduleEntry getCurrentScheduleEntry() {
        final Schedule schedule = this.getSchedule();
        if (schedule != null && !Utils.isListEmpty(schedule.getEntryList())) {
            // Scans in list order and returns the first entry whose load is ONGOING or ASSIGNED,
            // so an ONGOING entry placed after an ASSIGNED one is not returned.
            for (ScheduleEntry scheduleEntry : schedule.getEntryList()) {
                if (scheduleEntry.getLoad().getStatus().equals(StatusTypeLoad.ONGOING)
                        || scheduleEntry.getLoad().getStatus().equals(StatusTypeLoad.ASSIGNED)) {
                    return scheduleEntry;
                }
            }
        }

        return null;
    }

    public void saveScheduleEntry(ScheduleEntry scheduleEntry) {
        if (scheduleEntry != null) {
            // Only an entry whose load id already exists is replaced; an unknown id is ignored.
            // The index comes from one read and is applied to the list from another read, so
            // storage must not change between them.
            final int index = getScheduleEntryIndexById(scheduleEntry.getLoad().getId());
            if (index != -1) {
                final List<ScheduleEntry> entryList = getScheduleEntryList();
                entryList.set(index, scheduleEntry);

                saveScheduleEntryList(entryList);
            }
        }
    }

    public void saveScheduleEntry(int position, ScheduleEntry scheduleEntry) {
        if (scheduleEntry != null) {
            final int index = getScheduleEntryIndexById(scheduleEntry.getLoad().getId());
            final List<ScheduleEntry> entryList = getScheduleEntryList();
            if (index != -1) {
                entryList.set(index, scheduleEntry);
                saveScheduleEntryList(entryList);
            } else {
                // A new id is inserted at position. position must be from 0 to the list size, or
                // add throws IndexOutOfBoundsException. With no stored schedule, the insert is not
                // saved.
                entryList.add(position, scheduleEntry);
                saveScheduleEntryList(entryList);
            }
        }
    }

    /**
     * Position of the first entry with this load id, or -1 when there is no schedule, no entries
     * or no match.
     */
    private int getScheduleEntryIndexById(int idLoad) {
        final Schedule schedule = this.getSchedule();
        if (schedule != null) {
            final List<ScheduleEntry> entries = schedule.getEntryList();
            if (!Utils.isListEmpty(entries)) {
                int index = 0;
                for (ScheduleEntry currentEntry : entries) {
                    if (currentEntry.getLoad().getId() == idLoad) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }
}
