/*
 * Holds one drop-off site's data (contact, operator, account district, tanks, directions, entry
 * point and flags) and fills itself from a JDBC row through build. build reads columns in three
 * tiers chosen by ObjectDetailLevel, hands the same row to the ContactDTO, OperatorDTO and
 * AccountDistrictDTO builders, and returns this so it can be chained after construction. The tank
 * list can be replaced wholesale, grown one tank at a time through setTank, or rebuilt by
 * setTanksListWithSelectedTankInLoadFlag, which flags one tank as selected and adds a placeholder
 * entry when none matches.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.AccountDistrictDTO;
import quadaza.com.globalutilities.crm.model.ContactDTO;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;

public class DropOffDTO implements Serializable, Cloneable{

	private static final long serialVersionUID = 3394407523408941701L;
	private int id;
	/**
	 * Starts as null until set or read by build, unlike the three Boolean flags below, which start
	 * as false.
	 */
	private Boolean isActive;
	private ContactDTO contactDTO;
	private OperatorDTO operatorDTO;
	private Boolean isReceiptImageRequired=false;
	private String siteInstruction;
	private String lockCombination;
	private AccountDistrictDTO accountDistrict;
	private int layoutId;
	private int commodityId;
	/**
	 * Stays null until a list is set or setTank adds the first tank.
	 */
	private ArrayList<TankDTO> tanksList;
	private String writtenDirections;
	private Boolean hasEntryPoint=false;
	private GeoCode entryPointGeocode;
	private ArrayList<PhoneBookEntryDTO> phoneBookList;
	private String postEntryPointDirections;
	private String dropOffNumberAlphaNumeric;
	private Boolean isSkipLocationOnTablet=false;
	
	
	public DropOffDTO() {}
	
	public DropOffDTO(int id) {
		this.id = id;
	}

	/**
	 * The contact reuses the drop-off id and is tagged SourceType.DROP_OFF, so contact and
	 * drop-off share one id.
	 */
	public DropOffDTO(int id, String companyName){
		this.id =id;
		contactDTO= new ContactDTO(id, SourceType.DROP_OFF, companyName);
	}
	
	public DropOffDTO(int id, String companyName, String dropOffNumberAlphaNumeric){
		this.id =id;
		contactDTO= new ContactDTO(id, SourceType.DROP_OFF, companyName);
		this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
	}
	
	public DropOffDTO(int id, String companyName, AccountDistrictDTO accountDTO){
		this.id =id;
		contactDTO= new ContactDTO(id, SourceType.DROP_OFF, companyName);
		this.accountDistrict=accountDTO;
	}
	
	/**
	 * Keeps the given contact as is, including null, rather than building a new one.
	 */
	public DropOffDTO(int id,ContactDTO contact){
		this.id =id;
		contactDTO= contact;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public ContactDTO getContactDTO() {
		return contactDTO;
	}

	public void setContactDTO(ContactDTO contactDTO) {
		this.contactDTO = contactDTO;
	}

	public String getDropOffNumberAlphaNumeric() {
		return dropOffNumberAlphaNumeric;
	}

	/**
	 * Non-null values are trimmed, so "  A12 " is stored as "A12", while null stays null; build
	 * goes through this setter, so DROP_OFF_NUMBER read from the database is trimmed as well.
	 */
	public void setDropOffNumberAlphaNumeric(String dropOffNumberAlphaNumeric) {
		this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
		if(dropOffNumberAlphaNumeric!=null){
			this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric.trim();
		}
	}

	public OperatorDTO getOperatorDTO() {
		return operatorDTO;
	}

	public void setOperatorDTO(OperatorDTO operatorDTO) {
		this.operatorDTO = operatorDTO;
	}

	public Boolean getIsReceiptImageRequired() {
		return isReceiptImageRequired;
	}

	public void setIsReceiptImageRequired(Boolean isReceiptImageRequired) {
		this.isReceiptImageRequired = isReceiptImageRequired;
	}
	
	public String getSiteInstruction() {
		return siteInstruction;
	}

	public void setSiteInstruction(String siteInstruction) {
		this.siteInstruction = siteInstruction;
	}

	public String getLockCombination() {
		return lockCombination;
	}


	public void setLockCombination(String lockCombination) {
		this.lockCombination = lockCombination;
	}

	public ArrayList<PhoneBookEntryDTO> getPhoneBookList() {
		return phoneBookList;
	}

	public void setPhoneBookList(ArrayList<PhoneBookEntryDTO> phoneBookList) {
		this.phoneBookList = phoneBookList;
	}
	
	public AccountDistrictDTO getAccountDistrict() {
		return accountDistrict;
	}

	public void setAccountDistrictDTO(AccountDistrictDTO accountDistrict) {
		this.accountDistrict = accountDistrict;
	}

	
	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public ArrayList<TankDTO> getTanksList() {
		return tanksList;
	}

	public void setTanksList(ArrayList<TankDTO> tanksList) {
		this.tanksList = tanksList;
	}
	
	public String getPostEntryPointDirections() {
		return postEntryPointDirections;
	}

	public void setPostEntryPointDirections(String postEntryPointDirections) {
		this.postEntryPointDirections = postEntryPointDirections;
	}

	/**
	 * Object.clone copies field references, so the clone shares the same tank list, phone book
	 * list and nested DTOs with the original; setTank on either adds to the one shared list once
	 * it exists. If super.clone throws, null is returned.
	 */
	@Override
	public DropOffDTO clone() {
		try{
		return (DropOffDTO) super.clone();}
		catch(Exception e){
			return null;
		}
	}
	

	/**
	 * Replaces tanksList with a new list of tank clones, flagging the tank whose id equals
	 * selectedTankId; for ids 5 and 7 with selectedTankId 7 the result is [5, 7 selected], and
	 * with selectedTankId 9 it is [placeholder 0 selected, 5, 7].
	 */
	public void setTanksListWithSelectedTankInLoadFlag(ArrayList<TankDTO> tanksListFull, int selectedTankId){
	
		ArrayList<TankDTO> tanksListFullDuplicate = new ArrayList<TankDTO>();
		
		Boolean isTankFound = false;
		// A null input yields a list holding only the placeholder, which the block below then
		// flags as selected.
		if (tanksListFull == null) {
			tanksListFullDuplicate.add(0, new TankDTO(0, "- Driver Select -", true));
		} else {
			for (TankDTO tank : tanksListFull) {
				if (tank.getId() == selectedTankId) {
					// The flag is set on the caller's tank objects before cloning, so the
					// passed-in list is changed too, not just the copies.
					tank.setIsSelectedInLoad(true);
					isTankFound = true;
				} else {
					tank.setIsSelectedInLoad(false);
				}
				tanksListFullDuplicate.add(tank.clone());
			}
		}
		// The placeholder is inserted at index 0 only when the list is empty or its first entry's
		// id is not 0; whichever entry ends up first is flagged selected. An empty input list
		// therefore also yields just the selected placeholder.
		if (!isTankFound) {
			if(tanksListFullDuplicate.isEmpty() || tanksListFullDuplicate.get(0).getId() != 0)
				tanksListFullDuplicate.add(0, new TankDTO(0, "- Driver Select -", true));
			tanksListFullDuplicate.get(0).setIsSelectedInLoad(true);
		}
		this.tanksList = tanksListFullDuplicate;
	}
	
	
	/**
	 * Appends one tank, creating the list on first use, so repeated build-and-add calls can fill
	 * tanksList without a separate setter call.
	 */
	public void setTank(TankDTO tankDTO){
		if(tanksList==null){
			tanksList = new ArrayList<TankDTO>();
		}
		tanksList.add(tankDTO);
	}
	
	public String getWrittenDirections() {
		return writtenDirections;
	}

	public void setWrittenDirections(String writtenDirections) {
		this.writtenDirections = writtenDirections;
	}


	public Boolean getHasEntryPoint() {
		return hasEntryPoint;
	}

	public void setHasEntryPoint(Boolean hasEntryPoint) {
		this.hasEntryPoint = hasEntryPoint;
	}

	public GeoCode getEntryPointGeocode() {
		return entryPointGeocode;
	}

	public void setEntryPointGeocode(GeoCode entryPointGeocode) {
		this.entryPointGeocode = entryPointGeocode;
	}

	/**
	 * Maps each logical column key to its result set column name; the map is identical at first
	 * and is rebuilt on every call so that build can rewrite it with a prefix without affecting
	 * later calls.
	 */
	private HashMap<String, String> dbColumns(){
		HashMap<String, String> dbColumns = new HashMap<>();
		dbColumns.put("DROP_OFF_ID", "DROP_OFF_ID");
		dbColumns.put("IS_ACTIVE", "IS_ACTIVE");
		dbColumns.put("ACCOUNT_DISTRICT_ID", "ACCOUNT_DISTRICT_ID");
		dbColumns.put("DROP_OFF_NUMBER", "DROP_OFF_NUMBER");
		dbColumns.put("OPERATOR_ID", "OPERATOR_ID");
		dbColumns.put("IS_RECEIPT_IMAGE_REQUIRED","IS_RECEIPT_IMAGE_REQUIRED");
		dbColumns.put("SITE_INSTRUCTION", "SITE_INSTRUCTION");
		dbColumns.put("LOCK_COMBINATION", "LOCK_COMBINATION");
		dbColumns.put("COMMODITY_ID", "COMMODITY_ID");
		dbColumns.put("LAYOUT_ID", "LAYOUT_ID");
		dbColumns.put("WRITTEN_DIRECTIONS", "WRITTEN_DIRECTIONS");
		dbColumns.put("HAS_ENTRY_POINT", "HAS_ENTRY_POINT");
		dbColumns.put("ENTRY_POINT_LATITUDE", "ENTRY_POINT_LATITUDE");
		dbColumns.put("ENTRY_POINT_LONGITUDE", "ENTRY_POINT_LONGITUDE");
		dbColumns.put("POST_ENTRY_POINT_DIRECTIONS", "POST_ENTRY_POINT_DIRECTIONS");
		return dbColumns;
	}
	/**
	 * Fills this object from the current row of rsDropOff and returns it. MINIMUM_DETAILS reads
	 * only the id and contact, BASIC_DETAILS adds active flag, drop-off number and operator, and
	 * any other level also reads the remaining columns. The ResultSet cursor is not moved here, so
	 * the caller must position it first.
	 */
	public DropOffDTO build (ResultSet rsDropOff, ObjectDetailLevel objectDetailLevelEnum, String... dbColumnPrefix) throws SQLException{
		HashMap<String, String> dbColumns = dbColumns();
		// Only the first prefix is used, and a null or empty one leaves the plain column names in
		// place.
		if(dbColumnPrefix.length> 0 && !CommonUtils.isStringEmpty(dbColumnPrefix[0])){
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, dbColumnPrefix[0]);
		}
    	this.setId(rsDropOff.getInt(dbColumns.get("DROP_OFF_ID")));
		// The contact is always built with ALL_DETAILS, whatever level was asked for, and receives
		// the caller's prefix array unchanged.
		this.setContactDTO(new ContactDTO().build(rsDropOff, ObjectDetailLevel.ALL_DETAILS,dbColumnPrefix));
		
		if(objectDetailLevelEnum.equals(ObjectDetailLevel.MINIMUM_DETAILS)){
			return this;
		}

		// JDBC getBoolean gives false for SQL NULL, so a missing value reads as inactive, not
		// null.
		this.setIsActive(rsDropOff.getBoolean(dbColumns.get("IS_ACTIVE")));
		this.setDropOffNumberAlphaNumeric(rsDropOff.getString(dbColumns.get("DROP_OFF_NUMBER")));
		// The operator is read with the fixed prefix "OPERATOR", not the caller's prefix, so its
		// columns must be named that way in every query that reaches this tier.
		this.setOperatorDTO(new OperatorDTO().build(rsDropOff, ObjectDetailLevel.MINIMUM_DETAILS, "OPERATOR"));
		
		if(objectDetailLevelEnum.equals(ObjectDetailLevel.BASIC_DETAILS)){
			return this;
		}

		this.setIsReceiptImageRequired(rsDropOff.getBoolean(dbColumns.get("IS_RECEIPT_IMAGE_REQUIRED")));
		this.setSiteInstruction(CommonUtils.trim(rsDropOff.getString(dbColumns.get("SITE_INSTRUCTION"))));
		this.setLockCombination(CommonUtils.trim(rsDropOff.getString(dbColumns.get("LOCK_COMBINATION"))));
		// The account district likewise uses the fixed SourceType.ACCOUNT_DISTRICT prefix rather
		// than the caller's.
		this.setAccountDistrictDTO(new AccountDistrictDTO().build(rsDropOff, ObjectDetailLevel.MINIMUM_DETAILS, SourceType.ACCOUNT_DISTRICT.toString()));
		// getInt gives 0 for SQL NULL, so a missing commodity or layout id reads as 0.
		this.setCommodityId(rsDropOff.getInt(dbColumns.get("COMMODITY_ID")));
		this.setLayoutId(rsDropOff.getInt(dbColumns.get("LAYOUT_ID")));
		this.setWrittenDirections(CommonUtils.trim(rsDropOff.getString(dbColumns.get("WRITTEN_DIRECTIONS"))));
		this.setHasEntryPoint(rsDropOff.getBoolean(dbColumns.get("HAS_ENTRY_POINT")));
		// getDouble gives 0.0 for SQL NULL, so a GeoCode object is always created, at 0.0, 0.0
		// when the coordinates are missing, even when HAS_ENTRY_POINT is false.
		this.setEntryPointGeocode(new GeoCode(rsDropOff.getDouble(dbColumns.get("ENTRY_POINT_LATITUDE")), rsDropOff.getDouble(dbColumns.get("ENTRY_POINT_LONGITUDE"))));
		this.setPostEntryPointDirections(CommonUtils.trim(rsDropOff.getString(dbColumns.get("POST_ENTRY_POINT_DIRECTIONS"))));
		
		return this;
	}

	public Boolean getIsSkipLocationOnTablet() {
		return isSkipLocationOnTablet;
	}

	public void setIsSkipLocationOnTablet(Boolean isSkipLocationOnTablet) {
		this.isSkipLocationOnTablet = isSkipLocationOnTablet;
	}

	/**
	 * Formats as the id in parentheses followed by " - " and the contact text, such as "(42) - "
	 * plus contact, or just "(42)" when there is no contact.
	 */
	@Override
	public String toString() {
		StringBuilder retString = new StringBuilder();
		retString.append("(");
		retString.append(this.id);
		retString.append(")");
		if(this.contactDTO != null){
				retString.append(" - ");
				retString.append(this.contactDTO.toString());
		}
		
		return retString.toString();
	}
	
	
}
