/*
 * Looks up reroute miles for a schedule entry by matching its location id against a filtered id
 * list built from the schedule. rerouteMilesList is read at the position where the id is found in
 * that filtered list.
 */
package com.quadaza.welltrax.utility;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class ScheduleLocationUtils {

  public static int findCurrentRerouteMiles(List<Integer> rerouteMilesList, List<ScheduleLocation> mEquipmentscheduleLocation, int dotPosition) {
    // Returns -1 when the miles list is empty or dotPosition is 0 or 1. dotPosition must be below
    // the schedule size, and a match at position n needs at least n+1 miles entries; otherwise get
    // throws IndexOutOfBoundsException.
    if (!Utils.isListEmpty(rerouteMilesList) && dotPosition > 1) {
      List<Integer> uniqueScheduleLocationList = mapLocationListToHashMap(mEquipmentscheduleLocation);
      ScheduleLocation fromScheduleLocation = mEquipmentscheduleLocation.get(dotPosition);
      int count = 0;
      for (int locationId : uniqueScheduleLocationList) {
        if (fromScheduleLocation.getLocationId() == locationId) {
          return rerouteMilesList.get(count);
        }
        count++;
      }
    }
    return -1;
  }

  /**
   * Walks indices 2 through size-2, comparing each entry with the one before it. A repeated
   * consecutive location id is skipped, and an id is kept only when its type equals the previous
   * entry's type. Example: ids 10,11,12,12,13,14, all of one type, give [12, 13]; with dotPosition
   * 4 (id 13), findCurrentRerouteMiles returns rerouteMilesList.get(1). Schedules of three entries
   * or fewer give an empty list.
   */
  public static List<Integer> mapLocationListToHashMap(List<ScheduleLocation> mEquipmentscheduleLocation) {
    List<Integer> uniqueScheduleLocationList = new ArrayList<>();
    for (int i = 2; i < mEquipmentscheduleLocation.size() - 1; i++) {
      ScheduleLocation lastSchedule = mEquipmentscheduleLocation.get(i);
      ScheduleLocation currentSchedule = mEquipmentscheduleLocation.get(i - 1);
      if (lastSchedule.getLocationId() == currentSchedule.getLocationId()){
        continue;
      }
      if (lastSchedule.getLocationType() == currentSchedule.getLocationType()) {
        uniqueScheduleLocationList.add(lastSchedule.getLocationId());
      }
    }
    return uniqueScheduleLocationList;
  }
}
