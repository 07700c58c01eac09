/*
 * Declares seven weekday constants, MON through SUN, followed by TODAY.
 */
package quadaza.com.globalutilities.maintenance.model;

public enum Day {
    MON, TUE, WED, THU, FRI, SAT, SUN, TODAY;
}
