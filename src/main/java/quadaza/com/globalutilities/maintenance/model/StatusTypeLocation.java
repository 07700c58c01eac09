/*
 * Lists the fixed set of statuses a location can take.
 */
package quadaza.com.globalutilities.maintenance.model;

public enum StatusTypeLocation {
	PENDING, ARRIVED, COMPLETE, CANCELLED, REJECT
}
