package quadaza.com.globalutilities.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * This POJO represents a note, together with the contacts it was created for,
 * created by and last modified by, and the matching timestamps.
 * 
 * @see #build(java.sql.ResultSet, String...)
 */
public class Note{

	private boolean isArchived;
	private Contact createdFor;
	private Contact createdBy;
	private Contact lastModifiedBy;
	private DateTime createdDateTime;
	private DateTime lastModifiedDateTime;
	private String notes;
	
	public boolean isArchived() {
		return isArchived;
	}
	public void setArchived(boolean isArchived) {
		this.isArchived = isArchived;
	}
	public Contact getCreatedFor() {
		return createdFor;
	}
	public void setCreatedFor(Contact createdFor) {
		this.createdFor = createdFor;
	}
	public Contact getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(Contact createdBy) {
		this.createdBy = createdBy;
	}
	public Contact getLastModifiedBy() {
		return lastModifiedBy;
	}
	public void setLastModifiedBy(Contact lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}
	public DateTime getCreatedDateTime() {
		return createdDateTime;
	}
	public void setCreatedDateTime(DateTime createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
	public DateTime getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}
	public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	/**
	 * This is a helper function for the names of the note columns
	 * 
	 * @return Hashmap of key to column name
	 */
	private HashMap<String, String> dbColumns(){
		// Each key maps to the identical column name. Of these, build looks up only IS_ARCHIVED,
		// CREATED_DATETIME, LAST_MODIFIED_DATETIME and NOTES.
		HashMap<String, String> dbCol = new HashMap<String, String>();
		dbCol.put("IS_ARCHIVED", "IS_ARCHIVED");
		dbCol.put("CREATED_FOR_SOURCE_TYPE", "CREATED_FOR_SOURCE_TYPE");
		dbCol.put("CREATED_FOR_SOURCE_ID", "CREATED_FOR_SOURCE_ID");
		dbCol.put("CREATED_BY_SOURCE_TYPE", "CREATED_BY_SOURCE_TYPE");
		dbCol.put("CREATED_BY_SOURCE_ID", "CREATED_BY_SOURCE_ID");
		dbCol.put("LAST_MODIFIED_BY_SOURCE_TYPE", "LAST_MODIFIED_BY_SOURCE_TYPE");
		dbCol.put("LAST_MODIFIED_BY_SOURCE_ID", "LAST_MODIFIED_BY_SOURCE_ID");
		dbCol.put("CREATED_DATETIME", "CREATED_DATETIME");
		dbCol.put("LAST_MODIFIED_DATETIME", "LAST_MODIFIED_DATETIME");
		dbCol.put("NOTES", "NOTES");
		return dbCol;
	}
	
	/**
	 * This builds Note object from passed result set. The contacts are read from
	 * the CREATED_FOR, CREATED_BY and LAST_MODIFIED_BY prefixed columns.
	 * 
	 * @param resultSet	JDBC result set holding the note columns
	 * @param prefixStrings Not used
	 * 
	 * @return Note object from passed result set
	 * @throws SQLException
	 */
	public Note build(ResultSet resultSet, String...prefixStrings) throws SQLException {
		ResultSet rs =resultSet;
		
		HashMap<String, String> dbCol = dbColumns();
		
		// Reads the row the cursor is on, so the caller must have moved it there first; a NULL
		// IS_ARCHIVED reads as false.
		setArchived(rs.getBoolean(dbCol.get("IS_ARCHIVED")));
		// Each contact is a fresh object built at minimum detail from the columns under its own
		// prefix.
		setCreatedFor(new Contact().build(rs, false, ObjectDetailLevel.MINIMUM_DETAILS, "CREATED_FOR"));
		setCreatedBy(new Contact().build(rs, false, ObjectDetailLevel.MINIMUM_DETAILS, "CREATED_BY"));
		setLastModifiedBy(new Contact().build(rs, false, ObjectDetailLevel.MINIMUM_DETAILS, "LAST_MODIFIED_BY"));
		// A NULL timestamp is passed on as null to the DateTime constructor.
		setCreatedDateTime(new DateTime(rs.getTimestamp(dbCol.get("CREATED_DATETIME"))));
		setLastModifiedDateTime(new DateTime(rs.getTimestamp(dbCol.get("LAST_MODIFIED_DATETIME"))));
		setNotes(rs.getString(dbCol.get("NOTES")));
		
		// Fills and returns this instance rather than a new one, overwriting any earlier values.
		return this;
	}

	@Override
	public String toString() {
		// Returns the raw notes text, which is null when the NOTES column was NULL.
		return getNotes();
	}
	
}
