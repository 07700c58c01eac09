/*
 * Lists four planning modes, by load or by driver, each with a last-load variant.
 */
package quadaza.com.globalutilities.schedule.model;

public enum SchedulePlannerType {
	BY_LOAD,
	BY_DRIVER,
	BY_DRIVER_LAST_LOAD,
	BY_LOAD_LAST_LOAD,
}
