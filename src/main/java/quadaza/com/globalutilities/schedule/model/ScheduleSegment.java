/*
 * Represents one leg of a load between two sequence positions, with estimated and actual miles and
 * time, a status and a bill of lading. It is filled either by constructors and updateSegment, or
 * by build from a JDBC ResultSet row. Row columns are looked up by name through a key-to-column
 * map, which an optional prefix can adjust. buildUniqueList wraps build so that at most one
 * segment per start sequence number goes into a list. Equality and hashing compare every field
 * except status.
 */
package quadaza.com.globalutilities.schedule.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.utils.CommonUtils;

public class ScheduleSegment implements Serializable, Cloneable {

	/**
	 * A fixed serialVersionUID keeps serialized segments readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -4781973201805634447L;

	private int loadId;
	private int sequenceNoStartLocation;
	private int sequenceNoEndLocation;
	private StatusTypeSegment status;
	private int travelMilesEstimated;
	private int travelMilesActual;
	private int travelTimeEstimated;
	private int travelTimeActual;
	private String billOfLading;

	/**
	 * Leaves every int at 0 and status and billOfLading at null. build and buildUniqueList start
	 * from this constructor.
	 */
	public ScheduleSegment(){}

	public ScheduleSegment(StatusTypeSegment status, String billOfLading){
		this.status = status;
		this.billOfLading = billOfLading;
	}

	public ScheduleSegment(int loadId,
			int sequenceNoStartLocation,
			int sequenceNoEndLocation,
			int travelMilesEstimated,
			StatusTypeSegment status){

		this.loadId = loadId;
		this.sequenceNoStartLocation = sequenceNoStartLocation;
		this.sequenceNoEndLocation = sequenceNoEndLocation;
		this.travelMilesEstimated = travelMilesEstimated;
		this.status = status;

	}

	public ScheduleSegment(int loadId,
			String billOfLading,
			int sequenceNoStartLocation,
			int sequenceNoEndLocation,
			int travelMilesEstimated,
			StatusTypeSegment status){

		this.loadId = loadId;
		this.billOfLading = billOfLading;
		this.sequenceNoStartLocation = sequenceNoStartLocation;
		this.sequenceNoEndLocation = sequenceNoEndLocation;
		this.travelMilesEstimated = travelMilesEstimated;
		this.status = status;

	}

	public ScheduleSegment(StatusTypeSegment status,
			int travelMilesActual,
			int travelTimeActual,
			int travelMilesEstimated,
			int travelTimeEstimated,
			String billOfLading){

		this.status = status;
		this.travelMilesActual = travelMilesActual;
		this.travelTimeActual = travelTimeActual;
		this.travelMilesEstimated = travelMilesEstimated;
		this.travelTimeEstimated = travelTimeEstimated;
		this.billOfLading = billOfLading;

	}

	/**
	 * Both updateSegment overloads change the object in place and return this so calls can be
	 * chained. They never touch loadId or the two sequence numbers.
	 */
	public ScheduleSegment updateSegment(StatusTypeSegment status,
			String billOfLading) {
		this.status = status;
		this.billOfLading = billOfLading;
		return this;
	}

	public ScheduleSegment updateSegment(StatusTypeSegment status,
			int travelMilesActual,
			int travelTimeActual,
			int travelMilesEstimated,
			int travelTimeEstimated,
			String billOfLading) {

		this.status = status;
		this.travelMilesActual = travelMilesActual;
		this.travelTimeActual = travelTimeActual;
		this.travelMilesEstimated = travelMilesEstimated;
		this.travelTimeEstimated = travelTimeEstimated;
		this.billOfLading = billOfLading;

		return this;
	}

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public int getSequenceNoStartLocation() {
		return sequenceNoStartLocation;
	}

	public void setSequenceNoStartLocation(int sequenceNoStartLocation) {
		this.sequenceNoStartLocation = sequenceNoStartLocation;
	}

	public int getSequenceNoEndLocation() {
		return sequenceNoEndLocation;
	}

	public void setSequenceNoEndLocation(int sequenceNoEndLocation) {
		this.sequenceNoEndLocation = sequenceNoEndLocation;
	}

	public StatusTypeSegment getStatus() {
		return status;
	}

	public void setStatus(StatusTypeSegment status) {
		this.status = status;
	}

	public int getTravelMilesEstimated() {
		return travelMilesEstimated;
	}

	public void setTravelMilesEstimated(int travelMilesEstimated) {
		this.travelMilesEstimated = travelMilesEstimated;
	}

	public int getTravelMilesActual() {
		return travelMilesActual;
	}

	public void setTravelMilesActual(int travelMilesActual) {
		this.travelMilesActual = travelMilesActual;
	}

	public int getTravelTimeEstimated() {
		return travelTimeEstimated;
	}

	public void setTravelTimeEstimated(int travelTimeEstimated) {
		this.travelTimeEstimated = travelTimeEstimated;
	}

	public int getTravelTimeActual() {
		return travelTimeActual;
	}

	public void setTravelTimeActual(int travelTimeActual) {
		this.travelTimeActual = travelTimeActual;
	}

	public String getBillOfLading() {
		return billOfLading;
	}

	public void setBillOfLading(String billOfLading) {
		this.billOfLading = billOfLading;
	}

	/**
	 * Builds a fresh map on every call, so prefixing in build never affects another call. The map
	 * has no bill-of-lading key, so build never reads that column.
	 */
	private HashMap<String, String> dbColumns(){
		HashMap<String, String> columns = new HashMap<String, String>();
		columns.put("LOAD_ID", "LOAD_ID");
		columns.put("SEQUENCE_NO_START_LOCATION", "SEQUENCE_NO_START_LOCATION");
		columns.put("SEQUENCE_NO_END_LOCATION", "SEQUENCE_NO_END_LOCATION");
		columns.put("STATUS", "STATUS");
		columns.put("TRAVEL_MILES_ESTIMATED", "TRAVEL_MILES_ESTIMATED");
		columns.put("TRAVEL_MILES_ACTUAL", "TRAVEL_MILES_ACTUAL");
		columns.put("TRAVEL_TIME_ESTIMATED", "TRAVEL_TIME_ESTIMATED");
		columns.put("TRAVEL_TIME_ACTUAL", "TRAVEL_TIME_ACTUAL");
		return columns;
	}

	/**
	 * Only the first prefix argument is used. With no prefix, or an empty one, the plain column
	 * names are read. billOfLading is not read from the row and keeps its current value, which is
	 * null for a segment made by the no-argument constructor.
	 */
	public ScheduleSegment build(ResultSet rs, String... prefix) throws SQLException {

		HashMap<String, String> dbColumns = dbColumns();

		// The CommonUtils.isStringEmpty check comes after the length check, so calling with no
		// varargs never reads prefix[0].
		if (prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])) {
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
		}

		// ResultSet.getInt returns 0 when the column is SQL NULL, so a missing number becomes 0
		// rather than an error.
		setLoadId(rs.getInt(dbColumns.get("LOAD_ID")));
		setSequenceNoStartLocation(rs.getInt(dbColumns.get("SEQUENCE_NO_START_LOCATION")));
		setSequenceNoEndLocation(rs.getInt(dbColumns.get("SEQUENCE_NO_END_LOCATION")));

		// A null STATUS column falls back to StatusTypeSegment.TEST. Otherwise the text is passed
		// to valueOf, so it must match a constant name exactly.
		if(rs.getString(dbColumns.get("STATUS")) != null) {
			setStatus(StatusTypeSegment.valueOf(rs.getString(dbColumns.get("STATUS"))));
		}else {
			setStatus(StatusTypeSegment.TEST);
		}

		setTravelMilesEstimated(rs.getInt(dbColumns.get("TRAVEL_MILES_ESTIMATED")));
		setTravelMilesActual(rs.getInt(dbColumns.get("TRAVEL_MILES_ACTUAL")));
		setTravelTimeEstimated(rs.getInt(dbColumns.get("TRAVEL_TIME_ESTIMATED")));
		setTravelTimeActual(rs.getInt(dbColumns.get("TRAVEL_TIME_ACTUAL")));

		return this;

	}

	// adds a segment built from the row unless one with the same start sequence is already listed
	public static ArrayList<ScheduleSegment> buildUniqueList(ArrayList<ScheduleSegment> uniqueList,
			int sequenceNoStartLocation,
			ResultSet rs,
			String... prefix) throws SQLException
	{
		// If null was passed, a new list is created here and is reachable only through the return
		// value, so callers must use what this method returns.
		if(uniqueList == null){
			uniqueList = new ArrayList<ScheduleSegment>();
		}

		// Matches on the sequenceNoStartLocation argument, not on a value read from rs. For
		// example, with segments starting at 1 and 3 already listed, a call with 3 returns the
		// list unchanged without reading the row, while a call with 2 appends a new segment.
		for(int i=0; i<uniqueList.size(); i++){
			if(uniqueList.get(i).getSequenceNoStartLocation() == sequenceNoStartLocation){
				return uniqueList;
			}
		}

		// A new ScheduleSegment is built each time, so existing entries are never overwritten.
		uniqueList.add(new ScheduleSegment().build(rs, prefix));
		return uniqueList;

	}

	/**
	 * super.clone copies the fields one by one, so the clone shares the same status and
	 * billOfLading references as the source.
	 */
	@Override
	public ScheduleSegment clone() throws CloneNotSupportedException {
		ScheduleSegment clone = (ScheduleSegment) super.clone();
		return clone;
	}

	/**
	 * Compares loadId, both sequence numbers, all four travel values and billOfLading. Two
	 * segments that differ only in status are therefore equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ScheduleSegment)) return false;
		ScheduleSegment scheduleSegment = (ScheduleSegment) o;
		return loadId == scheduleSegment.loadId && sequenceNoStartLocation == scheduleSegment.sequenceNoStartLocation && sequenceNoEndLocation == scheduleSegment.sequenceNoEndLocation && travelMilesEstimated == scheduleSegment.travelMilesEstimated && travelMilesActual == scheduleSegment.travelMilesActual && travelTimeEstimated == scheduleSegment.travelTimeEstimated && travelTimeActual == scheduleSegment.travelTimeActual && Objects.equals(billOfLading, scheduleSegment.billOfLading);
	}

	/**
	 * Hashes exactly the fields that equals compares, so equal segments always produce the same
	 * hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(loadId, billOfLading, sequenceNoStartLocation, sequenceNoEndLocation, travelMilesEstimated, travelMilesActual, travelTimeEstimated, travelTimeActual);
	}

}
