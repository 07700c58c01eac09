/*
 * Holds planning data for a schedule: a source type, a planning type id and two maps from integer
 * keys to integer values. No values are derived here; the setters store the given maps themselves,
 * the getters hand them back, and fields stay null or zero until set.
 */
package quadaza.com.globalutilities.schedule.model;

import java.util.HashMap;

import quadaza.com.globalutilities.model.SourceType;

/**
 * The Driver/Load DHM for the duration of the schedule
 *
 */

public class SchedulePlanningDHM {
	/**
	 * Package-private, unlike the other fields, so classes in this package can read it without the
	 * getter.
	 */
	SourceType sourceType;
	private int schedulePlanningTypeID;
	private HashMap<Integer, Integer> driverDHMHashMap;	// the driver id and the DHM associated with
	private HashMap<Integer, Integer> goHomeDHMHashMap;

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}

	public int getSchedulePlanningTypeID() {
		return schedulePlanningTypeID;
	}

	public void setSchedulePlanningTypeID(int schedulePlanningTypeID) {
		this.schedulePlanningTypeID = schedulePlanningTypeID;
	}

	public HashMap<Integer, Integer> getDriverDHMHashMap() {
		return driverDHMHashMap;
	}

	public void setDriverDHMHashMap(HashMap<Integer, Integer> driverDHMHashMap) {
		this.driverDHMHashMap = driverDHMHashMap;
	}

	public HashMap<Integer, Integer> getGoHomeDHMHashMap() {
		return goHomeDHMHashMap;
	}

	public void setGoHomeDHMHashMap(HashMap<Integer, Integer> goHomeDHMHashMap) {
		this.goHomeDHMHashMap = goHomeDHMHashMap;
	}
	
}
