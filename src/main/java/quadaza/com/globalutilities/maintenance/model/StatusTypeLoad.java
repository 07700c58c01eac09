/*
 * Lists load statuses and parses a status name into one without throwing.
 */
package quadaza.com.globalutilities.maintenance.model;

public enum StatusTypeLoad {
	OPEN, ASSIGNED, AUTHORIZED, ACCEPTED, ONGOING, COMPLETE, CANCELLED, DROPPED, REJECT;

	public static StatusTypeLoad valueOfString(String name) {
		StatusTypeLoad status = null;
		try {
			status = StatusTypeLoad.valueOf(name);
		} catch (Exception e) {
			// Unknown, miscased or null names all yield null here.
			status = null;
		}
		return status;
	}
}
