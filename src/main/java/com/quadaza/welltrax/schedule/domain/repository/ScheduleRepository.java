/*
 * Declares storage for the Schedule and its entries, saved singly, at an index or as a list, and
 * read as a list, by id or as the current entry. GenerateBaseTicketsUsecase reads the current
 * entry and saves it back.
 */
package com.quadaza.welltrax.schedule.domain.repository;

import java.util.List;

import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

public interface ScheduleRepository {
    void saveSchedule(Schedule schedule);
    Schedule getSchedule();
    void saveScheduleEntry(int scheduleEntryIndex, ScheduleEntry scheduleEntry);
    void saveScheduleEntry(ScheduleEntry scheduleEntry);
    void saveScheduleEntryList(List<ScheduleEntry> scheduleEntryList);
    List<ScheduleEntry> getScheduleEntry();
    int getScheduleEntryIndex();
    ScheduleEntry getCurrentScheduleEntry();
    ScheduleEntry getCurrentScheduleEntry(Schedule schedule);
    ScheduleEntry getScheduleEntryById(int id);
}
