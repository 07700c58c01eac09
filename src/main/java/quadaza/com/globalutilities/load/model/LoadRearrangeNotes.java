/*
 * Records one reordering of a driver's loads for a shift: who made it, when, the notes, and the
 * load order before and after. build fills only the single-value details from a ResultSet row. The
 * two load orders are filled afterwards, either as whole lists or one load at a time through the
 * add methods.
 */
package quadaza.com.globalutilities.load.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

public class LoadRearrangeNotes implements Serializable{

	private static final long serialVersionUID = -6724998539152153586L;
	private int loadRearrangeId;
	private Driver driver;
	private DateTime driverShiftDate;
	private Contact createdBy;
	private DateTime createdDateTime;
	/**
	 * A load's position in the list is its place in the order, so loads must be added in sequence.
	 */
	private ArrayList<Load> loadOrderOld;
	private ArrayList<Load> loadOrderNew;
	private String notes;

	public int getLoadRearrangeId() {
		return loadRearrangeId;
	}

	public void setLoadRearrangeId(int loadRearrangeId) {
		this.loadRearrangeId = loadRearrangeId;
	}

	public Driver getDriver() {
		return driver;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public DateTime getDriverShiftDate() {
		return driverShiftDate;
	}

	public void setDriverShiftDate(DateTime driverShiftDate) {
		this.driverShiftDate = driverShiftDate;
	}

	public Contact getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Contact createdBy) {
		this.createdBy = createdBy;
	}

	public DateTime getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(DateTime createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public ArrayList<Load> getLoadOrderOld() {
		return loadOrderOld;
	}

	public void setLoadOrderOld(ArrayList<Load> loadOrderOld) {
		this.loadOrderOld = loadOrderOld;
	}
	
	/**
	 * Creates the list on first use, so the getter returns null until a load is added or a list is
	 * set.
	 */
	public void addLoadOrderOld(Load load) {
		if (this.loadOrderOld == null){
			this.loadOrderOld = new ArrayList<Load>();
		}
		this.loadOrderOld.add(load);
	}

	public ArrayList<Load> getLoadOrderNew() {
		return loadOrderNew;
	}

	public void setLoadOrderNew(ArrayList<Load> loadOrderNew) {
		this.loadOrderNew = loadOrderNew;
	}
	
	public void addLoadOrderNew(Load load) {
		if (this.loadOrderNew == null){
			this.loadOrderNew = new ArrayList<Load>();
		}
			this.loadOrderNew.add(load);
	}

	/**
	 * The driver is built from its id alone. The shift date is read through getDate, which keeps
	 * the date without a time of day. SourceType.valueOf throws if CREATED_BY_SOURCE_TYPE is null
	 * or unknown.
	 */
	public LoadRearrangeNotes build(ResultSet rs) throws SQLException {

		setLoadRearrangeId(rs.getInt("LOAD_REARRANGE_ID"));
		setDriver(new Driver(rs.getInt("DRIVER_ID")));
		setDriverShiftDate(new DateTime(rs.getDate("DRIVER_SHIFT_DATE")));
		setCreatedBy(new Contact(rs.getString("FIRST_NAME"), rs.getString("LAST_NAME"),
				rs.getInt("CREATED_BY_SOURCE_ID"), SourceType.valueOf(rs.getString("CREATED_BY_SOURCE_TYPE"))));
		setCreatedDateTime(new DateTime(rs.getTimestamp("CREATED_DATETIME")));
		setNotes(rs.getString("NOTES"));

		return this;
	}
}
