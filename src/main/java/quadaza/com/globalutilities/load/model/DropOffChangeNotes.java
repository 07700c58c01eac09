/*
 * Holds one recorded change of a load's drop-off: who made it, when, the free-text notes, the
 * drop-off before and after, and a reroute-indication flag. The object is filled either through
 * its setters or from the current row of a JDBC ResultSet by build. build returns the same object,
 * so a caller can write new DropOffChangeNotes().build(rs).
 */
package quadaza.com.globalutilities.load.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

public class DropOffChangeNotes implements Serializable {

	private static final long serialVersionUID = -5050096999049488658L;
	private int loadId;
	private DateTime createdDateTime;
	private String notes;
	private Contact createdBy;
	private DropOff dropOffOld;
	private DropOff dropOffNew;
	/**
	 * Starts as false rather than null, so the getter gives false for an object that never went
	 * through build or the setter.
	 */
	private Boolean isShowRerouteIndication = false;

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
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

	public Contact getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Contact createdBy) {
		this.createdBy = createdBy;
	}

	public DropOff getDropOffOld() {
		return dropOffOld;
	}

	public void setDropOffOld(DropOff dropOffOld) {
		this.dropOffOld = dropOffOld;
	}

	public DropOff getDropOffNew() {
		return dropOffNew;
	}

	public void setDropOffNew(DropOff dropOffNew) {
		this.dropOffNew = dropOffNew;
	}

	public Boolean getIsShowRerouteIndication() {
		return isShowRerouteIndication;
	}

	public void setIsShowRerouteIndication(Boolean isShowRerouteIndication) {
		this.isShowRerouteIndication = isShowRerouteIndication;
	}

	/**
	 * Reads the row the ResultSet is already positioned on and does not move the cursor.
	 * SourceType.valueOf throws if CREATED_BY_SOURCE_TYPE is null or names no enum constant. The
	 * JDBC getInt calls give 0 for a NULL load or drop-off id rather than failing.
	 */
	public DropOffChangeNotes build(ResultSet rs) throws SQLException {
		setLoadId(rs.getInt("LOAD_ID"));
		setCreatedBy(new Contact(rs.getString("CREATED_BY_NAME"),
				rs.getInt("CREATED_BY_SOURCE_ID"), SourceType.valueOf(rs.getString("CREATED_BY_SOURCE_TYPE"))));
		setCreatedDateTime(new DateTime(rs.getTimestamp("CREATED_DATETIME")));
		setNotes(rs.getString("NOTES"));
		setDropOffOld(new DropOff(rs.getInt("DROP_OFF_ID_OLD"), rs.getString("DROP_OFF_OLD_NAME")));
		setDropOffNew(new DropOff(rs.getInt("DROP_OFF_ID_NEW"), rs.getString("DROP_OFF_NEW_NAME")));
		setDropOffNew(new DropOff(rs.getInt("DROP_OFF_ID_NEW"), rs.getString("DROP_OFF_NEW_NAME")));
		// getBoolean gives false for SQL NULL, which matches the field's default.
		setIsShowRerouteIndication(rs.getBoolean("IS_SHOW_OD_REROUTE_INDICATION"));
		return this;
	}
}
