/*
 * Pairs each constant with a string value returned by value(). TRANSACTION's value is
 * "TRANSACTIONS", so the value can differ from the constant name.
 */
package quadaza.com.globalutilities.mobile.model;

public enum TransactionTableType {
    TRANSACTION("TRANSACTIONS"),
    MEDIA("MEDIA"),
    FUEL_PURCHASE("FUEL_PURCHASE"),
    VEHICLE_MAINTENANCE("VEHICLE_MAINTENANCE"),
    TRACKING("TRACKING"),DRIVER_ID("DRIVER_ID");

    private final String value;

    TransactionTableType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
