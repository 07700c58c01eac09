/*
 * Represents one phone-book entry: a contact name with two numeric phones, two emails and their
 * carriers, the source it belongs to (type, id and name), and an optional category. build reads
 * the current ResultSet row in three tiers chosen by ObjectDetailLevel, and each tier adds columns
 * to the one before it. Contact groups, terminals, the two Notification objects and
 * markForDeletion have no column mapping and change only through their setters.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.model.Notification;
import quadaza.com.globalutilities.utils.CommonUtils;

public class PhoneBookEntry implements Serializable{

	/**
	 * Defaults to false; build never touches it, so only setMarkForDeletion changes it.
	 */
	private Boolean markForDeletion=false;
	
	private int id;		
	private String sourceType;	
	private int sourceId;
	private String sourceName;
	private List<CodeTypes> contactGroupList; 
	private String name;
	/**
	 * Phones are held as long values, so leading zeros and formatting are not kept, and a SQL NULL
	 * in PHONE_1 or PHONE_2 is read as 0.
	 */
	private long phone1;
	private long phone2;
	private String email1;	
	private String email2;
	private List<Terminal> terminalList;
	private String phoneOneCarrier;
	private String phoneTwoCarrier;
	private Notification emailNotification;
	private Notification smsNotification;
	
	/**
	 * Defaults to false and is overwritten only when build reaches its last tier.
	 */
	private Boolean isCategory=false;
	private String categoryName;
	
	public PhoneBookEntry(){
		super();
	}
	public PhoneBookEntry(long phone1, long phone2, String name){
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.name = name;
	}
	public PhoneBookEntry(long phone1, String email1){
		this.phone1 = phone1;
		this.email1 = email1;
	}
	public PhoneBookEntry(String email1){
		this.email1 = email1;
	}
	/**
	 * Ties a new entry to its source only; the id, name and contact details stay at their defaults
	 * until they are set or built.
	 */
	public PhoneBookEntry(String sourceType, int sourceId) {
		super();
		this.sourceType = sourceType;
		this.sourceId = sourceId;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Boolean getMarkForDeletion() {
		return markForDeletion;
	}
	public void setMarkForDeletion(Boolean markForDeletion) {
		this.markForDeletion = markForDeletion;
	}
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
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}	
	public List<CodeTypes> getContactGroupList() {
		return contactGroupList;
	}
	public void setContactGroupList(List<CodeTypes> contactGroupList) {
		this.contactGroupList = contactGroupList;
	}
	public long getPhone1() {
		return phone1;
	}
	public void setPhone1(long phone1) {
		this.phone1 = phone1;
	}
	public long getPhone2() {
		return phone2;
	}
	public void setPhone2(long phone2) {
		this.phone2 = phone2;
	}
	public String getEmail1() {
		return email1;
	}
	public void setEmail1(String email1) {
		this.email1 = email1;
	}
	public String getEmail2() {
		return email2;
	}
	public void setEmail2(String email2) {
		this.email2 = email2;
	}
	public List<Terminal> getTerminalList() {
		return terminalList;
	}
	public void setTerminalList(List<Terminal> terminalList) {
		this.terminalList = terminalList;
	}
	public Boolean getIsCategory() {
		return isCategory;
	}
	public void setIsCategory(Boolean isCategory) {
		this.isCategory = isCategory;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public Notification getEmailNotification() {
		return emailNotification;
	}
	public void setEmailNotification(Notification emailNotification) {
		this.emailNotification = emailNotification;
	}
	public Notification getSmsNotification() {
		return smsNotification;
	}
	public void setSmsNotification(Notification smsNotification) {
		this.smsNotification = smsNotification;
	}
	public String getPhoneOneCarrier() {
		return phoneOneCarrier;
	}
	public void setPhoneOneCarrier(String phoneOneCarrier) {
		this.phoneOneCarrier = phoneOneCarrier;
	}
	public String getPhoneTwoCarrier() {
		return phoneTwoCarrier;
	}
	public void setPhoneTwoCarrier(String phoneTwoCarrier) {
		this.phoneTwoCarrier = phoneTwoCarrier;
	}
	
	
	
	/**
	 * Built fresh on each call so that the prefixing in build cannot carry over into later calls;
	 * CONTACT_PERSON feeds sourceName, not name.
	 */
	private HashMap<String,String> dbColumns() {
		HashMap<String, String> dbCols = new HashMap<String, String>();
		
		dbCols.put("PHONEBOOK_ID","PHONEBOOK_ID");		
		dbCols.put("SOURCE_ID","SOURCE_ID");	
		dbCols.put("SOURCE_TYPE","SOURCE_TYPE");
		dbCols.put("CONTACT_PERSON","CONTACT_PERSON");
		dbCols.put("NAME","NAME");
		dbCols.put("DEPARTMENT","DEPARTMENT");
		dbCols.put("PHONE_1","PHONE_1");
		dbCols.put("PHONE_2","PHONE_2");
		dbCols.put("EMAIL_1","EMAIL_1");
		dbCols.put("EMAIL_2","EMAIL_2");
		dbCols.put("PHONE_1_CARRIER","PHONE_1_CARRIER");
		dbCols.put("PHONE_2_CARRIER","PHONE_2_CARRIER");
		dbCols.put("IS_CATEGORY","IS_CATEGORY");
		dbCols.put("CATEGORY_NAME","CATEGORY_NAME");
		
		return dbCols;
	}
	/**
	 * Fills this instance and returns it. MINIMUM_DETAILS reads only the id and name, and
	 * BASIC_DETAILS adds the phones, emails and carriers. Any other level, such as ALL_DETAILS,
	 * also reads the source id, type and name and the category fields. objectDetailLevel must not
	 * be null.
	 */
	public PhoneBookEntry build(ResultSet result, ObjectDetailLevel objectDetailLevel, String... prefix) throws SQLException{	
		HashMap<String, String> dbColumns = dbColumns();
		
		// Only prefix[0] is applied; an empty first prefix leaves the names unchanged.
		if(prefix.length>0 && !CommonUtils.isStringEmpty(prefix[0])){ 
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
		}

		
		this.setId(result.getInt(dbColumns.get("PHONEBOOK_ID")));		 
		this.setName(result.getString(dbColumns.get("NAME")));
		  
		// Returning here means a row holding only the id and name columns can be read without an
		// SQLException from the later lookups.
		if(objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)){ 
			return this;
		}
		  
		this.setPhone1(result.getLong(dbColumns.get("PHONE_1")));
		this.setPhone2(result.getLong(dbColumns.get("PHONE_2")));		
		this.setEmail1(result.getString(dbColumns.get("EMAIL_1")));
		this.setEmail2(result.getString(dbColumns.get("EMAIL_2")));
		this.setPhoneOneCarrier(result.getString(dbColumns.get("PHONE_1_CARRIER")));
		this.setPhoneTwoCarrier(result.getString(dbColumns.get("PHONE_2_CARRIER")));
		
		
		// Returning here means a row without the source and category columns can still be built at
		// this level.
		if(objectDetailLevel.equals(ObjectDetailLevel.BASIC_DETAILS)){ 
			return this;
		}
		
		this.setSourceId(result.getInt(dbColumns.get("SOURCE_ID")));
		this.setSourceType(result.getString(dbColumns.get("SOURCE_TYPE")));
		// The source's display name comes from CONTACT_PERSON; NAME has already filled name above.
		this.setSourceName(result.getString(dbColumns.get("CONTACT_PERSON")));		
		// getBoolean reads a NULL IS_CATEGORY as false.
		this.setIsCategory(result.getBoolean(dbColumns.get("IS_CATEGORY")));
		this.setCategoryName(result.getString(dbColumns.get("CATEGORY_NAME")));
		
		return this;
	}
	
	
}
