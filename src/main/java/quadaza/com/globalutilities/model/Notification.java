/*
 * Carries one notification preference: trigger flags, content-inclusion flags, a day and time
 * window kept as strings, and a statement text, tied to a source by type and id. build fills every
 * field except notificationTimings from the current row of a JDBC result set. It looks up each
 * column through the name map that dbColumns returns. When a prefix is passed,
 * CommonUtils.prefixDbColumns rewrites that map once before any column is read, so the same code
 * serves plain and joined queries. build writes into this instance and returns it, so a caller can
 * chain it after the constructor.
 */
package quadaza.com.globalutilities.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class Notification implements Serializable {

	/**
	 * Together with sourceType, identifies what owns this preference. It is read with getInt, so
	 * an SQL NULL in SOURCE_ID becomes 0.
	 */
	private int sourceId;
	private String sourceType;
	private String notificationType;
	/**
	 * The twelve upon flags are the trigger switches. build reads each with getBoolean, so a NULL
	 * column leaves the flag false.
	 */
	private boolean uponLoadCreation;
	private boolean uponLoadAssignment;
	private boolean uponDriverAcceptingLoad;
	private boolean uponDriverArrivalPickup;
	private boolean uponLatePickUp;
	private boolean uponDepartAtPickup;
	private boolean uponArrivalAtDropOff;
	private boolean uponLateDropOff;
	private boolean uponCompletionOfDropOff;
	private boolean uponLoadCancellation;
	private boolean uponLoadDrop;
	private boolean uponLoadChange;
	/**
	 * day, startTime and endTime are kept as the raw strings from DAY, START_TIME and END_TIME.
	 * Nothing here parses them or checks that startTime comes before endTime.
	 */
	private String day;
	private String startTime;
	private String endTime;
	/**
	 * build never assigns this field, so after build it keeps whatever a setter stored earlier, or
	 * null on a fresh instance.
	 */
	private String notificationTimings;
	/**
	 * The eight include flags choose extra content. Like the triggers, each reads as false when
	 * its column is NULL.
	 */
	private boolean includeConfirmation;
	private boolean includeBOL;
	private boolean includeTicket;
	private boolean includeLocation;
	private boolean includeLocationName;
	/**
	 * Read from INCLUDE_PICKUP_REQUESTED_DATETIME, whose word order differs from this field's
	 * name. The dropoff flag below is read from INCLUDE_DROPOFF_REQUESTED_DATETIME in the same
	 * way.
	 */
	private boolean includeRequestedPickUpDateTime;
	private boolean includeRequestedDropOffDateTime;
	private boolean includeDriverAssignedDate;
	/**
	 * Free text read with getString, so it is null when STATEMENT is NULL.
	 */
	private String statement;

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public boolean isUponLoadCreation() {
		return uponLoadCreation;
	}

	public void setUponLoadCreation(boolean uponLoadCreation) {
		this.uponLoadCreation = uponLoadCreation;
	}

	public boolean isUponLoadAssignment() {
		return uponLoadAssignment;
	}

	public void setUponLoadAssignment(boolean uponLoadAssignment) {
		this.uponLoadAssignment = uponLoadAssignment;
	}

	public boolean isUponDriverAcceptingLoad() {
		return uponDriverAcceptingLoad;
	}

	public void setUponDriverAcceptingLoad(boolean uponDriverAcceptingLoad) {
		this.uponDriverAcceptingLoad = uponDriverAcceptingLoad;
	}

	public boolean isUponDriverArrivalPickup() {
		return uponDriverArrivalPickup;
	}

	public void setUponDriverArrivalPickup(boolean uponDriverArrivalPickup) {
		this.uponDriverArrivalPickup = uponDriverArrivalPickup;
	}

	public boolean isUponLatePickUp() {
		return uponLatePickUp;
	}

	public void setUponLatePickUp(boolean uponLatePickUp) {
		this.uponLatePickUp = uponLatePickUp;
	}

	public boolean isUponDepartAtPickup() {
		return uponDepartAtPickup;
	}

	public void setUponDepartAtPickup(boolean uponDepartAtPickup) {
		this.uponDepartAtPickup = uponDepartAtPickup;
	}

	public boolean isUponArrivalAtDropOff() {
		return uponArrivalAtDropOff;
	}

	public void setUponArrivalAtDropOff(boolean uponArrivalAtDropOff) {
		this.uponArrivalAtDropOff = uponArrivalAtDropOff;
	}

	public boolean isUponLateDropOff() {
		return uponLateDropOff;
	}

	public void setUponLateDropOff(boolean uponLateDropOff) {
		this.uponLateDropOff = uponLateDropOff;
	}

	public boolean isUponCompletionOfDropOff() {
		return uponCompletionOfDropOff;
	}

	public void setUponCompletionOfDropOff(boolean uponCompletionOfDropOff) {
		this.uponCompletionOfDropOff = uponCompletionOfDropOff;
	}

	public boolean isUponLoadCancellation() {
		return uponLoadCancellation;
	}

	public void setUponLoadCancellation(boolean uponLoadCancellation) {
		this.uponLoadCancellation = uponLoadCancellation;
	}

	public boolean isUponLoadDrop() {
		return uponLoadDrop;
	}

	public void setUponLoadDrop(boolean uponLoadDrop) {
		this.uponLoadDrop = uponLoadDrop;
	}

	public String getNotificationTimings() {
		return notificationTimings;
	}

	public void setNotificationTimings(String notificationTimings) {
		this.notificationTimings = notificationTimings;
	}

	public boolean isIncludeConfirmation() {
		return includeConfirmation;
	}

	public void setIncludeConfirmation(boolean includeConfirmation) {
		this.includeConfirmation = includeConfirmation;
	}

	public boolean isIncludeBOL() {
		return includeBOL;
	}

	public void setIncludeBOL(boolean includeBOL) {
		this.includeBOL = includeBOL;
	}

	public boolean isIncludeTicket() {
		return includeTicket;
	}

	public void setIncludeTicket(boolean includeTicket) {
		this.includeTicket = includeTicket;
	}

	public boolean isIncludeLocation() {
		return includeLocation;
	}

	public void setIncludeLocation(boolean includeLocation) {
		this.includeLocation = includeLocation;
	}

	public boolean isIncludeLocationName() {
		return includeLocationName;
	}

	public void setIncludeLocationName(boolean includeLocationName) {
		this.includeLocationName = includeLocationName;
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}

	public boolean isIncludeDriverAssignedDate() {
		return includeDriverAssignedDate;
	}

	public void setIncludeDriverAssignedDate(boolean includeDriverAssignedDate) {
		this.includeDriverAssignedDate = includeDriverAssignedDate;
	}

	public boolean isIncludeRequestedDropOffDateTime() {
		return includeRequestedDropOffDateTime;
	}

	public void setIncludeRequestedDropOffDateTime(boolean includeRequestedDropOffDateTime) {
		this.includeRequestedDropOffDateTime = includeRequestedDropOffDateTime;
	}

	public boolean isIncludeRequestedPickUpDateTime() {
		return includeRequestedPickUpDateTime;
	}

	public void setIncludeRequestedPickUpDateTime(boolean includeRequestedPickUpDateTime) {
		this.includeRequestedPickUpDateTime = includeRequestedPickUpDateTime;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isUponLoadChange() {
		return uponLoadChange;
	}

	public void setUponLoadChange(boolean uponLoadChange) {
		this.uponLoadChange = uponLoadChange;
	}

	/**
	 * Maps each logical key to its column label. Keys and values are identical here, so the map
	 * matters mainly as the input that CommonUtils.prefixDbColumns rewrites when a prefix is
	 * given. SOURCE_TYPE and INCLUDE_CONFIRMATION are each put twice with the same value; the
	 * second put replaces the first, leaving one entry each.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> dbCol = new HashMap<String, String>();
		dbCol.put("SOURCE_TYPE", "SOURCE_TYPE");
		dbCol.put("SOURCE_ID", "SOURCE_ID");
		dbCol.put("STATEMENT", "STATEMENT");
		dbCol.put("INCLUDE_LOCATION_NAME", "INCLUDE_LOCATION_NAME");
		dbCol.put("INCLUDE_PICKUP_REQUESTED_DATETIME", "INCLUDE_PICKUP_REQUESTED_DATETIME");
		dbCol.put("INCLUDE_DROPOFF_REQUESTED_DATETIME", "INCLUDE_DROPOFF_REQUESTED_DATETIME");
		dbCol.put("INCLUDE_DRIVER_ASSIGNED_DATE", "INCLUDE_DRIVER_ASSIGNED_DATE");
		dbCol.put("INCLUDE_LOCATION", "INCLUDE_LOCATION");
		dbCol.put("INCLUDE_TICKET", "INCLUDE_TICKET");
		dbCol.put("INCLUDE_BOL", "INCLUDE_BOL");
		dbCol.put("INCLUDE_CONFIRMATION", "INCLUDE_CONFIRMATION");
		dbCol.put("UPON_LOAD_DROP", "UPON_LOAD_DROP");
		dbCol.put("UPON_LOAD_CHANGE", "UPON_LOAD_CHANGE");
		dbCol.put("UPON_LOAD_CANCELLATION", "UPON_LOAD_CANCELLATION");
		dbCol.put("UPON_LATE_ARRIVAL_DROP_OFF", "UPON_LATE_ARRIVAL_DROP_OFF");
		dbCol.put("UPON_LATE_ARRIVAL_PICK_UP", "UPON_LATE_ARRIVAL_PICK_UP");
		dbCol.put("UPON_ARRIVAL_AT_DROP_OFF", "UPON_ARRIVAL_AT_DROP_OFF");
		dbCol.put("UPON_ARRIVAL_AT_PICKUP", "UPON_ARRIVAL_AT_PICKUP");
		dbCol.put("UPON_DEPART_AT_PICKUP", "UPON_DEPART_AT_PICKUP");
		dbCol.put("UPON_COMPLETION_AT_DROP_OFF", "UPON_COMPLETION_AT_DROP_OFF");
		dbCol.put("UPON_DRIVER_ACCEPTING_LOAD", "UPON_DRIVER_ACCEPTING_LOAD");
		dbCol.put("UPON_LOAD_ASSIGNMENT", "UPON_LOAD_ASSIGNMENT");
		dbCol.put("NOTIFICATION_TYPE", "NOTIFICATION_TYPE");
		dbCol.put("UPON_LOAD_CREATION", "UPON_LOAD_CREATION");
		dbCol.put("DAY", "DAY");
		dbCol.put("START_TIME", "START_TIME");
		dbCol.put("END_TIME", "END_TIME");
		dbCol.put("SOURCE_TYPE", "SOURCE_TYPE");
		dbCol.put("INCLUDE_CONFIRMATION", "INCLUDE_CONFIRMATION");
		return dbCol;
	}

	/**
	 * This builds Notification object from passed result set. ResultSet can have prefix columns
	 * as we join with different tables while querying. Method handles them accordingly.
	 * 
	 * @param resultSet	JDBC result set holding the notification columns
	 * @param prefixStrings Prefixed column string in ResultSet
	 * 
	 * @return Notification object from passed result set
	 * @throws SQLException
	 */
	public Notification build(ResultSet resultSet, String...prefixStrings) throws SQLException {
		ResultSet rs = resultSet;
		HashMap<String, String> dbCol = dbColumns();
		// Only the first prefix is used and any extra ones are ignored. With no varargs, or an
		// empty first prefix, the plain column names are read. Whatever prefixDbColumns returns
		// must still hold the unprefixed keys, because every get below uses them. A missing key
		// would hand a null label to the JDBC getter.
		if(prefixStrings.length > 0 && !CommonUtils.isStringEmpty(prefixStrings[0]))
			dbCol = CommonUtils.prefixDbColumns(dbCol,prefixStrings[0]);

		// The cursor must already be on a row, because build never calls next. Each getter throws
		// SQLException if its label is not in the result set.
		setSourceType(rs.getString(dbCol.get("SOURCE_TYPE")));
		setSourceId(rs.getInt(dbCol.get("SOURCE_ID")));
		setNotificationType(rs.getString(dbCol.get("NOTIFICATION_TYPE")));
		setUponLoadCreation(rs.getBoolean(dbCol.get("UPON_LOAD_CREATION")));
		setUponLoadAssignment(rs.getBoolean(dbCol.get("UPON_LOAD_ASSIGNMENT")));
		setUponDriverAcceptingLoad(rs.getBoolean(dbCol.get("UPON_DRIVER_ACCEPTING_LOAD")));
		// Several trigger columns are named unlike their setters: arrival at pickup, late arrival
		// at pick-up and drop-off, and completion at drop-off. Renaming a column means changing
		// dbColumns and the matching get here together.
		setUponDriverArrivalPickup(rs.getBoolean(dbCol.get("UPON_ARRIVAL_AT_PICKUP")));
		setUponLatePickUp(rs.getBoolean(dbCol.get("UPON_LATE_ARRIVAL_PICK_UP")));
		setUponDepartAtPickup(rs.getBoolean(dbCol.get("UPON_DEPART_AT_PICKUP")));
		setUponArrivalAtDropOff(rs.getBoolean(dbCol.get("UPON_ARRIVAL_AT_DROP_OFF")));
		setUponLateDropOff(rs.getBoolean(dbCol.get("UPON_LATE_ARRIVAL_DROP_OFF")));
		setUponCompletionOfDropOff(rs.getBoolean(dbCol.get("UPON_COMPLETION_AT_DROP_OFF")));
		setUponLoadCancellation(rs.getBoolean(dbCol.get("UPON_LOAD_CANCELLATION")));
		setUponLoadDrop(rs.getBoolean(dbCol.get("UPON_LOAD_DROP")));
		setUponLoadChange(rs.getBoolean(dbCol.get("UPON_LOAD_CHANGE")));
		// The include flags follow the triggers. The order of these reads does not matter, since
		// each uses a column label rather than a position.
		setIncludeConfirmation(rs.getBoolean(dbCol.get("INCLUDE_CONFIRMATION")));
		setIncludeBOL(rs.getBoolean(dbCol.get("INCLUDE_BOL")));
		setIncludeTicket(rs.getBoolean(dbCol.get("INCLUDE_TICKET")));
		setIncludeLocation(rs.getBoolean(dbCol.get("INCLUDE_LOCATION")));
		setIncludeLocationName(rs.getBoolean(dbCol.get("INCLUDE_LOCATION_NAME")));
		setIncludeRequestedPickUpDateTime(rs.getBoolean(dbCol.get("INCLUDE_PICKUP_REQUESTED_DATETIME")));
		setIncludeRequestedDropOffDateTime(rs.getBoolean(dbCol.get("INCLUDE_DROPOFF_REQUESTED_DATETIME")));
		setIncludeDriverAssignedDate(rs.getBoolean(dbCol.get("INCLUDE_DRIVER_ASSIGNED_DATE")));
		// The four strings are read last. getString yields null for a NULL column, so callers of
		// getStatement, getDay, getStartTime and getEndTime must allow null.
		setStatement(rs.getString(dbCol.get("STATEMENT")));
		setStartTime(rs.getString(dbCol.get("START_TIME")));
		setEndTime(rs.getString(dbCol.get("END_TIME")));
		setDay(rs.getString(dbCol.get("DAY")));
		// Returns this same instance, not a copy, so building twice into one object overwrites the
		// earlier values.
		return this;
	}
}
