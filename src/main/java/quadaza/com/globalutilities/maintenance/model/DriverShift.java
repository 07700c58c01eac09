/*
 * Holds one day's shift for a driver: login and logout times, odometer readings, truck and
 * trailer, start and last known locations, available time, and running sums of miles and revenue.
 * It is filled from a single JDBC row by build. build looks up every column through the name map
 * from dbColumns, which can be prefixed, and reads more or fewer columns depending on the detail
 * level and on whether the row carries a truck. After loading, the add methods grow the sums and
 * the note list in place, and toString shows only the date and the login and logout times.
 */
package quadaza.com.globalutilities.maintenance.model;

import com.quadaza.telematics.model.DriverHOSAvailability;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.load.model.LoadRearrangeNotes;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class DriverShift implements Serializable {
	private static final long serialVersionUID = 5393715780184099435L;
	private DateTime shiftDate;
	private Contact shiftStartLocation;
	private Contact lastKnownLocation;
	private DateTime dateTimeAvailable;
	private TruckTrailer truck;
	private TruckTrailer trailer;
	/**
	 * Full-day availability; build subtracts timeAvailable from it to derive totalAssignedTime, so
	 * the two must be in the same units.
	 */
	private int timeAvailableEntireDay;
	private int timeAvailable;
	private int minutesToFinishUndoneLoads;
	private int totalLoadsAssigned;
	/**
	 * No column feeds this directly; build derives it, and addTotalAssignedTime grows it
	 * afterwards.
	 */
	private int totalAssignedTime;
	private DateTime shiftStartDateTime;
	private DateTime loginDateTime;
	private DateTime logoutDateTime;
	private DateTime yesterdayLoginDateTime;
	private DateTime yesterdayLogoutDateTime;
	private String loginCity;
	private String loginState;
	private GeoCode loginGeoCode;
	/**
	 * Both odometer values come from getInt, so an SQL NULL reading is stored as 0, not as an
	 * absent value.
	 */
	private int odometerStart;
	private int odometerEnd;
	/**
	 * build never reads a column into this field, only into appVersionNumber, so it changes only
	 * through its setter.
	 */
	private String currentAppVersionNumber;
	private String appVersionNumber;
	private String appVersionNumberGoogleMaps;
	private int deadHeadedMilesSum;
	private int loadedMilesSum;
	private double revenueSum;
	/**
	 * Starts false, while isLoadsNotModifiable stays null until it is set or until build reads a
	 * full-detail row that has a truck.
	 */
	private Boolean isVehicleInspectionDone = false;
	private Boolean isLoadsNotModifiable;
	private DateTime isLoadsNotModifiableExpiryDate;
	/**
	 * Stays null until addLoadRearrangeNoteList or the setter creates it; build never fills it.
	 */
	private ArrayList<LoadRearrangeNotes> loadRearrangeNoteList;
	/**
	 * Set only through its setter; build reads no column for it.
	 */
	private DriverHOSAvailability driverHOSAvailability;
	
	public DriverShift(){
		
	}
	
	public DriverShift(DateTime shiftDate) {
		super();
		this.shiftDate = shiftDate;
	}
	
	/**
	 * All other fields keep their defaults: 0 for the int counters and sums, null for objects, and
	 * false for isVehicleInspectionDone.
	 */
	public DriverShift(DateTime shiftDate, int minutesToFinishUndoneLoads) {
		super();
		this.shiftDate = shiftDate;
		this.minutesToFinishUndoneLoads = minutesToFinishUndoneLoads;
	}



	public DateTime getShiftDate() {
		return shiftDate;
	}

	public void setShiftDate(DateTime shiftDate) {
		this.shiftDate = shiftDate;
	}

	public Contact getShiftStartLocation() {
		return shiftStartLocation;
	}

	public void setShiftStartLocation(Contact shiftStartLocation) {
		this.shiftStartLocation = shiftStartLocation;
	}

	public Contact getLastKnownLocation() {
		return lastKnownLocation;
	}

	public void setLastKnownLocation(Contact lastKnownLocation) {
		this.lastKnownLocation = lastKnownLocation;
	}

	public int getTimeAvailableEntireDay() {
		return timeAvailableEntireDay;
	}

	public void setTimeAvailableEntireDay(int timeAvailableEntireDay) {
		this.timeAvailableEntireDay = timeAvailableEntireDay;
	}

	public int getTimeAvailable() {
		return timeAvailable;
	}

	public void setTimeAvailable(int timeAvailable) {
		this.timeAvailable = timeAvailable;
	}

	public int getMinutesToFinishUndoneLoads() {
		return minutesToFinishUndoneLoads;
	}

	public void setMinutesToFinishUndoneLoads(int minutesToFinishUndoneLoads) {
		this.minutesToFinishUndoneLoads = minutesToFinishUndoneLoads;
	}

	public int getTotalLoadsAssigned() {
		return totalLoadsAssigned;
	}

	public void setTotalLoadsAssigned(int totalLoadsAssigned) {
		this.totalLoadsAssigned = totalLoadsAssigned;
	}

	public int getTotalAssignedTime() {
		return totalAssignedTime;
	}

	public void setTotalAssignedTime(int totalAssignedTime) {
		this.totalAssignedTime = totalAssignedTime;
	}
	
	/**
	 * Adds to the stored total instead of replacing it, so after build it stacks on the derived
	 * figure; for example, 180 plus 45 gives 225.
	 */
	public void addTotalAssignedTime(int assignedTime) {
		this.totalAssignedTime += assignedTime;
	}

	public int getDeadHeadedMilesSum() {
		return deadHeadedMilesSum;
	}

	public void setDeadHeadedMilesSum(int deadHeadedMilesSum) {
		this.deadHeadedMilesSum = deadHeadedMilesSum;
	}

	public int getLoadedMilesSum() {
		return loadedMilesSum;
	}

	public void setLoadedMilesSum(int loadedMilesSum) {
		this.loadedMilesSum = loadedMilesSum;
	}
	
	/**
	 * Accumulates onto whatever build or the setter left, so call it only after loading, or the
	 * load will overwrite the running total.
	 */
	public void addLoadedMilesToSum(int loadedMiles) {
		this.loadedMilesSum += loadedMiles;
	}

	public DateTime getShiftStartDateTime() {
		return shiftStartDateTime;
	}

	public void setShiftStartDateTime(DateTime shiftStartDateTime) {
		this.shiftStartDateTime = shiftStartDateTime;
	}
	
	public DateTime getDateTimeAvailable() {
		return dateTimeAvailable;
	}

	public void setDateTimeAvailable(DateTime dateTimeAvailable) {
		this.dateTimeAvailable = dateTimeAvailable;
	}
	
	public TruckTrailer getTruck() {
		return truck;
	}

	public void setTruck(TruckTrailer truck) {
		this.truck = truck;
	}

	public TruckTrailer getTrailer() {
		return trailer;
	}

	public void setTrailer(TruckTrailer trailer) {
		this.trailer = trailer;
	}
	
	public DateTime getLoginDateTime() {
		return loginDateTime;
	}

	public void setLoginDateTime(DateTime loginDateTime) {
		this.loginDateTime = loginDateTime;
	}

	public DateTime getLogoutDateTime() {
		return logoutDateTime;
	}

	public void setLogoutDateTime(DateTime logoutDateTime) {
		this.logoutDateTime = logoutDateTime;
	}
	
	public DateTime getYesterdayLoginDateTime() {
		return yesterdayLoginDateTime;
	}

	public void setYesterdayLoginDateTime(DateTime yesterdayLoginDateTime) {
		this.yesterdayLoginDateTime = yesterdayLoginDateTime;
	}

	public DateTime getYesterdayLogoutDateTime() {
		return yesterdayLogoutDateTime;
	}

	public void setYesterdayLogoutDateTime(DateTime yesterdayLogoutDateTime) {
		this.yesterdayLogoutDateTime = yesterdayLogoutDateTime;
	}
	
	public String getLoginCity() {
		return loginCity;
	}

	public void setLoginCity(String loginCity) {
		this.loginCity = loginCity;
	}

	public String getLoginState() {
		return loginState;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	public GeoCode getLoginGeoCode() {
		return loginGeoCode;
	}

	public void setLoginGeoCode(GeoCode loginGeoCode) {
		this.loginGeoCode = loginGeoCode;
	}
	
	public int getOdometerStart() {
		return odometerStart;
	}

	public void setOdometerStart(int odometerStart) {
		this.odometerStart = odometerStart;
	}

	public int getOdometerEnd() {
		return odometerEnd;
	}

	public void setOdometerEnd(int odometerEnd) {
		this.odometerEnd = odometerEnd;
	}

	public Boolean getIsVehicleInspectionDone() {
		return isVehicleInspectionDone;
	}

	public void setIsVehicleInspectionDone(Boolean isVehicleInspectionDone) {
		this.isVehicleInspectionDone = isVehicleInspectionDone;
	}

	public String getCurrentAppVersionNumber() {
		return currentAppVersionNumber;
	}

	public void setCurrentAppVersionNumber(String currentAppVersionNumber) {
		this.currentAppVersionNumber = currentAppVersionNumber;
	}
	
	public String getAppVersionNumber() {
		return appVersionNumber;
	}

	public void setAppVersionNumber(String appVersionNumber) {
		this.appVersionNumber = appVersionNumber;
	}
	
	public String getAppVersionNumberGoogleMaps() {
		return appVersionNumberGoogleMaps;
	}

	public void setAppVersionNumberGoogleMaps(String appVersionNumberGoogleMaps) {
		this.appVersionNumberGoogleMaps = appVersionNumberGoogleMaps;
	}

	public double getRevenueSum() {
		return revenueSum;
	}

	public void setRevenueSum(double revenueSum) {
		this.revenueSum = revenueSum;
	}
	
	/**
	 * Same accumulate-after-load rule as the mileage sum, using a double.
	 */
	public void addRevenueToSum(double revenue) {
		this.revenueSum += revenue;
	}
	
	public Boolean getIsLoadsNotModifiable() {
		return isLoadsNotModifiable;
	}

	public void setIsLoadsNotModifiable(Boolean isLoadsNotModifiable) {
		this.isLoadsNotModifiable = isLoadsNotModifiable;
	}

	public DateTime getIsLoadsNotModifiableExpiryDate() {
		return isLoadsNotModifiableExpiryDate;
	}

	public void setIsLoadsNotModifiableExpiryDate(DateTime isLoadsNotModifiableExpiryDate) {
		this.isLoadsNotModifiableExpiryDate = isLoadsNotModifiableExpiryDate;
	}
	
	public ArrayList<LoadRearrangeNotes> getLoadRearrangeNoteList() {
		return loadRearrangeNoteList;
	}

	public void setLoadRearrangeNoteList(ArrayList<LoadRearrangeNotes> loadRearrangeNoteList) {
		this.loadRearrangeNoteList = loadRearrangeNoteList;
	}
	
	public DriverHOSAvailability getDriverHOSAvailability() {
		return driverHOSAvailability;
	}

	public void setDriverHOSAvailability(DriverHOSAvailability driverHOSAvailability) {
		this.driverHOSAvailability = driverHOSAvailability;
	}
	
	/**
	 * Each key is the logical column name and each value is the name build actually reads. Here
	 * they are identical, so an unprefixed build reads the names as written. Keeping them in a map
	 * lets CommonUtils.prefixDbColumns apply one prefix to the whole set.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SHIFT_DATE", "SHIFT_DATE");
		
		map.put("SHIFT_START_LATITUDE", "SHIFT_START_LATITUDE");
		map.put("SHIFT_START_LONGITUDE", "SHIFT_START_LONGITUDE");
		map.put("SHIFT_START_LOCATION_ID", "SHIFT_START_LOCATION_ID");
		map.put("SHIFT_START_LOCATION_TYPE", "SHIFT_START_LOCATION_TYPE");
		map.put("SHIFT_START_DATETIME", "SHIFT_START_DATETIME");
		map.put("LAST_KNOWN_LATITUDE", "LAST_KNOWN_LATITUDE");
		map.put("LAST_KNOWN_LONGITUDE", "LAST_KNOWN_LONGITUDE");
		map.put("LAST_KNOWN_LOCATION_ID", "LAST_KNOWN_LOCATION_ID");
		map.put("LAST_KNOWN_LOCATION_TYPE", "LAST_KNOWN_LOCATION_TYPE");
		map.put("DATETIME_AVAILABLE", "DATETIME_AVAILABLE");
		map.put("TIME_AVAILABLE_ENTIRE_DAY", "TIME_AVAILABLE_ENTIRE_DAY");
		map.put("TIME_AVAILABLE", "TIME_AVAILABLE");
		map.put("MINUTES_TO_FINISH_UNDONE_LOADS", "MINUTES_TO_FINISH_UNDONE_LOADS");
		map.put("TOTAL_LOADS_ASSIGNED", "TOTAL_LOADS_ASSIGNED");
		map.put("TRUCK_ID", "TRUCK_ID");
		map.put("TRAILER_ID", "TRAILER_ID");
		map.put("LOGIN_DATETIME", "LOGIN_DATETIME");
		map.put("LOGOUT_DATETIME", "LOGOUT_DATETIME");
		map.put("LOGIN_DATETIME_YESTERDAY", "LOGIN_DATETIME_YESTERDAY");
		map.put("LOGOUT_DATETIME_YESTERDAY", "LOGOUT_DATETIME_YESTERDAY");
		map.put("LOGIN_CITY", "LOGIN_CITY");
		map.put("LOGIN_STATE", "LOGIN_STATE");
		map.put("LOGIN_LATITUDE", "LOGIN_LATITUDE");
		map.put("LOGIN_LONGITUDE", "LOGIN_LONGITUDE");
		map.put("ODOMETER_START", "ODOMETER_START");
		map.put("ODOMETER_END", "ODOMETER_END");
		map.put("APP_VERSION_NUMBER", "APP_VERSION_NUMBER");
		map.put("APP_VERSION_NUMBER_GOOGLE_MAPS", "APP_VERSION_NUMBER_GOOGLE_MAPS");
		map.put("VEHICLE_INSPECTION_DONE", "VEHICLE_INSPECTION_DONE");
		map.put("DEAD_HEADED_MILES_SUM", "DEAD_HEADED_MILES_SUM");
		map.put("LOADED_MILES_SUM", "LOADED_MILES_SUM");
		map.put("REVENUE_SUM", "REVENUE_SUM");
		map.put("IS_LOADS_NOT_MODIFIABLE", "IS_LOADS_NOT_MODIFIABLE");
		map.put("IS_LOADS_NOT_MODIFIABLE_EXPIRY_DATE", "IS_LOADS_NOT_MODIFIABLE_EXPIRY_DATE");
		return map;
	}
	
	/**
	 * Fills this instance from the current row of an already positioned result set and returns it
	 * for chaining. Only the first prefix is used, and only when it is non-empty. With
	 * MINIMUM_DETAILS it returns early: if the row has a truck, after the shift date, login,
	 * logout and odometers; otherwise after the shift date alone. Any other level also reads
	 * locations, availability and sums.
	 */
	public DriverShift build(ResultSet resultSet, ObjectDetailLevel detailLevel, String...prefix) throws SQLException {
		HashMap<String, String> map = dbColumns();
		if (prefix.length > 0) {
			if (!CommonUtils.isStringEmpty(prefix[0])) {
				map = CommonUtils.prefixDbColumns(map, prefix[0]);
			}
		}
		this.setShiftDate(new DateTime(resultSet.getDate(map.get("SHIFT_DATE"))));
		// A non-empty TRUCK_ID gates the login times, odometers, equipment, login place, app
		// versions and flags. Without it they keep their defaults, while the location,
		// availability and sum columns are still read at full detail.
		if (!CommonUtils.isStringEmpty(resultSet.getString(map.get("TRUCK_ID")))) {
			this.setLoginDateTime(new DateTime(resultSet.getTimestamp(map.get("LOGIN_DATETIME"))));
			// Logout is wrapped only when the timestamp is present, so an open shift leaves
			// logoutDateTime null and toString then omits the Logout part. Login above is wrapped
			// with no such check.
			if (resultSet.getTimestamp(map.get("LOGOUT_DATETIME")) != null) {
				this.setLogoutDateTime(new DateTime(resultSet.getTimestamp(map.get("LOGOUT_DATETIME"))));
			}
			this.setOdometerStart(resultSet.getInt(map.get("ODOMETER_START")));
			this.setOdometerEnd(resultSet.getInt(map.get("ODOMETER_END")));
			// Returning here skips the truck and trailer builds, which read further columns a
			// minimal query may not select.
			if (detailLevel == ObjectDetailLevel.MINIMUM_DETAILS) {
				return this;
			}
			// Truck and trailer are built with the fixed prefixes SHIFT_TRUCK and SHIFT_TRAILER,
			// always at minimum detail, independent of the prefix passed to this method.
			this.setTruck((TruckTrailer) new TruckTrailer().build(resultSet, ObjectDetailLevel.MINIMUM_DETAILS, "SHIFT_TRUCK"));
			this.setTrailer((TruckTrailer) new TruckTrailer().build(resultSet, ObjectDetailLevel.MINIMUM_DETAILS, "SHIFT_TRAILER"));
			// Reads the barrel capacity by its literal column name, not through the map, so no
			// prefix applies. It must come after setTrailer because it writes into that trailer
			// object.
			this.trailer.setBarrelCapacity(resultSet.getInt("SHIFT_TRAILER_BARREL_CAPACITY"));
			this.setLoginCity(resultSet.getString(map.get("LOGIN_CITY")));
			this.setLoginState(resultSet.getString(map.get("LOGIN_STATE")));
			// getDouble yields 0 for SQL NULL, so a missing login position becomes a GeoCode at 0,
			// 0 and not a null geocode.
			this.setLoginGeoCode(new GeoCode((Double) resultSet.getDouble(map.get("LOGIN_LATITUDE")), (Double) resultSet.getDouble(map.get("LOGIN_LONGITUDE"))));
			this.setAppVersionNumber(resultSet.getString(map.get("APP_VERSION_NUMBER")));
			this.setAppVersionNumberGoogleMaps(resultSet.getString(map.get("APP_VERSION_NUMBER_GOOGLE_MAPS")));
			// getBoolean yields false for SQL NULL, so an unset flag in the row reads as false.
			this.setIsVehicleInspectionDone(resultSet.getBoolean(map.get("VEHICLE_INSPECTION_DONE")));
			this.setIsLoadsNotModifiable(resultSet.getBoolean(map.get("IS_LOADS_NOT_MODIFIABLE")));
			this.setIsLoadsNotModifiableExpiryDate(DateTime.getDateTime(resultSet.getTimestamp(map.get("IS_LOADS_NOT_MODIFIABLE_EXPIRY_DATE"))));
		}
		// Second exit for MINIMUM_DETAILS; only rows without a truck reach it at that level, since
		// rows with one returned earlier.
		if (detailLevel == ObjectDetailLevel.MINIMUM_DETAILS) {
			return this;
		}
		// Creates fresh Contact objects on each build, replacing any earlier ones; only source id,
		// source type and geocode are filled, with 0 coordinates for NULL columns.
		this.shiftStartLocation = new Contact();
		this.shiftStartLocation.setSourceId(resultSet.getInt(map.get("SHIFT_START_LOCATION_ID")));
		this.shiftStartLocation.setSourceType(resultSet.getString(map.get("SHIFT_START_LOCATION_TYPE")));
		this.shiftStartLocation.setGeocode(new GeoCode(
				(Double) resultSet.getDouble(map.get("SHIFT_START_LATITUDE")),
				(Double) resultSet.getDouble(map.get("SHIFT_START_LONGITUDE"))));
		this.setShiftStartDateTime(new DateTime(resultSet.getTimestamp(map.get("SHIFT_START_DATETIME"))));
		this.lastKnownLocation = new Contact();
		this.lastKnownLocation.setSourceId(resultSet.getInt(map.get("LAST_KNOWN_LOCATION_ID")));
		this.lastKnownLocation.setSourceType(resultSet.getString(map.get("LAST_KNOWN_LOCATION_TYPE")));
		this.lastKnownLocation.setGeocode(new GeoCode(
				(Double) resultSet.getDouble(map.get("LAST_KNOWN_LATITUDE")),
				(Double) resultSet.getDouble(map.get("LAST_KNOWN_LONGITUDE"))));
		this.setTimeAvailableEntireDay(resultSet.getInt(map.get("TIME_AVAILABLE_ENTIRE_DAY")));
		this.setTimeAvailable(resultSet.getInt(map.get("TIME_AVAILABLE")));
		this.setMinutesToFinishUndoneLoads(resultSet.getInt(map.get("MINUTES_TO_FINISH_UNDONE_LOADS")));
		this.setTotalLoadsAssigned(resultSet.getInt(map.get("TOTAL_LOADS_ASSIGNED")));
		// Must follow both availability setters. For example, an entire-day value of 600 and an
		// available value of 420 give 180 assigned. If available exceeds the entire-day value, the
		// result goes negative.
		this.setTotalAssignedTime(this.getTimeAvailableEntireDay() - this.getTimeAvailable());
		this.setDeadHeadedMilesSum(resultSet.getInt(map.get("DEAD_HEADED_MILES_SUM")));
		this.setLoadedMilesSum(resultSet.getInt(map.get("LOADED_MILES_SUM")));
		this.setRevenueSum(resultSet.getDouble(map.get("REVENUE_SUM")));
		this.setDateTimeAvailable(new DateTime(resultSet.getTimestamp(map.get("DATETIME_AVAILABLE"))));
		// Yesterday's times are optional, so each is set only when its timestamp is present and
		// otherwise keeps the previous value, null on a new instance.
		if (resultSet.getTimestamp(map.get("LOGIN_DATETIME_YESTERDAY")) != null) {
			this.setYesterdayLoginDateTime(new DateTime(resultSet.getTimestamp(map.get("LOGIN_DATETIME_YESTERDAY"))));
		}
		if (resultSet.getTimestamp(map.get("LOGOUT_DATETIME_YESTERDAY")) != null) {
			this.setYesterdayLogoutDateTime(new DateTime(resultSet.getTimestamp(map.get("LOGOUT_DATETIME_YESTERDAY"))));
		}
		return this;
	}
	
	/**
	 * Parts are added only for non-null fields. A shift with a date and a login gives "(date),
	 * Login (time)". A null shiftDate makes the string start with ", Login", and all three null
	 * gives an empty string.
	 */
	public String toString() {
		String returnString = "";
		if (this.shiftDate != null) {
			returnString += "(" + this.shiftDate.toString() + ")";
		}
		if (this.loginDateTime != null) {
			returnString += ", Login (" + this.loginDateTime.toString() + ")";
		}
		if (this.logoutDateTime != null) {
			returnString += ", Logout (" + this.logoutDateTime.toString() + ")";
		}
		return returnString;
	}

	/**
	 * Creates the list on first use, so callers need not initialise it. Duplicates and nulls are
	 * kept as given, since ArrayList accepts both.
	 */
	public void addLoadRearrangeNoteList(LoadRearrangeNotes loadRearrangeNotes) {
		if (loadRearrangeNoteList == null) {
			loadRearrangeNoteList = new ArrayList<LoadRearrangeNotes>();
		}
		loadRearrangeNoteList.add(loadRearrangeNotes);
	}
}
