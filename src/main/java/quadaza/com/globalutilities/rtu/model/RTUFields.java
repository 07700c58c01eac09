/*
 * Keys for the RTU table's columns, turned into column names by RTUUtils.getColumn in RTU.build
 * and RTU.dbColumns.
 */
package quadaza.com.globalutilities.rtu.model;

public enum RTUFields implements EntityField {
    ID,
    RTU_NUMBER,
    DRIVER_ID,
    TERMINAL_ID,
    SUPERVISOR_ID,
    RTU_TICKET_TYPE,
    RTU_FORM_TYPE,
    RTU_STATUS,
    RTU_DATE_TIME,
    SUBMISSION_DATE_TIME,
    RTU_FREQUENCY,
    RTU_NOTES,
    DRIVER_NOTES,
    REVIEWED_BY,
    REVIEWED_BY_NOTES,
    REVIEWED_DATE,
    REQUIRED_BEFORE_BEGIN_LOAD
}
