/*
 * Holds one pick-up site's data: contact, operator, directions, hazard and gauge defaults, and its
 * tank list. The constructors set the id and usually create a ContactDTO tagged SourceType.PICK_UP
 * with that same id. build fills the object from a JDBC ResultSet in stages by detail level,
 * looking up column names through dbColumns, optionally rewritten with a prefix. The tank helpers
 * either append tanks or replace the whole list with copies flagged for the tank selected in a
 * load, and clone gives a shallow copy.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.AccountDistrictDTO;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.ContactDTO;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.mobile.model.GaugeType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;

public class PickUpDTO implements Serializable,  Cloneable{
	
	/**
	 * Starts true and stays true unless a setter, the isActive constructor or build at a level
	 * beyond BASIC_DETAILS changes it.
	 */
	private Boolean isActive = true;	
	private int id;
	private ContactDTO contactDTO;	
	private OperatorDTO operatorDTO;		
	private String siteInstruction;
	private String lockCombination;
	private CodeTypes h2sHazard;
	private String federalPickUpId;
	private String rrcNo;
	private String legalDescription;
	private CodeTypes oilFieldName;
	private String leaseNumberAlphaNumeric;
	/**
	 * Null until one of the tank setters runs; getTanksList can therefore return null.
	 */
	private ArrayList<TankDTO> tanksList;
	private Boolean dryHaul = false;
	private Boolean isBobTailLoad = false;
	private ArrayList<PhoneBookEntryDTO> phoneBookList;
	private AccountDistrictDTO accountDistrictDTO;
	private Boolean hasEntryPoint = false;
	private GeoCode entryPointGeocode;
	private String postEntryPointDirections;
	private String writtenDirections;
	private int postEntryPointMiles;
	private int layoutId;
	private int commodityId;
	private String confirmationNumber;
	private Boolean isReceiptImageRequired = false;
	private CodeTypes defaultProductType;
	private double defaultCF;
	private Boolean isLockCF = false;
	private GaugeType defaultGaugeType;
	private Boolean isLockDefaultGaugeType = false;
	private Boolean isSkipLocationOnTablet = false;
	
	
	public PickUpDTO() {
		super();
	}
	
	public PickUpDTO(int id) {
		super();
		this.id = id;
	}

	/**
	 * The contact is created with the pick-up's own id, so both share one id from the start.
	 */
	public PickUpDTO(int id, String contactName) {
		super();
		this.id = id;
		this.contactDTO = new ContactDTO(id,SourceType.PICK_UP,contactName);
		
	}
	
	public PickUpDTO(int id, String contactName, String leaseNumberAlphaNumeric) {
		super();
		this.id = id;
		this.contactDTO = new ContactDTO(id,SourceType.PICK_UP,contactName);
		this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
		
	}
	
	public PickUpDTO(int id, String contactName, String leaseNumberAlphaNumeric, int layoutId) {
		super();
		this.id = id;
		this.contactDTO = new ContactDTO(id,SourceType.PICK_UP,contactName);
		this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;		
		this.layoutId = layoutId;
		
	}
	
	public PickUpDTO(int id, String contactName, String leaseNumberAlphaNumeric, String federalPickUpId, String legalDescription, boolean isBobTailLoad) {
		super();
		this.id = id;
		this.contactDTO = new ContactDTO(id,SourceType.PICK_UP,contactName);
		this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
		this.federalPickUpId = federalPickUpId;
		this.legalDescription = legalDescription;
		this.isBobTailLoad = isBobTailLoad;
	}
	
	/**
	 * Unlike the other string constructors, the lease number comes before the contact name here,
	 * so swapping the arguments compiles but stores them in the wrong fields.
	 */
	public PickUpDTO(int id,String leaseNumberAlphaNumeric, String contactName, boolean isActive) {
		super();

		this.id = id;
		this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
		this.contactDTO = new ContactDTO(id,SourceType.PICK_UP,contactName);
		this.isActive = isActive;

	}
	
	public PickUpDTO(int id, String contactName, AccountDistrictDTO accountDistrictDTO) {
		super();
		this.id = id;
		this.contactDTO = new ContactDTO(id,SourceType.PICK_UP,contactName);
		this.accountDistrictDTO = accountDistrictDTO;

	}

	/**
	 * Stores the given contact as passed, without creating one or tagging it with
	 * SourceType.PICK_UP, and may store null.
	 */
	public PickUpDTO(int id, ContactDTO contactDTO) {
		super();
		this.id = id;
		this.contactDTO = contactDTO;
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

	public OperatorDTO getOperatorDTO() {
		return operatorDTO;
	}

	public void setOperatorDTO(OperatorDTO operatorDTO) {
		this.operatorDTO = operatorDTO;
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

	public CodeTypes getH2sHazard() {
		return h2sHazard;
	}

	public void setH2sHazard(CodeTypes h2sHazard) {
		this.h2sHazard = h2sHazard;
	}

	public String getFederalPickUpId() {
		return federalPickUpId;
	}

	public void setFederalPickUpId(String federalPickUpId) {
		this.federalPickUpId = federalPickUpId;
	}

	public String getLegalDescription() {
		return legalDescription;
	}

	public void setLegalDescription(String legalDescription) {
		this.legalDescription = legalDescription;
	}

	public CodeTypes getOilFieldName() {
		return oilFieldName;
	}

	public void setOilFieldName(CodeTypes oilFieldName) {
		this.oilFieldName = oilFieldName;
	}

	public String getRrcNo() {
		return rrcNo;
	}

	public void setRrcNo(String rrcNo) {
		this.rrcNo = rrcNo;
	}

	public Boolean getIsBobTailLoad() {
		return isBobTailLoad;
	}

	public void setIsBobTailLoad(Boolean isBobTailLoad) {
		this.isBobTailLoad = isBobTailLoad;
	}

	public ArrayList<TankDTO> getTanksList() {
		return tanksList;
	}

	public void setTanksList(ArrayList<TankDTO> tanksList) {
		this.tanksList = tanksList;
	}
	
	/**
	 * Appends one tank, creating the list on first use; a null tank is ignored and leaves the list
	 * as it was, even if it is still null.
	 */
	public void setTank(TankDTO tank) {
		if (tank == null) {
			return;
		}
		
		if (this.tanksList == null) {
			this.tanksList = new ArrayList<TankDTO>();
		}
		
		this.tanksList.add(tank);
	}
	
	/**
	 * Flags each tank whose id equals selectedTankIdInLoad and clears the flag on all others. It
	 * does this on the caller's objects, then stores clones in a new list. For example, tanks 5
	 * and 7 with selected id 7 give [5, 7+selected]. Selected id 9 matches nothing, so a
	 * placeholder with id 0 is put first and selected, giving [0+selected, 5, 7]. Several tanks
	 * with the matching id are all flagged.
	 */
	public void setTanksListWithSelectedTankInLoadFlag(ArrayList<TankDTO> tanksList, int selectedTankIdInLoad) {		
		
		boolean selectedTankInLoadFound = false;		
		ArrayList<TankDTO> localList = new ArrayList<TankDTO>();
		
		if (tanksList == null) {
			// A null input list still yields a one-entry list holding only the placeholder, never
			// a null list.
			localList.add(0, new TankDTO(0, "- Driver Select -", true));
		} else {
			for(TankDTO tank : tanksList) {
				
				if (tank.getId() == selectedTankIdInLoad) {
					tank.setIsSelectedInLoad(true);				
					selectedTankInLoadFound = true;
				} else {
					tank.setIsSelectedInLoad(false);
				}
				
				// The flag is set before cloning so the stored copy carries it; the caller's tank
				// keeps the same flag as well.
				localList.add(tank.clone());
			}
		}				
		
		// No matching tank: make sure the "Driver Select" placeholder is first and selected
		if (!selectedTankInLoadFound) {
			// A placeholder is added only when the list is empty or its first tank's id is not 0.
			// If the first tank already has id 0, that tank is selected instead of inserting a
			// second one.
			if (localList.isEmpty() || localList.get(0).getId() != 0) {
				localList.add(0, new TankDTO(0, "- Driver Select -", true));
			}
			localList.get(0).setIsSelectedInLoad(true);			
		}
	
		// Replaces any earlier list; tanks added before through setTank are dropped.
		this.tanksList = localList;
	}
	

	
	public String getLeaseNumberAlphaNumeric() {
		return leaseNumberAlphaNumeric;
	}

	public void setLeaseNumberAlphaNumeric(String leaseNumberAlphaNumeric) {
		this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
	}

	public Boolean getDryHaul() {
		return dryHaul;
	}

	public void setDryHaul(Boolean dryHaul) {
		this.dryHaul = dryHaul;
	}

	public ArrayList<PhoneBookEntryDTO> getPhoneBookList() {
		return phoneBookList;
	}

	public void setPhoneBookList(ArrayList<PhoneBookEntryDTO> phoneBookList) {
		this.phoneBookList = phoneBookList;
	}

	public AccountDistrictDTO getAccountDistrictDTO() {
		return accountDistrictDTO;
	}

	public void setAccountDistrictDTO(AccountDistrictDTO accountDistrictDTO) {
		this.accountDistrictDTO = accountDistrictDTO;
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

	public String getPostEntryPointDirections() {
		return postEntryPointDirections;
	}

	public void setPostEntryPointDirections(String postEntryPointDirections) {
		this.postEntryPointDirections = postEntryPointDirections;
	}

	public int getPostEntryPointMiles() {
		return postEntryPointMiles;
	}

	public void setPostEntryPointMiles(int postEntryPointMiles) {
		this.postEntryPointMiles = postEntryPointMiles;
	}

	public String getWrittenDirections() {
		return writtenDirections;
	}

	public void setWrittenDirections(String writtenDirections) {
		this.writtenDirections = writtenDirections;
	}

	public Boolean getIsReceiptImageRequired() {
		return isReceiptImageRequired;
	}

	public void setIsReceiptImageRequired(Boolean isReceiptImageRequired) {
		this.isReceiptImageRequired = isReceiptImageRequired;
	}

	public CodeTypes getDefaultProductType() {
		return defaultProductType;
	}

	public void setDefaultProductType(CodeTypes defaultProductType) {
		this.defaultProductType = defaultProductType;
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

	public String getConfirmationNumer() {
		return confirmationNumber;
	}

	public void setConfirmationNumer(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public double getDefaultCF() {
		return defaultCF;
	}

	public void setDefaultCF(double defaultCF) {
		this.defaultCF = defaultCF;
	}

	public Boolean getIsLockCF() {
		return isLockCF;
	}

	public void setLockCF(Boolean isLockCF) {
		this.isLockCF = isLockCF;
	}
	
	public GaugeType getDefaultGaugeType() {
		return defaultGaugeType;
	}

	public void setDefaultGaugeType(GaugeType defaultGaugeType) {
		this.defaultGaugeType = defaultGaugeType;
	}

	public Boolean getIsLockDefaultGaugeType() {
		return isLockDefaultGaugeType;
	}

	public void setIsLockDefaultGaugeType(Boolean isLockDefaultGaugeType) {
		this.isLockDefaultGaugeType = isLockDefaultGaugeType;
	}

	/**
	 * Maps each logical column key to the real column name, identical here, so that
	 * prefixDbColumns can rewrite the names while build keeps looking columns up by the same keys.
	 */
	private HashMap<String,String> dbColumns(){
		HashMap<String,String> columns = new HashMap<String,String>();
		
		columns.put("PICK_UP_ID", "PICK_UP_ID");
		columns.put("PICK_UP_NUMBER", "PICK_UP_NUMBER");
		columns.put("IS_ACTIVE", "IS_ACTIVE");
		columns.put("OPERATOR_ID", "OPERATOR_ID");
		columns.put("OPERATOR_GROUP_ID", "OPERATOR_GROUP_ID");
		columns.put("ACCOUNT_GROUP_ID", "ACCOUNT_GROUP_ID");
		columns.put("MARKETER_BUYER_ID", "MARKETER_BUYER_ID");
		columns.put("IS_MARKETER_BUYER_LOCKED", "IS_MARKETER_BUYER_LOCKED");
		columns.put("SITE_INSTRUCTION", "SITE_INSTRUCTION");
		columns.put("IS_RECEIPT_IMAGE_REQUIRED", "IS_RECEIPT_IMAGE_REQUIRED");
		columns.put("IS_RECEIPT_NUMBER_REQUIRED", "IS_RECEIPT_NUMBER_REQUIRED");
		columns.put("LOCK_COMBINATION", "LOCK_COMBINATION");		
		columns.put("H2S_HAZARD_ID", "H2S_HAZARD_ID");		
		columns.put("DRY_HAUL", "DRY_HAUL");	
		columns.put("FEDERAL_LEASE_ID", "FEDERAL_LEASE_ID");			
		columns.put("LEGAL_DESCRIPTION", "LEGAL_DESCRIPTION");	
		columns.put("OIL_FIELD_NAME_ID", "OIL_FIELD_NAME_ID");
		columns.put("RRC_NO", "RRC_NO");
		columns.put("REFERENCE_ID", "REFERENCE_ID");
		columns.put("METER_ID", "METER_ID");
		columns.put("OILDEX_NO", "OILDEX_NO");	
		columns.put("API_NO", "API_NO");
		columns.put("BOB_TAIL_LOAD", "BOB_TAIL_LOAD");
		columns.put("IS_DAY_CAB", "IS_DAY_CAB");
		columns.put("PCNT_LOADS_REJECTED", "PCNT_LOADS_REJECTED");
		columns.put("REJECT_REASON_1", "REJECT_REASON_1");
		columns.put("REJECT_REASON_2", "REJECT_REASON_2");
		columns.put("REJECT_REASON_3", "REJECT_REASON_3");
		columns.put("AVG_GRAVITY", "AVG_GRAVITY");
		columns.put("AVG_TIME_ON_SITE", "AVG_TIME_ON_SITE");		
		columns.put("AVG_WAIT_TIME", "AVG_WAIT_TIME");
		columns.put("AVG_WAIT_TIME_COUNT", "AVG_WAIT_TIME_COUNT");	
		columns.put("AVG_LOAD_TIME", "AVG_LOAD_TIME");
		columns.put("AVG_LOAD_TIME_COUNT", "AVG_LOAD_TIME_COUNT");	
		columns.put("GRADE", "GRADE");
		columns.put("AVG_SULPHUR", "AVG_SULPHUR");
		columns.put("DEFAULT_PRODUCT_TYPE_ID", "DEFAULT_PRODUCT_TYPE_ID");
		columns.put("DEFAULT_DROP_OFF_ID", "DEFAULT_DROP_OFF_ID");
		columns.put("DEFAULT_DROP_OFF_FULL_NAME", "DEFAULT_DROP_OFF_FULL_NAME");
		columns.put("AVG_SPEED", "AVG_SPEED");
		columns.put("TIMING_TODAY", "TIMING_TODAY");
		columns.put("HAS_ENTRY_POINT", "HAS_ENTRY_POINT");
		columns.put("ENTRY_POINT_LATITUDE", "ENTRY_POINT_LATITUDE");
		columns.put("ENTRY_POINT_LONGITUDE", "ENTRY_POINT_LONGITUDE");
		columns.put("POST_ENTRY_POINT_DIRECTIONS", "POST_ENTRY_POINT_DIRECTIONS");		
		columns.put("POST_ENTRY_POINT_MILES", "POST_ENTRY_POINT_MILES");
		columns.put("ROUGH_ROAD_ROUND_TRIP_MILES", "ROUGH_ROAD_ROUND_TRIP_MILES");
		columns.put("WRITTEN_DIRECTIONS", "WRITTEN_DIRECTIONS");
		columns.put("LAYOUT_ID", "LAYOUT_ID");
		columns.put("COMMODITY_ID", "COMMODITY_ID");
		columns.put("DEFAULT_CF", "DEFAULT_CF");
		columns.put("LOCK_CF", "LOCK_CF");
		columns.put("DEFAULT_GAUGE_TYPE", "DEFAULT_GAUGE_TYPE");
		columns.put("IS_LOCK_DEFAULT_GAUGE_TYPE", "IS_LOCK_DEFAULT_GAUGE_TYPE");
		columns.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");
		
		return columns;
	}
	
	/**
	 * Reads in three stages. MINIMUM_DETAILS sets only the id and contact. BASIC_DETAILS adds the
	 * lease number and account district. Any other level reads all remaining fields. Only
	 * prefix[0] is used, and it applies to this object's columns and is passed on to the contact.
	 * The account district, operator and code types use their own fixed prefixes instead.
	 * detailLevel must not be null, because equals is called on it.
	 */
	public PickUpDTO build (ResultSet rs, ObjectDetailLevel detailLevel, String...prefix) 
			throws SQLException {
		
		HashMap<String,String> colMap = dbColumns();		
		// With no prefix, or an empty first one, the unprefixed names from dbColumns are used
		// unchanged.
		if (prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])) {
			colMap = CommonUtils.prefixDbColumns(colMap, prefix[0]);		
		}
		
		this.setId(rs.getInt(colMap.get("PICK_UP_ID")));	
		// The contact is always built with ALL_DETAILS and the caller's prefix array, whatever
		// detail level was asked for.
		this.setContactDTO(new ContactDTO().build(rs, ObjectDetailLevel.ALL_DETAILS, prefix));
		if (detailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS))
			return this;
		
		this.setLeaseNumberAlphaNumeric(rs.getString(colMap.get("PICK_UP_NUMBER")));
		this.setAccountDistrictDTO(new AccountDistrictDTO().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, SourceType.ACCOUNT_DISTRICT.toString()));
		if (detailLevel.equals(ObjectDetailLevel.BASIC_DETAILS))
			return this;
		
		

		// ResultSet.getBoolean yields false for SQL NULL, so a NULL flag column becomes false, not
		// null.
		this.setIsActive(rs.getBoolean(colMap.get("IS_ACTIVE")));
		this.setOperatorDTO(new OperatorDTO().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "OPERATOR"));
		this.setOilFieldName(new CodeTypes().build(rs, true, false, false, "OIL_FIELD_NAME"));
		this.setIsReceiptImageRequired(rs.getBoolean(colMap.get("IS_RECEIPT_IMAGE_REQUIRED")));
		this.setSiteInstruction(CommonUtils.trim(rs.getString(colMap.get("SITE_INSTRUCTION"))));
		this.setLockCombination(CommonUtils.trim(rs.getString(colMap.get("LOCK_COMBINATION"))));
		// The hazard is built only for a positive id. getInt returns 0 for SQL NULL, so NULL or 0
		// leaves h2sHazard as it was, null on a new object.
		if (rs.getInt(colMap.get("H2S_HAZARD_ID")) > 0) {
			this.setH2sHazard(new CodeTypes().build(rs, true, false, false, "H2S_HAZARD"));
		}
		this.setDryHaul(rs.getBoolean(colMap.get("DRY_HAUL")));
		this.setFederalPickUpId(CommonUtils.trim(rs.getString(colMap.get("FEDERAL_LEASE_ID"))));
		this.setLegalDescription(CommonUtils.trim(rs.getString(colMap.get("LEGAL_DESCRIPTION"))));
		this.setRrcNo(CommonUtils.trim(rs.getString(colMap.get("RRC_NO"))));
		this.setIsBobTailLoad(rs.getBoolean(colMap.get("BOB_TAIL_LOAD")));
		// Same rule as the hazard: a product type id of 0 or NULL leaves defaultProductType
		// untouched.
		if (rs.getInt(colMap.get("DEFAULT_PRODUCT_TYPE_ID")) > 0) {
			this.setDefaultProductType(new CodeTypes().build(rs, true, false, false, "DEFAULT_PRODUCT_TYPE"));
		}
		this.setHasEntryPoint(rs.getBoolean(colMap.get("HAS_ENTRY_POINT")));
		// A GeoCode is always created, even when hasEntryPoint is false. NULL coordinates come
		// back from getDouble as 0.0, 0.0.
		this.setEntryPointGeocode(new GeoCode(rs.getDouble(colMap.get("ENTRY_POINT_LATITUDE")),rs.getDouble(colMap.get("ENTRY_POINT_LONGITUDE"))));
		this.setPostEntryPointDirections(CommonUtils.trim(rs.getString(colMap.get("POST_ENTRY_POINT_DIRECTIONS"))));
		this.setPostEntryPointMiles(rs.getInt(colMap.get("POST_ENTRY_POINT_MILES")));
		this.setWrittenDirections(CommonUtils.trim(rs.getString(colMap.get("WRITTEN_DIRECTIONS"))));
		this.setLayoutId(rs.getInt(colMap.get("LAYOUT_ID")));
		this.setCommodityId(rs.getInt(colMap.get("COMMODITY_ID")));
		
		// The text must exactly match a GaugeType constant name, or valueOf throws
		// IllegalArgumentException out of build. Empty text leaves defaultGaugeType unset.
		if (!CommonUtils.isStringEmpty(rs.getString(colMap.get("DEFAULT_GAUGE_TYPE")))) {
			this.setDefaultGaugeType(GaugeType.valueOf(rs.getString(colMap.get("DEFAULT_GAUGE_TYPE"))));
		}
		this.setIsLockDefaultGaugeType(rs.getBoolean(colMap.get("IS_LOCK_DEFAULT_GAUGE_TYPE")));
		
		// getDouble returns 0.0 for a NULL DEFAULT_CF, which cannot be told apart from a stored
		// zero.
		this.setDefaultCF(rs.getDouble(colMap.get("DEFAULT_CF")));
		this.setLockCF(rs.getBoolean(colMap.get("LOCK_CF")));
		
		return this;
	}
	
	

	public Boolean getIsSkipLocationOnTablet() {
		return isSkipLocationOnTablet;
	}



	public void setIsSkipLocationOnTablet(Boolean isSkipLocationOnTablet) {
		this.isSkipLocationOnTablet = isSkipLocationOnTablet;
	}



	@Override
	public String toString(){
		// For example, id 12 with contact name Smith Lease gives "12 - Smith Lease"; with no
		// contact it gives just "12".
		return getId() + (this.contactDTO == null ? "" : " - " + this.contactDTO.getFullName());
	}

	/**
	 * Object.clone copies the field references, so the copy shares contactDTO, tanksList and the
	 * other objects with the original. Any exception yields null instead of being thrown.
	 */
	@Override
	public PickUpDTO clone() {
		
		try {
			return (PickUpDTO) super.clone();
			
		} catch (Exception e) {
			return null;
		}		
	}
}
