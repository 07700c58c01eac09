/*
 * Lists the station log fields that can be searched on, as EntityField constants. The constants
 * declare no values or methods of their own, so each one is identified only by its name and
 * position. Renaming or reordering constants therefore changes what name() and ordinal() return
 * for them.
 */
package quadaza.com.globalutilities.station_log.model;

import quadaza.com.globalutilities.rtu.model.EntityField;

public enum StationLogSearchFields implements EntityField {
    IS_PICKUP, // determine if station log is of pickup type
    TICKET_NUMBER,
    CONFIRMATION_NO,
    RECEIPT_NUMBER,
    DRIVER_ACCEPTED_DATETIME,
    LATITUDE,
    LONGITUDE,
    LOCATION_ID,
    CURRENT_LOCATION_ID,
    LOCATION_DROP_PICK_ID,
    BILL_OF_LADING_NUMBER,
    STATION_ACCOUNT_NAME,
    CURRENT_STATION_NAME,
    CURRENT_STATION_NUMBER,
    STATION_NAME,
    OPERATOR_NAME,
    STATION_NUMBER,
    COUNTRY_AND_STATE,
    FEDERAL_LEASE_ID,
    LEGAL_DESCRIPTION,
    ARRIVAL_DATETIME,
    LOAD_TIME_MINUTES,
    WAIT_TIME_MINUTES,
    WAIT_TIME_NOTES,
    REJECT_REASON_NOTES,
    SITE_ID,
    TANK_ID,
    OTHER_NOTES,
    EXTERNAL_3RD_PARTY_BOL_NUMBER,
    EXTERNAL_3RD_PARTY_TICKET_NUMBER,
    EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER,
    EXTERNAL_3RD_PARTY_DRIVER_NAME,
    EXTERNAL_3RD_PARTY_TRUCK_NUMBER,
    EXTERNAL_3RD_PARTY_TRAILER_NUMBER,
    SOURCE_LOCATION_ID,
    SOURCE_TANK_ID
}
