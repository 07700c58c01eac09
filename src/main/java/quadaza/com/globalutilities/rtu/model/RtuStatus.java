/*
 * Five RTU status constants; get maps an exact, case-sensitive name to one, returning null for
 * unknown names.
 */
package quadaza.com.globalutilities.rtu.model;

public enum RtuStatus { 
    APPROVED, 
    DENIED, 
    WAITING_DRIVER_FEEDBACK,
    WAITING_SUPERVISOR_FEEDBACK,
    CANCELLED; 

    public static RtuStatus get(String value) {
        try {
            return valueOf(value);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
