package quadaza.com.globalutilities.maintenance.model;

/**
 * Enums each one UNIQUELY identifying segment status.
 * 
 */

public enum StatusTypeSegment {
	/**
	 * Declaration order fixes ordinal(); reordering changes ordinal values and compareTo results.
	 */
	PENDING, DRIVING, COMPLETE, CANCELLED, TEST
}
