/*
 * Two frequency constants; get turns an exact, case-sensitive name into one, or null otherwise.
 */
package quadaza.com.globalutilities.rtu.model;

public enum RtuFrequency {
    ONE_TIME,
    PER_SETTLEMENT;

    public static RtuFrequency get(String value) {
        try {
            return valueOf(value);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
