/*
 * Lighter counterpart of Operator that holds only an id, a ContactDTO, an activity flag and a
 * number. build fills it from the current ResultSet row with the same prefix handling as Operator.
 * toString then renders a short label from whichever of these fields are filled.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.ContactDTO;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;

public class OperatorDTO implements Serializable{
	private int id;	
	private ContactDTO contactDTO;	
	private Boolean isActive = true;
	private String number;
	
	public OperatorDTO(){
		super();
	}
	/**
	 * The contact shares the operator id and SourceType.OPERATOR, as in Operator's matching
	 * constructor.
	 */
	public OperatorDTO(int id, String firstName){
		this.id=id;
		this.contactDTO = new ContactDTO(id, SourceType.OPERATOR, firstName);
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public ContactDTO getContactDTO() {
		return contactDTO;
	}
	public void setContactDTO(ContactDTO contactDTO) {
		this.contactDTO = contactDTO;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}	
	
	private HashMap<String,String> dbColumns() {
		HashMap<String, String> dbCols = new HashMap<String, String>(); 
		dbCols.put("OPERATOR_ID","OPERATOR_ID");
		dbCols.put("IS_ACTIVE","IS_ACTIVE");
		dbCols.put("NUMBER","NUMBER");
		return dbCols;
	}
	
	/**
	 * Unlike Operator.build, no HOST_ID is read, and the contact is always built at BASIC_DETAILS
	 * whatever objectDetailLevel is.
	 */
	public OperatorDTO build(ResultSet result, ObjectDetailLevel objectDetailLevel, String... prefix) throws SQLException {
		HashMap<String, String> dbColumns = this.dbColumns();
		
		// Only prefix[0] counts; an empty first prefix keeps the bare column names.
		if(prefix.length>0 && !CommonUtils.isStringEmpty(prefix[0])){ 
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
		}
		
		
		this.setId(result.getInt(dbColumns.get("OPERATOR_ID")));
		
		ContactDTO contactDTOObj = new ContactDTO();
		contactDTOObj = contactDTOObj.build(result, ObjectDetailLevel.BASIC_DETAILS,prefix);
		this.setContactDTO(contactDTOObj);
		
		// Only ALL_DETAILS reads IS_ACTIVE and NUMBER; at other levels both fields keep their
		// current values.
		if(objectDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)){
			
			this.setIsActive(result.getBoolean(dbColumns.get("IS_ACTIVE")));			
			this.setNumber(result.getString(dbColumns.get("NUMBER")));
		
		}
		return this;
	}
	
	
	
	@Override
	public String toString(){
		StringBuilder str = new StringBuilder("(");
		str.append(id).append(")");
		
		if(!CommonUtils.isStringEmpty(number)){
			str.append("# ").append(number);
		}
		if(contactDTO != null){
			str.append(" ").append(contactDTO.toString());
		}		
		return str.toString();
	}
	
	
}
