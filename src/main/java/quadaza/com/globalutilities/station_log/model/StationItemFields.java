/*
 * Names station item columns as EntityField constants; StationLog passes STATION_NAME to
 * StationLogUtils.getColumn to get a JDBC column label.
 */
package quadaza.com.globalutilities.station_log.model;

import quadaza.com.globalutilities.rtu.model.EntityField;

public enum StationItemFields implements EntityField {
    ID,
    STATION_NUMBER,
    STATION_NAME,
    ACCOUNT_NAME,
    OPERATOR_NAME,
    COUNTRY_AND_STATE,
    COMMODITY_ID,
    COMMODITY_NAME,
    FED_OR_INDIAN_NUMBER,
    TANK_LIST,
    LAST_OPEN_CLOSE_DATE_TIME,
    STATION_LOG_SETTINGS,
    TICKET_DYNAMIC_FIELDS,
    OPEN_CLOSE_DYNAMIC_FIELDS
}
