/*
 * Describes a reject flag placed on a load at a pick-up and tank, with the driver, the reason
 * code, when the flag was set and removed, who removed it, and notes. The constructors give an
 * empty object, one whose related objects carry only ids, or one with just a pick-up. build fills
 * the whole flag from a ResultSet row.
 */
package quadaza.com.globalutilities.load.model;

import java.sql.ResultSet;
import java.sql.SQLException;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.utils.DateTime;

public class LoadRejectFlag {

	private int loadRejectFlagId;
	private int loadId;
	private PickUp pickUp;
	private Tank tank;
	private Driver driver;
	private CodeTypes rejectReason;
	private DateTime dateTimeSet;
	private DateTime dateTimeRemoved;
	private int removedByUserId;
	private String notes;

	public LoadRejectFlag() {
	}

	/**
	 * Each related object is created through its id-only constructor. The dates, removal details
	 * and notes are left unset.
	 */
	public LoadRejectFlag(int loadId, int pickUpId, int tankId, int driverId, int rejectReasonId) {
		super();
		this.loadId = loadId;
		this.pickUp = new PickUp(pickUpId);
		this.tank = new Tank(tankId);
		this.driver = new Driver(driverId);
		this.rejectReason = new CodeTypes(rejectReasonId);
	}

	/**
	 * Sets only the pick-up, and every other field stays at its default.
	 */
	public LoadRejectFlag(int pickUpId) {
		this.pickUp = new PickUp(pickUpId);
	}

	public int getLoadRejectFlagId() {
		return loadRejectFlagId;
	}

	public void setLoadRejectFlagId(int loadRejectFlagId) {
		this.loadRejectFlagId = loadRejectFlagId;
	}

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public PickUp getPickUp() {
		return pickUp;
	}

	public void setPickUp(PickUp pickUp) {
		this.pickUp = pickUp;
	}

	public Tank getTank() {
		return tank;
	}

	public void setTank(Tank tank) {
		this.tank = tank;
	}

	public Driver getDriver() {
		return driver;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public CodeTypes getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(CodeTypes rejectReason) {
		this.rejectReason = rejectReason;
	}

	public DateTime getDateTimeSet() {
		return dateTimeSet;
	}

	public void setDateTimeSet(DateTime dateTimeSet) {
		this.dateTimeSet = dateTimeSet;
	}

	public DateTime getDateTimeRemoved() {
		return dateTimeRemoved;
	}

	public void setDateTimeRemoved(DateTime dateTimeRemoved) {
		this.dateTimeRemoved = dateTimeRemoved;
	}

	public int getRemovedByUserId() {
		return removedByUserId;
	}

	public void setRemovedByUserId(int removedByUserId) {
		this.removedByUserId = removedByUserId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Pick-up, tank and driver are delegated to their own build methods at minimum detail, each
	 * passed its own label string. The reject reason is assembled from its id and description
	 * columns. The cursor must already be on the row.
	 */
	public LoadRejectFlag build(ResultSet rs) throws SQLException {

		setLoadRejectFlagId(rs.getInt("LOAD_REJECT_FLAG_ID"));
		setLoadId(rs.getInt("LOAD_ID"));
		setPickUp(new PickUp().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "PICK_UP"));
		setTank(new Tank().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "TANK"));
		setRejectReason(new CodeTypes(rs.getInt("REJECT_REASON_ID"), rs.getString("REJECT_REASON_DESCRIPTION")));
		setDriver(new Driver().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "DRIVER"));
		setDateTimeSet(new DateTime(rs.getTimestamp("DATETIME_SET")));
		setDateTimeRemoved(new DateTime(rs.getTimestamp("DATETIME_REMOVED")));
		// getInt gives 0 when REMOVED_BY_USER_ID is NULL, so a 0 here cannot be told apart from a
		// stored zero.
		setRemovedByUserId(rs.getInt("REMOVED_BY_USER_ID"));
		setNotes(rs.getString("NOTES"));

		return this;
	}
}
