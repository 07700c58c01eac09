/*
 * Lists the kinds of record that a value can come from, and pairs each constant with a table name
 * string. The from method turns a constant's name back into the constant. The table name is only
 * returned by tableName and plays no part in the lookup. CODE_TYPE_SET, REASON_CODE and USER carry
 * table names that differ from their constant names.
 */
package quadaza.com.globalutilities.model;

public enum SourceType {
    ACCOUNT("ACCOUNT"),
    ACCOUNT_GROUP("ACCOUNT_GROUP"),
    ACCOUNT_DISTRICT("ACCOUNT_DISTRICT"),
    CAUSE("CAUSE"),
    CODE_TYPE_SET("TYPE_SET"),
    COMMODITY("COMMODITY"),
    COMPANY("COMPANY"),
    COMPANY_DOCUMENT("COMPANY_DOCUMENT"),
    COMPANY_LOGO("COMPANY_LOGO"),
    CONTACT_GROUP(""),
    CONTRACTOR("CONTRACTOR"),
    DEPOT(""),
    DIVISION(""),
    DEFAULT(""),
    DRIVER("DRIVER"),
    DRIVER_GROUP("DRIVER_GROUP"),
    DRIVER_SIGNATURE("DRIVER_SIGNATURE"),
    WITNESS_SIGNATURE("WITNESS_SIGNATURE"),
    DROP_OFF("DROP_OFF"),
    DROPOFF_MEDIA("DROPOFF_MEDIA"),
    EFFECT("EFFECT"),
    EFFECT_OPTION("EFFECT_OPTION"),
    EXCEL_IMPORT("EXCEL_IMPORT"),
    FUEL_PURCHASE_MEDIA("FUEL_PURCHASE_MEDIA"),
    HOME("HOME"),
    PICK_UP("PICK_UP"),
    LOAD("LOAD"),
    OPERATOR("OPERATOR"),
    OPERATOR_GROUP("OPERATOR_GROUP"),
    PHONEBOOK(""),
    PICKUP_MEDIA("PICKUP_MEDIA"),
    PRODUCT("PRODUCT"),
    RATE_SHEET("RATE_SHEET"),
    REASON_CODE("REASON_CODE_DESCRIPTION"),
    RTU("RTU"),
    SCENARIO("SCENARIO"),
    STATION_LOG_TICKET("STATION_LOG_TICKET"),
    STATION_LOG_OPEN_CLOSE("STATION_LOG_OPEN_CLOSE"),
    STATION_LOG_DRIVER("STATION_LOG_DRIVER"),
    THIRD_PARTY_COMPANY("THIRD_PARTY_COMPANY"),
    TANK("TANK"),
    TERMINAL("TERMINAL"),
    TICKET("TICKET"),
    TICKET_RATING("TICKET_RATING"),
    TRAILER(""),
    TRUCK(""),
    TRUCK_TRAILER("TRUCK_TRAILER"),
    USER("ws_users"),
    USER_GROUP(""),
    VEHICLE_INSPECTION_MEDIA("VEHICLE_INSPECTION_MEDIA"),
    VEHICLE_MAINTENANCE_MEDIA("VEHICLE_MAINTENANCE_MEDIA");

    /**
     * Fixed per constant by the constructor. Several constants hold an empty string here.
     */
    private final String tableName;

    SourceType(String tableName) {
        this.tableName = tableName;
    }

    public String tableName() {
        return tableName;
    }

    /**
     * Compares against toString(), which for this enum is the constant name, so "CODE_TYPE_SET"
     * matches but its table name "TYPE_SET" does not. The match is case-sensitive.
     */
    public static SourceType from(String str) {
        for (SourceType type : SourceType.values()) {
            if (type.toString().equals(str))
                return type;
        }
        // Unknown or null input ends up here, so callers must handle a null result.
        return null;
    }
}
