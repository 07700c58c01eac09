/*
 * Enumerates column keys for station log data as EntityField constants. Nested enums group the
 * keys for settings, tickets, open/close records and users, and User in turn holds session and
 * credential keys. StationLog passes these keys to StationLogUtils.getColumn and
 * getColumnWithTableAlias to get JDBC labels.
 */
package quadaza.com.globalutilities.station_log.model;

import quadaza.com.globalutilities.rtu.model.EntityField;

public enum StationLogFields implements EntityField {

    ID,
    LAYOUT_ID,
    USER_ID,
    IS_MEMBER,

    LOCATION_ID,
    IS_PICKUP,
    STATION_DATETIME,
    STATION_LOG_DATE,

    TICKET_ID,
    OPEN_CLOSE_ID,

    BOL_NUMBER,
    TICKET_NUMBER,
    SPLIT_TICKET_NUMBER,
    CONFIRMATION_NUMBER,
    SUBMISSION_DATE_TIME,
    ACCEPTED_DATE_TIME,
    TRUCKED_BY,
    RECEIPT_NUMBER,
    IS_MANUAL,

    /**
     * StationLog.dbColumns reads this key, while StationLog's builders read User.CREATED for the
     * created timestamp.
     */
    CREATED;

    public enum Settings implements EntityField {

        ID,

        LOCATION_ID,
        IS_PICKUP,

        TICKET_LAYOUT_ID,
        OPEN_CLOSE_LAYOUT_ID,

        REQUIRE_RECEIPT_PICTURE_TICKET,
        REQUIRE_RECEIPT_PICTURE_OPEN_CLOSE,
        OPEN_CLOSE_FREQUENCY,
        OPEN_CLOSE_TIME,

        IS_ACTIVE,

        CREATED
    }

    public enum Ticket implements EntityField {

        ID,
        LAYOUT_ID,
        LOCATION_ID,
        IS_PICKUP,

        TANK_ID,
        STATION_ACCOUNT_NAME,
        STATION_NAME,
        OPERATOR_NAME,
        STATION_NUMBER,
        FED_OR_INDIAN_PICKUP_NUMBER,
        LEGAL_DESCRIPTION,
        LONGITUDE,
        LATITUDE,
        COUNTRY_AND_STATE,

        ARRIVAL_DATETIME,
        LOAD_TIME,
        WAIT_TIME,
        LOADED_MILES,
        WAIT_TIME_NOTES,
        REJECT_NOTES,
        OTHER_NOTES,

        EXTERNAL_3RD_PARTY_BOL_NUMBER,
        EXTERNAL_3RD_PARTY_TICKET_NUMBER,
        EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER,
        EXTERNAL_3RD_PARTY_DRIVER_NAME,
        EXTERNAL_3RD_PARTY_TRUCK_NUMBER,
        EXTERNAL_3RD_PARTY_TRAILER_NUMBER,
        EXTERNAL_3RD_CONFIRMATION_NUMBER,
        EXTERNAL_3RD_PARTY_GROSS_BARRELS,
        EXTERNAL_3RD_PARTY_NET_BARRELS,

        LEASE_NAME,
        LEASE_NUMBER,
        IS_LEASE_MANUAL,

        CREATED
    }

    public enum OpenClose implements EntityField {

        ID,
        LAYOUT_ID,

        CREATED
    }

    /**
     * StationLogDriver.from reads FIRST_NAME, LAST_NAME and COMPANY_NAME through name(), so
     * renaming those constants changes the result-set labels it asks for. StationLog also reads
     * User.CREATED as its created column.
     */
    public enum User implements EntityField {

        ID,
        ORG_ID,
        LAYOUT_ID,

        FIRST_NAME,
        LAST_NAME,
        DRIVER_NUMBER,
        COMPANY_NAME,
        IS_ACTIVE,

        CREATED;

        /**
         * Nested under User, these session keys are not referenced by StationLog or
         * StationLogDriver.
         */
        public enum Session implements EntityField {

            ID,
            USER_ID,
            AUTH_TOKEN,
            IS_ACTIVE,
            LOCATION,
            LOG,
            LOGIN_DATE_TIME,
            LOGOUT_DATE_TIME
        }

        /**
         * The credential keys follow the same EntityField pattern; neither StationLog nor
         * StationLogDriver reads them.
         */
        public enum Credentials implements EntityField {

            USERNAME,
            PASSWORD,
            ORG
        }
    }
}
