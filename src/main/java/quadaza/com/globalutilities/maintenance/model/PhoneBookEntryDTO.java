/*
 * Slim form of PhoneBookEntry that holds an id, a source type and id, a name and two numeric
 * phones. build reads these six fields from the current ResultSet row every time, with no detail
 * levels, after applying the optional prefix to the column names.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class PhoneBookEntryDTO implements Serializable{
	private int id;	
	private String sourceType;	
	private int sourceId;
	private String name;
	private long phone1;
	private long phone2;
	
	public PhoneBookEntryDTO() {
		super();
	}
	public PhoneBookEntryDTO(String sourceType, int sourceId) {
		super();
		this.sourceType = sourceType;
		this.sourceId = sourceId;
	}
	public PhoneBookEntryDTO(long phone1, long phone2, String name){
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	
	
	
	private HashMap<String,String> dbColumns() {
		HashMap<String, String> dbCols = new HashMap<String, String>();
		
		dbCols.put("PHONEBOOK_ID","PHONEBOOK_ID");		
		dbCols.put("SOURCE_ID","SOURCE_ID");	
		dbCols.put("SOURCE_TYPE","SOURCE_TYPE");
		dbCols.put("NAME","NAME");
		dbCols.put("PHONE_1","PHONE_1");
		dbCols.put("PHONE_2","PHONE_2");
		dbCols.put("EMAIL_1","EMAIL_1");
		dbCols.put("EMAIL_2","EMAIL_2");
		
		
		return dbCols;
	}
	/**
	 * Every field the class holds is read on each call, so the row must provide PHONEBOOK_ID,
	 * NAME, PHONE_1, PHONE_2, SOURCE_ID and SOURCE_TYPE under their possibly prefixed names, or
	 * the lookup throws an SQLException.
	 */
	public PhoneBookEntryDTO build(ResultSet result,String... prefix) throws SQLException{	
		HashMap<String, String> dbColumns = dbColumns();
		
		// Only the first prefix is applied; an empty one keeps the bare column names.
		if(prefix.length>0 && !CommonUtils.isStringEmpty(prefix[0])){ 
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
		}

		
		this.setId(result.getInt(dbColumns.get("PHONEBOOK_ID")));		 
		this.setName(result.getString(dbColumns.get("NAME")));
		// A SQL NULL phone arrives as 0 from getLong, and a NULL SOURCE_ID arrives as 0 from
		// getInt.
		this.setPhone1(result.getLong(dbColumns.get("PHONE_1")));
		this.setPhone2(result.getLong(dbColumns.get("PHONE_2")));		
		
		this.setSourceId(result.getInt(dbColumns.get("SOURCE_ID")));
		this.setSourceType(result.getString(dbColumns.get("SOURCE_TYPE")));		
		return this;
	}
	
	
}
