/*
 * Holds one operator record: a numeric id, a Contact, an activity flag, notes, a number, a host
 * id, and lists of groups, phone-book entries and commodity ids and names. build fills an instance
 * from the current row of a JDBC ResultSet. It looks up columns through the map from dbColumns,
 * renamed by an optional prefix, and hands the contact columns to Contact.build with the same
 * detail level and prefix. The lists and the creator id have no column mapping and change only
 * through their setters.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.Group;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Class to store operator information.
 */
public class Operator implements Serializable{

	private int id;	
	private Contact contact;
	/**
	 * Defaults to true, so an operator built below ALL_DETAILS stays active whatever IS_ACTIVE
	 * holds in the row.
	 */
	private Boolean isActive = true;
	private String notes;
	private ArrayList<Group> operatorGroupList; 
	private ArrayList<PhoneBookEntry> phoneBookList;
	
	private String number;
	private int createdBy;
	private ArrayList<Integer> commodityList;
	private ArrayList<String> commodityNameList;
	/**
	 * Defaults to false; its getter and setter drop the "is" prefix, unlike getIsActive.
	 */
	private Boolean isApiPartialUpdate=false;
	private String hostID;	
	
	
	public Operator(){
		super();
	}
	/**
	 * The contact is given the same id as the operator and SourceType.OPERATOR, so both are keyed
	 * alike.
	 */
	public Operator(int id, String firstName){
		this.id=id;
		this.contact = new Contact(firstName, id,SourceType.OPERATOR);
	}
	
	public Boolean getApiPartialUpdate() {
		return isApiPartialUpdate;
	}

	public void setApiPartialUpdate(Boolean isApiPartialUpdate) {
		this.isApiPartialUpdate = isApiPartialUpdate;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Contact getContact() {
		return this.contact;
	}
	public void setContact(Contact contact) {
		this.contact = contact;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public ArrayList<PhoneBookEntry> getPhoneBookList() {
		return this.phoneBookList;
	}
	public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
		this.phoneBookList = phoneBookList;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}	
	public ArrayList<Integer> getCommodityList() {
		return commodityList;
	}
	public void setCommodityList(ArrayList<Integer> commodityList) {
		this.commodityList = commodityList;
	}		
	public ArrayList<Group> getOperatorGroupList() {
		return operatorGroupList;
	}
	public void setOperatorGroupList(ArrayList<Group> operatorGroupList) {
		this.operatorGroupList = operatorGroupList;
	}
	public int getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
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
	/**
	 * Built fresh on each call, so the prefixing done in build never alters the names seen by a
	 * later call.
	 */
	private HashMap<String,String> dbColumns() {
		HashMap<String, String> dbCols = new HashMap<String, String>(); 
		dbCols.put("OPERATOR_ID","OPERATOR_ID");
		dbCols.put("IS_ACTIVE","IS_ACTIVE");
		dbCols.put("NOTES","NOTES");
		dbCols.put("NUMBER","NUMBER");
		dbCols.put("HOST_ID","HOST_ID");
		return dbCols;
	}
	
	/**
	 * Fills this instance from the current row and returns it, so calls can be chained on a new
	 * Operator. objectDetailLevel must not be null because its equals method is called, and an
	 * SQLException from any column lookup propagates to the caller.
	 */
	public Operator build(ResultSet result, ObjectDetailLevel objectDetailLevel, String... prefix) throws SQLException {
		HashMap<String, String> dbColumns = this.dbColumns();
		// HOST_ID is read before the prefix is applied, so it is looked up under its bare name
		// even when build receives a prefix.
		if(CommonDatabaseUtils.isThere(result, dbColumns.get("HOST_ID"))){
			 setHostID(result.getString(dbColumns.get("HOST_ID")));
		}
		// Only the first prefix is used; an absent or empty prefix leaves the column names as they
		// are.
		if(prefix.length>0 && !CommonUtils.isStringEmpty(prefix[0])){ 
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
		}
		
		
		this.setId(result.getInt(dbColumns.get("OPERATOR_ID")));
		
		Contact contactObj = new Contact();
		// The whole prefix array is passed on, so the contact columns are resolved with the same
		// prefix as the operator's.
		contactObj = contactObj.build(result, true, objectDetailLevel,prefix);
		this.setContact(contactObj);
		
		// At any other level IS_ACTIVE, NOTES and NUMBER are not read, and these fields keep their
		// current values, such as the true default of isActive.
		if(objectDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)){
			
			// getBoolean returns false for SQL NULL, so a null IS_ACTIVE marks the operator
			// inactive.
			this.setIsActive(result.getBoolean(dbColumns.get("IS_ACTIVE")));		
			this.setNotes(result.getString(dbColumns.get("NOTES")));			
			this.setNumber(result.getString(dbColumns.get("NUMBER")));
		
		}
		return this;
	}
	
}
