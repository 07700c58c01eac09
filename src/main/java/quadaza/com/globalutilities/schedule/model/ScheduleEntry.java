/*
 * Holds one load's entry in a driver's shift schedule: the load, dispatcher and driver timestamps,
 * the position where the driver accepted, mileage and time figures, barrel volumes, revenue and
 * costing, plus in-memory location, segment and error lists. build copies the row-backed fields
 * from the current ResultSet row into this instance, using the column names from dbColumns,
 * optionally passed through an alias prefix, and returns the same object. Fields build does not
 * read, such as costing, the lists, dynamicLoad, loadModificationType and modified, keep whatever
 * values they already had. clone gives a shallow copy.
 */
package quadaza.com.globalutilities.schedule.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * ScheduleEntry
 * Main entity represents an actual driver shift schedule entry
 */
public class ScheduleEntry implements Cloneable,Serializable {
	
	/**
	 * Keep this value fixed while the fields stay compatible, or previously serialized entries
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3984897873665977816L;

	/**
	 * After build this holds a Load created only from the LOAD_ID column, not a fully populated
	 * load.
	 */
	private Load load;
	private double revenue;//Load revenue
	/**
	 * build never sets this, so it stays 0 unless a caller sets it.
	 */
	private int costing;//Total costing of load (fuel, driver, tolls, trailer costing, etc)
	private DateTime driverShiftDate;
	private int driverShiftSequenceNo;//Sequence within shift
	private int dispatcherLoaddAssignedUserId;
	private DateTime dispatcherLoadAssignedDateTime;
	private DateTime driverAcceptedDateTime;
	private DateTime driverCompletedDateTime;
	/**
	 * Built from the latitude and longitude columns; because getDouble returns 0.0 for SQL NULL, a
	 * missing position becomes a geocode of 0,0 rather than null.
	 */
	private GeoCode driverAcceptedGeocode;//Driver accepted geocode
	private DateTime transmissionDateTime;//Device transmission date
	/**
	 * Null until setLocationList or the first addLocation call, so getLocationList can return
	 * null.
	 */
	private ArrayList<ScheduleLocation> locationList;//Locations for new schedule
	/**
	 * Null until setSegmentList or the first addSegment call, so getSegmentList can return null.
	 */
	private ArrayList<ScheduleSegment> segmentList;//Segments created from schedule
	
	//Calculations
	private int deadHeadedMilesEstimated;
	/**
	 * Like the other int and double figures read in build, a SQL NULL arrives as 0, so zero cannot
	 * be told apart from a missing value.
	 */
	private int deadHeadedMilesActual;
	private int loadedMilesSum;
	private int totalTimeEstimated;
	private int totalTimeActual;
	private double netBarrels;
	private double grossBarrels;
	
	//List of internal load messages
	private ArrayList<String> errorList;
	
	//Dynamic load
	private DynamicLoad dynamicLoad;
	
	//Load modification type
	private LoadModificationType loadModificationType = LoadModificationType.NONE;
	
	private boolean modified;
	
	/**
	 * Filled by build from the NOTES column.
	 */
	private String modifiedNote;
	
	public ScheduleEntry() {}
	
	/**
	 * Wraps only the id in a new Load; no other load data is read here.
	 */
	public ScheduleEntry(int loadId) {
		this.load = new Load(loadId);
	}
	
	public ScheduleEntry(Load load) {
		this.load = load;
	}

	public Load getLoad() {
		return load;
	}

	public void setLoad(Load load) {
		this.load = load;
	}

	public double getRevenue() {
		return revenue;
	}

	public void setRevenue(double revenue) {
		this.revenue = revenue;
	}

	public int getCosting() {
		return costing;
	}

	public void setCosting(int costing) {
		this.costing = costing;
	}

	public DateTime getDriverShiftDate() {
		return driverShiftDate;
	}

	public void setDriverShiftDate(DateTime driverShiftDate) {
		this.driverShiftDate = driverShiftDate;
	}

	public final DateTime getTransmissionDateTime() {
		return transmissionDateTime;
	}

	public final void setTransmissionDateTime(DateTime transmissionDateTime) {
		this.transmissionDateTime = transmissionDateTime;
	}

	public int getDriverShiftSequenceNo() {
		return driverShiftSequenceNo;
	}

	public void setDriverShiftSequenceNo(int driverShiftSequenceNo) {
		this.driverShiftSequenceNo = driverShiftSequenceNo;
	}

	public int getDispatcherLoaddAssignedUserId() {
		return dispatcherLoaddAssignedUserId;
	}

	public void setDispatcherLoaddAssignedUserId(int dispatcherLoaddAssignedUserId) {
		this.dispatcherLoaddAssignedUserId = dispatcherLoaddAssignedUserId;
	}

	public DateTime getDispatcherLoadAssignedDateTime() {
		return dispatcherLoadAssignedDateTime;
	}

	public void setDispatcherLoadAssignedDateTime(DateTime dispatcherLoadAssignedDateTime) {
		this.dispatcherLoadAssignedDateTime = dispatcherLoadAssignedDateTime;
	}

	public DateTime getDriverAcceptedDateTime() {
		return driverAcceptedDateTime;
	}

	public void setDriverAcceptedDateTime(DateTime driverAcceptedDateTime) {
		this.driverAcceptedDateTime = driverAcceptedDateTime;
	}

	public DateTime getDriverCompletedDateTime() {
		return driverCompletedDateTime;
	}

	public void setDriverCompletedDateTime(DateTime driverCompletedDateTime) {
		this.driverCompletedDateTime = driverCompletedDateTime;
	}

	public GeoCode getDriverAcceptedGeocode() {
		return driverAcceptedGeocode;
	}

	public void setDriverAcceptedGeocode(GeoCode driverAcceptedGeocode) {
		this.driverAcceptedGeocode = driverAcceptedGeocode;
	}

	public ArrayList<ScheduleLocation> getLocationList() {
		return locationList;
	}

	public void setLocationList(ArrayList<ScheduleLocation> locationList) {
		this.locationList = locationList;
	}
	
	/**
	 * Creates the list lazily on first use, then appends; duplicates and nulls are appended as
	 * given.
	 */
	public void addLocation(ScheduleLocation location) {
		if(locationList == null) {
			locationList = new ArrayList<ScheduleLocation>();
		}
		locationList.add(location);
	}

	public ArrayList<ScheduleSegment> getSegmentList() {
		return segmentList;
	}

	public void setSegmentList(ArrayList<ScheduleSegment> segmentList) {
		this.segmentList = segmentList;
	}
	
	/**
	 * Same lazy creation as addLocation, for the segment list.
	 */
	public void addSegment(ScheduleSegment segment) {
		if(segmentList == null) {
			segmentList = new ArrayList<ScheduleSegment>();
		}
		segmentList.add(segment);
	}

	public int getDeadHeadedMilesEstimated() {
		return deadHeadedMilesEstimated;
	}

	public void setDeadHeadedMilesEstimated(int deadHeadedMilesEstimated) {
		this.deadHeadedMilesEstimated = deadHeadedMilesEstimated;
	}

	public int getDeadHeadedMilesActual() {
		return deadHeadedMilesActual;
	}

	public void setDeadHeadedMilesActual(int deadHeadedMilesActual) {
		this.deadHeadedMilesActual = deadHeadedMilesActual;
	}

	public int getLoadedMilesSum() {
		return loadedMilesSum;
	}

	public void setLoadedMilesSum(int loadedMilesSum) {
		this.loadedMilesSum = loadedMilesSum;
	}

	public int getTotalTimeEstimated() {
		return totalTimeEstimated;
	}

	public void setTotalTimeEstimated(int totalTimeEstimated) {
		this.totalTimeEstimated = totalTimeEstimated;
	}

	public int getTotalTimeActual() {
		return totalTimeActual;
	}

	public void setTotalTimeActual(int totalTimeActual) {
		this.totalTimeActual = totalTimeActual;
	}

	public double getNetBarrels() {
		return netBarrels;
	}

	public void setNetBarrels(double netBarrels) {
		this.netBarrels = netBarrels;
	}

	public double getGrossBarrels() {
		return grossBarrels;
	}

	public void setGrossBarrels(double grossBarrels) {
		this.grossBarrels = grossBarrels;
	}

	public ArrayList<String> getErrorList() {
		return errorList;
	}

	public void setErrorList(ArrayList<String> errorList) {
		this.errorList = errorList;
	}

	public DynamicLoad getDynamicLoad() {
		return dynamicLoad;
	}

	public void setDynamicLoad(DynamicLoad dynamicLoad) {
		this.dynamicLoad = dynamicLoad;
	}

	public LoadModificationType getLoadModificationType() {
		return loadModificationType;
	}

	public void setLoadModificationType(LoadModificationType loadModificationType) {
		this.loadModificationType = loadModificationType;
	}

	/**
	 * Keys and values are identical; build passes this map to CommonUtils.prefixDbColumns when an
	 * alias is given and then always looks columns up by the bare key. A new map is built on every
	 * call, so one call's prefixed map never carries into the next.
	 */
	private HashMap<String,String> dbColumns() {
		HashMap<String,String> columns = new HashMap<String,String>();
		columns.put("LOAD_ID","LOAD_ID");
		columns.put("DISPATCHER_LOAD_ASSIGNED_USER_ID","DISPATCHER_LOAD_ASSIGNED_USER_ID");
		columns.put("DISPATCHER_LOAD_ASSIGNED_DATETIME","DISPATCHER_LOAD_ASSIGNED_DATETIME");
		columns.put("DRIVER_ACCEPTED_DATETIME","DRIVER_ACCEPTED_DATETIME");
		columns.put("DRIVER_COMPLETED_DATETIME","DRIVER_COMPLETED_DATETIME");
		columns.put("DRIVER_ACCEPTED_LATITUDE","DRIVER_ACCEPTED_LATITUDE");
		columns.put("DRIVER_ACCEPTED_LONGITUDE","DRIVER_ACCEPTED_LONGITUDE");
		columns.put("DRIVER_SHIFT_DATE","DRIVER_SHIFT_DATE");
		columns.put("DRIVER_SHIFT_ENTRY_SEQUENCE_NO","DRIVER_SHIFT_ENTRY_SEQUENCE_NO");
		columns.put("TRANSMISSION_DATETIME","TRANSMISSION_DATETIME");
		columns.put("DEAD_HEADED_MILES_ESTIMATED","DEAD_HEADED_MILES_ESTIMATED");
		columns.put("DEAD_HEADED_MILES_ACTUAL","DEAD_HEADED_MILES_ACTUAL");
		columns.put("LOADED_MILES_SUM","LOADED_MILES_SUM");
		columns.put("TOTAL_TIME_ESTIMATED","TOTAL_TIME_ESTIMATED");
		columns.put("TOTAL_TIME_ACTUAL","TOTAL_TIME_ACTUAL");
		columns.put("NET_BARRELS","NET_BARRELS");
		columns.put("GROSS_BARRELS","GROSS_BARRELS");
		columns.put("REVENUE","REVENUE");
		//modified note
		columns.put("NOTES","NOTES");
		return columns;
	}

	/**
	 * Reads the row the cursor is on now, so the caller must have positioned it, for example with
	 * next(). Only the first alias is used, and a null or empty first alias leaves column names
	 * unprefixed. Each setter below overwrites the field it targets. Any absent column name makes
	 * the getter throw SQLException, leaving the entry partly filled. Returning this allows
	 * chained use such as new ScheduleEntry().build(rs, "se").
	 */
	public ScheduleEntry build(ResultSet result,String... aliases) throws SQLException {
		HashMap<String,String> columns = dbColumns();
		if(aliases.length > 0 && !CommonUtils.isStringEmpty(aliases[0])) {
			columns = CommonUtils.prefixDbColumns(columns, aliases[0]);
		}
		// Replaces any Load already held with one carrying only the id.
		setLoad(new Load(result.getInt(columns.get("LOAD_ID"))));
		setDispatcherLoaddAssignedUserId(result.getInt(columns.get("DISPATCHER_LOAD_ASSIGNED_USER_ID")));
		// getTimestamp returns null for a SQL NULL, and that null is handed to
		// DateTime.getDateTime.
		setDispatcherLoadAssignedDateTime(DateTime.getDateTime(result.getTimestamp(columns.get("DISPATCHER_LOAD_ASSIGNED_DATETIME"))));
		setDriverAcceptedDateTime(DateTime.getDateTime(result.getTimestamp(columns.get("DRIVER_ACCEPTED_DATETIME"))));
		setDriverCompletedDateTime(DateTime.getDateTime(result.getTimestamp(columns.get("DRIVER_COMPLETED_DATETIME"))));
		// Latitude is read first and longitude second, matching the GeoCode constructor argument
		// order used here.
		setDriverAcceptedGeocode(new GeoCode(result.getDouble(columns.get("DRIVER_ACCEPTED_LATITUDE")),result.getDouble(columns.get("DRIVER_ACCEPTED_LONGITUDE"))));
		// getDate returns a java.sql.Date, which carries no time of day, unlike the timestamp
		// columns above.
		setDriverShiftDate(DateTime.getDateTime(result.getDate(columns.get("DRIVER_SHIFT_DATE"))));
		setDriverShiftSequenceNo(result.getInt(columns.get("DRIVER_SHIFT_ENTRY_SEQUENCE_NO")));
		setTransmissionDateTime(DateTime.getDateTime(result.getTimestamp(columns.get("TRANSMISSION_DATETIME"))));
		setDeadHeadedMilesEstimated(result.getInt(columns.get("DEAD_HEADED_MILES_ESTIMATED")));
		setDeadHeadedMilesActual(result.getInt(columns.get("DEAD_HEADED_MILES_ACTUAL")));
		setLoadedMilesSum(result.getInt(columns.get("LOADED_MILES_SUM")));
		setTotalTimeEstimated(result.getInt(columns.get("TOTAL_TIME_ESTIMATED")));
		setTotalTimeActual(result.getInt(columns.get("TOTAL_TIME_ACTUAL")));
		setNetBarrels(result.getDouble(columns.get("NET_BARRELS")));
		setGrossBarrels(result.getDouble(columns.get("GROSS_BARRELS")));
		setRevenue(result.getDouble(columns.get("REVENUE")));
		// NOTES is stored as modifiedNote, so reloading an entry brings its note back while the
		// modified flag stays unchanged.
		setModifiedNote(result.getString(columns.get("NOTES")));
		return this;
	}
	
	/**
	 * Object.clone copies field references, so the copy shares the same Load, DateTime, GeoCode,
	 * DynamicLoad and list objects; adding a location through the copy also changes the original's
	 * list.
	 */
	@Override
	public ScheduleEntry clone() throws CloneNotSupportedException {
		return (ScheduleEntry)super.clone();
	}

	@Override
	public String toString() {
		// Shows only load, sequence number, location list, modified flag and modification type;
		// the list prints each ScheduleLocation through its own toString.
		return "ScheduleEntry{" +
				"load=" + load +
				", driverShiftSequenceNo=" + driverShiftSequenceNo +
				", locationList=" + locationList +
				", modified=" + modified +
				", loadModificationType=" + loadModificationType +
				'}';
	}
	
	/**
	 * In-memory flag (not stored in db) marking this entry as modified
	 */
	public boolean isModified() {
		return modified;
	}
	
	/**
	 * In-memory flag (not stored in db) marking this entry as modified
	 */
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public String getModifiedNote() {
		return modifiedNote;
	}

	/**
	 * The same field build fills from NOTES, so a value set here is replaced by the next build.
	 */
	public void setModifiedNote(String modifiedNote) {
		this.modifiedNote = modifiedNote;
	}
}
