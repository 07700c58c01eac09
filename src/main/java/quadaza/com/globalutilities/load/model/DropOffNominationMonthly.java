/*
 * Carries a drop-off's nominated goals for one year and month: gross barrels, average gravity and
 * average sulphur, each paired with a month-to-date figure. build reads the year, month and three
 * goals from the current ResultSet row, looking up each column name in the map from dbColumns. The
 * month-to-date figures are not read there and must be set separately.
 */
package quadaza.com.globalutilities.load.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class DropOffNominationMonthly {

	private int year;
	private int month;
	private double grossBarrelsGoal;
	private double grossBarrelsMonthToDate;
	private double averageGravityGoal;
	private double averageGravityMonthToDate;
	private double averageSulphurGoal;
	private double averageSulphurMonthToDate;

	public DropOffNominationMonthly(){};
	
	public DropOffNominationMonthly(int year, int month) {
		this.year = year;
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public double getGrossBarrelsGoal() {
		return grossBarrelsGoal;
	}

	public void setGrossBarrelsGoal(double grossBarrelsGoal) {
		this.grossBarrelsGoal = grossBarrelsGoal;
	}

	public double getGrossBarrelsMonthToDate() {
		return grossBarrelsMonthToDate;
	}

	public void setGrossBarrelsMonthToDate(double grossBarrelsMonthToDate) {
		this.grossBarrelsMonthToDate = grossBarrelsMonthToDate;
	}

	public double getAverageGravityGoal() {
		return averageGravityGoal;
	}

	public void setAverageGravityGoal(double averageGravityGoal) {
		this.averageGravityGoal = averageGravityGoal;
	}

	public double getAverageGravityMonthToDate() {
		return averageGravityMonthToDate;
	}

	public void setAverageGravityMonthToDate(double averageGravityMonthToDate) {
		this.averageGravityMonthToDate = averageGravityMonthToDate;
	}

	public double getAverageSulphurGoal() {
		return averageSulphurGoal;
	}

	public void setAverageSulphurGoal(double averageSulphurGoal) {
		this.averageSulphurGoal = averageSulphurGoal;
	}

	public double getAverageSulphurMonthToDate() {
		return averageSulphurMonthToDate;
	}

	public void setAverageSulphurMonthToDate(double averageSulphurMonthToDate) {
		this.averageSulphurMonthToDate = averageSulphurMonthToDate;
	}

	/**
	 * Maps each logical key to its column name, and here each key maps to the identical name.
	 * Renaming a column means changing only the value in this map.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> colList = new HashMap<String, String>();

		colList.put("YEAR", "YEAR");
		colList.put("MONTH", "MONTH");
		colList.put("GROSS_BARREL_GOAL", "GROSS_BARREL_GOAL");
		colList.put("AVERAGE_GRAVITY_GOAL", "AVERAGE_GRAVITY_GOAL");
		colList.put("AVERAGE_SULPHUR_GOAL", "AVERAGE_SULPHUR_GOAL");

		return colList;
	}

	/**
	 * Fills this object from the row the cursor is on and returns it for chaining. getInt and
	 * getDouble give 0 for SQL NULL, so a missing goal reads as zero rather than failing. The
	 * month-to-date fields keep whatever values they already had.
	 */
	public DropOffNominationMonthly build(ResultSet rs) throws SQLException {

		HashMap<String, String> colList = dbColumns();

		this.setYear(rs.getInt(colList.get("YEAR")));
		this.setMonth(rs.getInt(colList.get("MONTH")));
		this.setGrossBarrelsGoal(rs.getDouble(colList.get("GROSS_BARREL_GOAL")));
		this.setAverageGravityGoal(rs.getDouble(colList.get("AVERAGE_GRAVITY_GOAL")));
		this.setAverageSulphurGoal(rs.getDouble(colList.get("AVERAGE_SULPHUR_GOAL")));
		
		return this;
	}
}
