/*
 * Holds a driver id, the last and first work days around a vacation, and its day count, all read
 * from one result row by build.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class DriverVacation implements Serializable {
	private static final long serialVersionUID = 8196975772716756512L;
	private int driverID;
	private DateTime firstDayAtWork;
	private DateTime lastDayAtWork;
	/**
	 * build reads this from its own column instead of computing it from the two dates, and the
	 * three-argument constructor leaves it at 0.
	 */
	private int days;
	
	public DriverVacation(){
		
	}
	
	public DriverVacation(int driverID, DateTime firstDayAtWork, DateTime lastDayAtWork) {
		super();
		this.driverID = driverID;
		this.firstDayAtWork = firstDayAtWork;
		this.lastDayAtWork = lastDayAtWork;
	}
	
	public int getDriverID() {
		return driverID;
	}

	public void setDriverID(int driverID) {
		this.driverID = driverID;
	}

	public DateTime getLastDayAtWork() {
		return lastDayAtWork;
	}

	public void setLastDayAtWork(DateTime lastDayAtWork) {
		this.lastDayAtWork = lastDayAtWork;
	}

	public DateTime getFirstDayAtWork() {
		return firstDayAtWork;
	}

	public void setFirstDayAtWork(DateTime firstDayAtWork) {
		this.firstDayAtWork = firstDayAtWork;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	/**
	 * The keys name the vacation start and end, but they point at the LAST_DAY_OF_WORK and
	 * FIRST_DAY_OF_WORK columns. build stores those in lastDayAtWork and firstDayAtWork
	 * respectively.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("DRIVER_ID", "DRIVER_ID");
		map.put("VACATION_START_DATE", "LAST_DAY_OF_WORK");
		map.put("VACATION_END_DATE", "FIRST_DAY_OF_WORK");
		map.put("VACATION_DAYS", "VACATION_DAYS");
		return map;
	}

	/**
	 * Only the first prefix is applied, and only if it is non-empty. The dates go through
	 * DateTime.getDateTime, and getInt yields 0 for an SQL NULL id or day count.
	 */
	public DriverVacation build(ResultSet resultSet, String...prefix) throws SQLException{
		HashMap<String, String> map = dbColumns();
		if (prefix.length > 0) {
			if (!CommonUtils.isStringEmpty(prefix[0])) {
				map = CommonUtils.prefixDbColumns(map, prefix[0]);
			}
		}
		this.setDriverID(resultSet.getInt(map.get("DRIVER_ID")));
		this.setLastDayAtWork(DateTime.getDateTime(resultSet.getDate(map.get("VACATION_START_DATE"))));		
		this.setFirstDayAtWork(DateTime.getDateTime(resultSet.getDate(map.get("VACATION_END_DATE"))));		
		this.setDays(resultSet.getInt(map.get("VACATION_DAYS")));		
		return this;
	}
}
