/*
 * Defines a fixed set of fields, each with a short label, a DynamicFieldType and a display name
 * built from its constant name. For a few constants, a value can be read out of a ScheduleEntry in
 * three steps. The entry overload reads the accepted time itself or passes the entry's DynamicLoad
 * on. The load overload picks the first or last pick-up or drop-off entry, and the per-entry
 * overload reads the odometer, arrival or departure value from it. Constants that no branch
 * handles yield null.
 */
package quadaza.com.globalutilities.dynamic.model;

import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;

public enum CommonField {
    /**
     * Declaration order sets each ordinal, and getCommonFieldValue(ScheduleEntry) switches on
     * ordinal numbers, so inserting, removing or reordering constants up to LOADED_MILES changes
     * which fields that method resolves.
     */
    LOGIN_TIME("LOGIN TIME", DynamicFieldType.DATE_TIME),
    LOGOUT_TIME("LOGOUT TIME", DynamicFieldType.DATE_TIME),
    DRIVER_ACCEPTED_DATETIME("DR ACCPT DT", DynamicFieldType.DATE_TIME),
    DRIVER_ARRIVAL_PICKUP_DATETIME("DR ARR PU DT", DynamicFieldType.DATE_TIME),
    DRIVER_ARRIVAL_FIRST_PICKUP_DATETIME("DR ARR 1st PU DT", DynamicFieldType.DATE_TIME),
    DRIVER_ARRIVAL_LAST_PICKUP_DATETIME("DR ARR LST PU DT", DynamicFieldType.DATE_TIME),
    DRIVER_DEPART_PICKUP_DATETIME("DR DPT PU DT", DynamicFieldType.DATE_TIME),
    DRIVER_DEPART_FIRST_PICKUP_DATETIME("DR DPT 1st PU DT", DynamicFieldType.DATE_TIME),
    DRIVER_DEPART_LAST_PICKUP_DATETIME("DR DPT LST PU DT", DynamicFieldType.DATE_TIME),
    DRIVER_ARRIVAL_DROP_OFF_DATETIME("DR ARR DO DT", DynamicFieldType.DATE_TIME),
    DRIVER_ARRIVAL_FIRST_DROP_OFF_DATETIME("DR ARR 1st DO DT", DynamicFieldType.DATE_TIME),
    DRIVER_ARRIVAL_LAST_DROP_OFF_DATETIME("DR ARR LST DO DT", DynamicFieldType.DATE_TIME),
    DRIVER_DEPART_DROPOFF_DATETIME("DR DPT DO DT", DynamicFieldType.DATE_TIME),
    DRIVER_DEPART_FIRST_DROPOFF_DATETIME("DR DPT 1st DO DT", DynamicFieldType.DATE_TIME),
    DRIVER_DEPART_LAST_DROPOFF_DATETIME("DR DPT LST DO DT", DynamicFieldType.DATE_TIME),
    DRIVER_HIRED_DATETIME("Driver Hired Date", DynamicFieldType.DATE_TIME),
    ODOMETER_LOGIN("ODOM LOGIN", DynamicFieldType.NUMERIC),
    ODOMETER_LOGOUT("ODOM LOGOUT", DynamicFieldType.NUMERIC),
    ODOMETER_START_OF_LOAD("Odom Start of Ld", DynamicFieldType.NUMERIC),
    ODOMETER_AT_PICKUP("ODOM PU", DynamicFieldType.NUMERIC),
    ODOMETER_AT_FIRST_PICKUP("ODOM 1st PU", DynamicFieldType.NUMERIC),
    ODOMETER_AT_LAST_PICKUP("ODOM LST PU", DynamicFieldType.NUMERIC),
    ODOMETER_AT_DROPOFF("ODOM DO", DynamicFieldType.NUMERIC),
    ODOMETER_AT_FIRST_DROPOFF("ODOM 1st DO", DynamicFieldType.NUMERIC),
    ODOMETER_AT_LAST_DROPOFF("ODOM LST DO", DynamicFieldType.NUMERIC),
    LOAD_STATUS("Load Status", DynamicFieldType.TEXT),
    LOADED_MILES("LOADED MILES", DynamicFieldType.NUMERIC),
    SCENARIO_MINUTES("SCENARIO_MINUTES", DynamicFieldType.NUMERIC),
    LOADED_MILES_SUM("LOADED MLS SUM", DynamicFieldType.NUMERIC),
    TICKET_STATUS("Ticket Status", DynamicFieldType.TEXT),
    REROUTED_MILES_AT_PICKUP("RRtd mls @ PU", DynamicFieldType.NUMERIC),
    REROUTED_MILES_AT_DROPOFF("RRtd mls @ DO", DynamicFieldType.NUMERIC),
    WAIT_TIME_AT_PICKUP("Wait time @ PU", DynamicFieldType.NUMERIC),
    WAIT_TIME_AT_DROPOFF("Wait time @ DO", DynamicFieldType.NUMERIC),
    LOAD_TIME_AT_PICKUP("Load Time @ PU", DynamicFieldType.NUMERIC),
    UNLOAD_TIME_AT_DROPOFF("UnLoad Time @ DO", DynamicFieldType.NUMERIC),
    LOADED_MILES_RATE_LOOKUP("Loaded mls lookup", DynamicFieldType.NUMERIC),
    REJECT_MILES_RATE_LOOKUP("Reject mls lookup", DynamicFieldType.NUMERIC),
    FUEL_SURCHARGE_RATE_LOOKUP("fuel srchg lookup", DynamicFieldType.NUMERIC),
    PICK_UP_COUNT("PickUp count", DynamicFieldType.NUMERIC),
    DROP_OFF_COUNT("DropOff count", DynamicFieldType.NUMERIC),
    COUNTY_STATE("County, State", DynamicFieldType.TEXT),
    PICKUP_COUNTY_STATE("PU County State", DynamicFieldType.TEXT),
    PICKUP_COUNTY("PU County", DynamicFieldType.TEXT),
    PICKUP_STATE("PU State", DynamicFieldType.TEXT),
    DROPOFF_COUNTY_STATE("DO County State", DynamicFieldType.TEXT),
    DROPOFF_COUNTY("DO County", DynamicFieldType.TEXT),
    DROPOFF_STATE("DO State", DynamicFieldType.TEXT),
    /**
     * This is the only constant built with the three-argument constructor, so it is the only one
     * whose isMultiComparison starts out true.
     */
    DRIVER_GROUP("Driver Group", DynamicFieldType.TEXT, true),
    DRIVER_TYPE("Driver Type", DynamicFieldType.TEXT),
    DRIVER_WORK_SHIFT("Driver Work Shift", DynamicFieldType.TEXT),
    TRUCK_TYPE("Truck Type", DynamicFieldType.TEXT),
    TRAILER_TYPE("Trailer Type", DynamicFieldType.TEXT);

    /**
     * Defaults to false; only the three-argument constructor or the setter changes it.
     */
    private boolean isMultiComparison = false;
    private DynamicFieldType fieldType;
    private String displayName;
    private String shortName;


    /**
     * toString is not overridden, so it returns the constant name: DRIVER_HIRED_DATETIME gets the
     * display name DRIVER HIRED DATETIME. The short name is the label given in the declaration.
     */
    private CommonField(String shortName, DynamicFieldType fieldType) {
        this.fieldType = fieldType;
        this.displayName = this.toString().replaceAll("_", " ");
        this.shortName = shortName;
    }

    /**
     * Same as the two-argument constructor, but it also sets the comparison flag through its
     * setter.
     */
    private CommonField(String shortName, DynamicFieldType fieldType, boolean isMultiComparison) {
        this.fieldType = fieldType;
        this.displayName = this.toString().replaceAll("_", " ");
        this.shortName = shortName;
        this.setMultiComparison(isMultiComparison);
    }

    public DynamicFieldType getFieldType() {
        return fieldType;
    }

    /**
     * Each constant is one shared instance, so this and the other setters change the value for
     * every user of that constant.
     */
    public void setFieldType(DynamicFieldType fieldType) {
        this.fieldType = fieldType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isMultiComparison() {
        return isMultiComparison;
    }

    public void setMultiComparison(boolean multiComparison) {
        isMultiComparison = multiComparison;
    }

    /**
     * Reverses the display-name rule by turning spaces back into underscores, so DRIVER HIRED
     * DATETIME gives DRIVER_HIRED_DATETIME. valueOf matches case-sensitively and throws
     * IllegalArgumentException when no constant matches, so a short name such as ODOM LOGIN fails.
     * Empty input, as judged by CommonUtils.isStringEmpty, returns null.
     */
    public static CommonField getFromString(String commonFieldString) {
        if (CommonUtils.isStringEmpty(commonFieldString)) {
            return null;
        }

        return valueOf(commonFieldString.replaceAll(" ", "_"));
    }

    public SimpleField getCommonFieldValue(ScheduleEntry scheduleEntry) {
        // Branches on ordinal numbers rather than on constants. 2 is DRIVER_ACCEPTED_DATETIME,
        // read straight from the entry. 3 to 14 are the arrival and departure times, 20 to 24 are
        // the odometer readings from first pickup to last drop-off, and 26 is LOADED_MILES; all of
        // these go to the load overload.
        switch (this.ordinal()) {
            case 2:
                return new SimpleField(this, scheduleEntry.getDriverAcceptedDateTime());
            case 26: case 20: case 21: case 22: case 23: case 24: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14:
                return getCommonFieldValue(scheduleEntry.getDynamicLoad());
        }
        // Reached by every ordinal not listed above, such as LOGIN_TIME, DRIVER_HIRED_DATETIME or
        // any text field.
        return null;
    }

    /**
     * Handles only the first and last variants: first reads index 0 and last reads index size
     * minus one of the pick-up or drop-off list, and the chosen entry goes to the per-entry
     * overload. Plain variants such as DRIVER_ARRIVAL_PICKUP_DATETIME or ODOMETER_AT_DROPOFF, and
     * LOADED_MILES, reach the final null. An empty list makes get throw IndexOutOfBoundsException,
     * because index 0 or -1 is then out of range.
     */
    public SimpleField getCommonFieldValue(DynamicLoad dynamicLoad) {
        switch (this) {
            case DRIVER_ARRIVAL_FIRST_PICKUP_DATETIME:
                return getCommonFieldValue(dynamicLoad.getPickUpList().get(0));
            case DRIVER_ARRIVAL_LAST_PICKUP_DATETIME:
                // With three pickups, size is 3, so index 2, the last one, is read.
                return getCommonFieldValue(dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1));
            case DRIVER_DEPART_FIRST_PICKUP_DATETIME:
                return getCommonFieldValue(dynamicLoad.getPickUpList().get(0));
            case DRIVER_DEPART_LAST_PICKUP_DATETIME:
                return getCommonFieldValue(dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1));
            case DRIVER_ARRIVAL_FIRST_DROP_OFF_DATETIME:
                return getCommonFieldValue(dynamicLoad.getDropOffList().get(0));
            case DRIVER_ARRIVAL_LAST_DROP_OFF_DATETIME:
                return getCommonFieldValue(dynamicLoad.getDropOffList().get(dynamicLoad.getDropOffList().size() - 1));
            case DRIVER_DEPART_FIRST_DROPOFF_DATETIME:
                return getCommonFieldValue(dynamicLoad.getDropOffList().get(0));
            case DRIVER_DEPART_LAST_DROPOFF_DATETIME:
                return getCommonFieldValue(dynamicLoad.getDropOffList().get(dynamicLoad.getDropOffList().size() - 1));
            case ODOMETER_AT_FIRST_PICKUP:
                return getCommonFieldValue(dynamicLoad.getPickUpList().get(0));
            case ODOMETER_AT_LAST_PICKUP:
                return getCommonFieldValue(dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1));
            case ODOMETER_AT_FIRST_DROPOFF:
                return getCommonFieldValue(dynamicLoad.getDropOffList().get(0));
            case ODOMETER_AT_LAST_DROPOFF:
                return getCommonFieldValue(dynamicLoad.getDropOffList().get(dynamicLoad.getDropOffList().size() - 1));
        }

        return null;
    }

    /**
     * Each of the three switches covers one reading, so plain, first and last variants all read
     * the same value from this one ticket; the choice of which ticket was made by the load
     * overload. The groups are checked in the order odometer, arrival, departure, and a constant
     * in none of them returns null.
     */
    public SimpleField getCommonFieldValue(DynamicTicket dynamicTicket) {
        switch (this) {
            case ODOMETER_AT_PICKUP:
            case ODOMETER_AT_FIRST_PICKUP:
            case ODOMETER_AT_LAST_PICKUP:
            case ODOMETER_AT_DROPOFF:
            case ODOMETER_AT_FIRST_DROPOFF:
            case ODOMETER_AT_LAST_DROPOFF:
                return new SimpleField(this, dynamicTicket.getOdometer());
        }

        switch (this) {
            case DRIVER_ARRIVAL_PICKUP_DATETIME:
            case DRIVER_ARRIVAL_FIRST_PICKUP_DATETIME:
            case DRIVER_ARRIVAL_LAST_PICKUP_DATETIME:
            case DRIVER_ARRIVAL_DROP_OFF_DATETIME:
            case DRIVER_ARRIVAL_FIRST_DROP_OFF_DATETIME:
            case DRIVER_ARRIVAL_LAST_DROP_OFF_DATETIME:
                return new SimpleField(this, dynamicTicket.getArrivalDateTime());
        }

        switch (this) {
            case DRIVER_DEPART_PICKUP_DATETIME:
            case DRIVER_DEPART_FIRST_PICKUP_DATETIME:
            case DRIVER_DEPART_LAST_PICKUP_DATETIME:
            case DRIVER_DEPART_DROPOFF_DATETIME:
            case DRIVER_DEPART_FIRST_DROPOFF_DATETIME:
            case DRIVER_DEPART_LAST_DROPOFF_DATETIME:
                return new SimpleField(this, dynamicTicket.getDepartureDateTime());
        }

        return null;
    }
}
