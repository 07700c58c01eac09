/*
 * Declares six constants used as identifiers for local data entries.
 */
package com.quadaza.welltrax.model;

public enum LocalDataKey {
    PICK_UP_ACCOUNTS,
    DROP_OFF_ACCOUNTS,
    LAST_PRINTER_BRAND,
    STATION_LOG_PICK_UP_DROP_OFF,
    STATION_LOG_FORM_TYPE,
    RTU_REQUIRED,

}
