/*
 * Holds one terminal's record and fills it from a JDBC result set row through build, which reads
 * more columns the higher the requested detail level. MINIMUM_DETAILS yields the host id, id and
 * contact; BASIC_DETAILS adds coordinates, averages, the generic email address, the ticket header
 * and up to five DVIR email addresses; any other level also adds a Resource, the status and the
 * last-modified time. Column names come from a fixed map that CommonUtils.prefixDbColumns can
 * rewrite when a non-empty prefix is given. Equality and hashing rest on the id alone.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * This class represents TERMINAL table in Database.
 */
public class Terminal implements Serializable {
	
	private Contact contact;
	private Resource resource;
	private ArrayList<PhoneBookEntry> phoneBookList;
	/**
	 * Sole basis for equals and hashCode; stays 0 when the no-argument constructor is used and no
	 * setter or build follows.
	 */
	private int id;
	/**
	 * Defaults to false and is filled from STATUS only when build runs past BASIC_DETAILS.
	 */
	private Boolean isActive = false;
	private int averageSpeed;
	private int averageBarrelsPerLoad;
	private int actualAveragePerLoad;
	private String genericTerminalEmailAddress;
	/**
	 * Stays null until the first address is added, so callers of the getter must handle null as
	 * well as an empty list.
	 */
	private ArrayList<String> dvirEmailAddressList;
	private String customTicketHeader;
	private ArrayList<Integer> commodityList;
	private ArrayList<String> commodityNameList;
	private String hostID;
	/**
	 * Defaults to false; build never sets it.
	 */
	private Boolean isApiPartialUpdate = false;
	private DateTime lastModifiedDateTime;
	
	private Document customLogoImage;
	
	/**
	 * Default constructor for TERMINAL
	 */
	public Terminal() {
	}
	
	/**
	 * Overloaded constructor for TERMINAL.
	 * 
	 * @param id Represents TERMINAL_ID column for TERMINAL table.
	 */
	public Terminal(int id) {
		this.id = id;	
	}
	
	
	/**
	 * Overloaded constructor for TERMINAL.
	 * 
	 * @param id Represents TERMINAL_ID column for TERMINAL table.
	 * @param name Represents NAME in CONTACT table.
	 */
	public Terminal(int id, String name) {
		this.id = id;
		// The Contact is created from the given name and id, tagged with SourceType.TERMINAL.
		this.contact = new Contact(name, id, SourceType.TERMINAL);
	}
	
	/**
	 * Overloaded constructor for TERMINAL.
	 * 
	 * @param id Represents TERMINAL_ID column for TERMINAL table.
	 * @param name Represents CONTACT table.
	 */
	public Terminal(int id, Contact name) {	
		this.id = id;
		this.contact = name;		
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}

	
	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}
	
	
	/**
	 * @return the resource
	 */
	public Resource getResource() {
		return resource;
	}

	/**
	 * @param resource the resource to set
	 */
	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public ArrayList<PhoneBookEntry> getPhoneBookList() {
		return phoneBookList;
	}

	public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
		this.phoneBookList = phoneBookList;
	}
	
	

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public int getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(int averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public int getAverageBarrelsPerLoad() {
		return averageBarrelsPerLoad;
	}

	public void setAverageBarrelsPerLoad(int averageBarrelsPerLoad) {
		this.averageBarrelsPerLoad = averageBarrelsPerLoad;
	}

	public int getActualAveragePerLoad() {
		return actualAveragePerLoad;
	}

	public void setActualAveragePerLoad(int actualAveragePerLoad) {
		this.actualAveragePerLoad = actualAveragePerLoad;
	}

	public String getGenericTerminalEmailAddress() {
		return genericTerminalEmailAddress;
	}

	public void setGenericTerminalEmailAddress(
			String genericTerminalEmailAddress) {
		this.genericTerminalEmailAddress = genericTerminalEmailAddress;
	}

	public ArrayList<String> getDvirEmailAddressList() {
		return dvirEmailAddressList;
	}

	public void setDvirEmailAddressList(ArrayList<String> dvirEmailAddressList) {
		this.dvirEmailAddressList = dvirEmailAddressList;
	}

	public void addDvirEmailAddressToList(String emailAddress)
	{
		// Created lazily, so the list exists only after at least one add; nulls and duplicates are
		// appended as given.
		if(dvirEmailAddressList == null)
			dvirEmailAddressList = new ArrayList<>();
		
		dvirEmailAddressList.add(emailAddress);
	}

	/**
	 * This method initializes map for DB column names for TERMINAL.
	 * @return
	 */
	private HashMap<String, String> dbColumns() {
		// Each key maps to the same column name; lookups in build always use the bare keys, so a
		// prefixed map must keep those keys and change only the values.
		HashMap<String, String> dbColumns = new HashMap<String, String>();
		dbColumns.put("TERMINAL_ID", "TERMINAL_ID");
		dbColumns.put("HOST_ID", "HOST_ID");
		dbColumns.put("STATUS", "STATUS");
		dbColumns.put("AVERAGE_SPEED", "AVERAGE_SPEED");
		dbColumns.put("AVERAGE_BARRELS_PER_LOAD", "AVERAGE_BARRELS_PER_LOAD");
		dbColumns.put("ACTUAL_AVERAGE_BARRELS_PER_LOAD", "ACTUAL_AVERAGE_BARRELS_PER_LOAD");
		dbColumns.put("GENERIC_TERMINAL_EMAIL_ADDRESS", "GENERIC_TERMINAL_EMAIL_ADDRESS");
		dbColumns.put("DVIR_EMAIL_ADDRESS_1", "DVIR_EMAIL_ADDRESS_1");
		dbColumns.put("DVIR_EMAIL_ADDRESS_2", "DVIR_EMAIL_ADDRESS_2");
		dbColumns.put("DVIR_EMAIL_ADDRESS_3", "DVIR_EMAIL_ADDRESS_3");
		dbColumns.put("DVIR_EMAIL_ADDRESS_4", "DVIR_EMAIL_ADDRESS_4");
		dbColumns.put("DVIR_EMAIL_ADDRESS_5", "DVIR_EMAIL_ADDRESS_5");
		dbColumns.put("CUSTOM_TICKET_HEADER", "CUSTOM_TICKET_HEADER");
		dbColumns.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");
		
		return dbColumns;
	}

	/**
	 * Builds TERMINAL object from given result set.
	 * 
	 * @param resultSet
	 * @param level
	 * @return TERMINAL object.
	 * @throws SQLException
	 */
	public Terminal build(ResultSet resultSet, ObjectDetailLevel level, String ... prefix) throws SQLException {
		// A fresh map is built on each call. HOST_ID is looked up before any prefix is applied, so
		// it is read under its bare name and only when the column exists. The columns after it are
		// read unconditionally, and a missing column raises SQLException.
		HashMap<String, String> dbColumns = this.dbColumns();
		
		//Start: Common Columns
		if(CommonDatabaseUtils.isThere(resultSet, dbColumns.get("HOST_ID")))
			this.setHostID(resultSet.getString(dbColumns.get("HOST_ID")));
		//End: Common Columns
		
		if(prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0]))
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
		
		this.setId(resultSet.getInt(dbColumns.get("TERMINAL_ID")));
		// The contact is built from the same row with the same level and prefix arguments.
		this.setContact(new Contact().build(resultSet, true, level, prefix));
		
		// At MINIMUM_DETAILS the geocode, averages, email addresses, resource and status keep
		// their defaults.
		if(level.equals(ObjectDetailLevel.MINIMUM_DETAILS))
			return this;
		
		// latitude and longitude are read by fixed names with no prefix; an SQL NULL comes back
		// from getDouble as 0.0.
		this.getContact().setGeocode(new GeoCode(resultSet.getDouble("latitude") , resultSet.getDouble("longitude")));
		this.setAverageSpeed(resultSet.getInt(dbColumns.get("AVERAGE_SPEED")));
		this.setAverageBarrelsPerLoad(resultSet.getInt(dbColumns.get("AVERAGE_BARRELS_PER_LOAD")));
		this.setActualAveragePerLoad(resultSet.getInt(dbColumns.get("ACTUAL_AVERAGE_BARRELS_PER_LOAD")));
		this.setGenericTerminalEmailAddress(resultSet.getString(dbColumns.get("GENERIC_TERMINAL_EMAIL_ADDRESS")));
		this.setCustomTicketHeader(resultSet.getString(dbColumns.get("CUSTOM_TICKET_HEADER")));
		
		// i runs 0 to 4, giving columns DVIR_EMAIL_ADDRESS_1 to _5. If only _1 and _3 hold text,
		// the list gains two entries in that order. Calling build again on the same object appends
		// to any entries already there.
		for(int i = 0; i < 5; i++)
		{
			if(!CommonUtils.isStringEmpty(resultSet.getString(dbColumns.get("DVIR_EMAIL_ADDRESS_" + (i+1)))))
				addDvirEmailAddressToList(resultSet.getString(dbColumns.get("DVIR_EMAIL_ADDRESS_" + (i+1))));
		}
		
		// BASIC_DETAILS stops here, leaving resource, status and last-modified time unset.
		if(level.equals(ObjectDetailLevel.BASIC_DETAILS))
			return this;
		
		// All resource columns are read by fixed names, unaffected by the prefix.
		Resource resource = new Resource();
		resource.setCategory(CommonUtils.trim(resultSet.getString("CATEGORY")));
		resource.setCategoryId(resultSet.getInt("CATEGORY_ID"));
		resource.setId(resultSet.getInt("RESOURCE_ID"));
		resource.setColor(resultSet.getInt("IMAGE_COLOR"));
		resource.setAlpha(resultSet.getFloat("IMAGE_ALPHA"));
		resource.setRed(resultSet.getFloat("IMAGE_RED"));
		resource.setGreen(resultSet.getFloat("IMAGE_GREEN"));
		resource.setBlue(resultSet.getFloat("IMAGE_BLUE"));
		resource.setFilepath(CommonUtils.trim(resultSet.getString("FILEPATH")));
		
		this.setResource(resource);
		// getBoolean returns false for an SQL NULL.
		this.setIsActive(resultSet.getBoolean(dbColumns.get("STATUS")));
		this.setLastModifiedDateTime(new DateTime(resultSet.getTimestamp(dbColumns.get("LAST_MODIFIED_DATE"))));
		
		return this;
	}

	
	/**
	 * @return the contact name
	 */
	@Override
	public String toString() {
		// Gives an empty string when no contact has been set.
		return contact == null ? "":contact.toString();
	}

	public ArrayList<Integer> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(ArrayList<Integer> commodityList) {
		this.commodityList = commodityList;
	}

	public ArrayList<String> getCommodityNameList() {
		return commodityNameList;
	}

	public void setCommodityNameList(ArrayList<String> commodityNameList) {
		this.commodityNameList = commodityNameList;
	}

	public final String getHostID() {
		return hostID;
	}

	public final void setHostID(String hostID) {
		this.hostID = hostID;
	}

	public Boolean getIsApiPartialUpdate() {
		return isApiPartialUpdate;
	}

	public void setIsApiPartialUpdate(Boolean isApiPartialUpdate) {
		this.isApiPartialUpdate = isApiPartialUpdate;
	}

	public DateTime getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(DateTime lastModifiedDate) {
		this.lastModifiedDateTime = lastModifiedDate;
	}

	public Document getCustomLogoImage() {
		return customLogoImage;
	}

	public void setCustomLogoImage(Document customLogoImage) {
		this.customLogoImage = customLogoImage;
	}

	public String getCustomTicketHeader() {
		return customTicketHeader;
	}

	public void setCustomTicketHeader(String customTicketHeader) {
		this.customTicketHeader = customTicketHeader;
	}

	@Override
	public boolean equals(Object obj) {
		
		if(this == obj)
			return true;
		
		if(!(obj instanceof Terminal))
            return false;
		
		Terminal terminal = (Terminal) obj;
		
		// Only ids are compared, so two terminals with different contacts but the same id are
		// equal.
		return this.id == terminal.id;
	}
	
	@Override
	public int hashCode() {
		// Hashes only the id, in step with equals.
		return Objects.hash(this.id);
	}
}
