/*
 * Holds one truck or trailer record, with its identity, assignments, vehicle details, compliance
 * dates and hold state, and fills that record from a JDBC ResultSet row. build reads columns
 * through the name map from dbColumns, which an optional table alias can rewrite first. It stops
 * early at MINIMUM_DETAILS or BASIC_DETAILS, so lighter queries need to select only the columns
 * for that level. buildUniqueList wraps build to collect distinct records from a result set in
 * which the same unit repeats over several rows. getText and toString supply the display strings
 * for the record as a searchable item, and getText also adds the first driver and a hold marker.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.SearchableItem;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * As a SearchableItem it exposes getText, getIndex and getId. Every setter assigns the value
 * directly without checks, so the only constraints come from the constructors and from build.
 */
public class TruckTrailer implements Serializable,SearchableItem {
	/**
	 * Fixed serialization version; if it changes, instances serialized under the old value fail to
	 * deserialize against this class.
	 */
	private static final long serialVersionUID = -8823753087882924144L;
	private int id;
	/**
	 * Several constructors and build set this from a name string through SourceType.valueOf, so
	 * stored type names must be ones that valueOf accepts.
	 */
	private SourceType type;
	private String truckNumber;
	/**
	 * These boxed flags stay null until set. build stores isActive at every detail level, and
	 * isSpare and isAvailableToContractor from BASIC_DETAILS upward, always as non-null values
	 * because getBoolean turns SQL NULL into false.
	 */
	private Boolean isActive;
	private Boolean isSpare;		
	private Boolean isAvailableToContractor;
	private Operator operator;
	private Contractor contractor;
	private Terminal terminal;
	/**
	 * getText shows only the first entry; setDriverToDriverList replaces the whole list with a
	 * single driver.
	 */
	private ArrayList<Driver> driverList;	
	private String remarks;
	private String name;
	private String brand;
	private int year;
	private String vin;
	private String plate;
	/**
	 * Primitive numbers default to 0 and build reads them with getInt, so a 0 here may mean unset,
	 * a real zero or SQL NULL.
	 */
	private int mileage;	
	private String hostID;
	/**
	 * Built from the row under its own fixed column alias METER rather than through this object's
	 * alias map.
	 */
	private CodeTypes meter;
	private String vehicleId;
	private int barrelCapacity;
	private double tireSize;
	private String licensePlateState;
	private String eldDeviceId;
	private String eldId;
	
	/**
	 * Paired issue and expiration dates, filled by build only at full detail; each one is read
	 * with getDate and converted by DateTime.getDateTime.
	 */
	private DateTime cabCardIssueDate;
	private DateTime cabCardExpirationDate;
	private DateTime titleIssueDate;
	private DateTime bobTailInsuranceIssueDate;
	private DateTime bobTailInsuranceExpirationDate;
	private DateTime physicalDamageInsuranceIssueDate;
	private DateTime physicalDamageInsuranceExpirationDate;
	private DateTime liabilityInsuranceIssueDate;
	private DateTime liabilityInsuranceExpirationDate;
	private DateTime issueDate2290;
	private DateTime expirationDate2290;
	private DateTime dotInspectionIssueDate;
	private DateTime dotInspectionExpirationDate;
	
	/**
	 * A second group of paired dates, read the same way and also set only when build runs past
	 * BASIC_DETAILS.
	 */
	private DateTime visualExternalIssueDate;
	private DateTime visualExternalExpirationDate;
	private DateTime visualInternalIssueDate;
	private DateTime visualInternalExpirationDate;
	private DateTime liningIssueDate;
	private DateTime liningExpirationDate;
	private DateTime pressureIssueDate;
	private DateTime pressureExpirationDate;
	private DateTime kLeakageIssueDate;
	private DateTime kLeakageExpirationDate;
	private DateTime thicknessIssueDate;
	private DateTime thicknessExpirationDate;
	private DateTime upperCouplerIssueDate;
	private DateTime upperCouplerExpirationDate;
	private DateTime fireExtinguisherTestDate;
	private DateTime fireExtinguisherExpirationDate;
	
	/**
	 * Starts as false so that getText can unbox it on an object that never set it; a null stored
	 * here would make getText throw NullPointerException while unboxing.
	 */
	private Boolean isAssetHold = false;
	private String assetHoldNotes;
	
	private ArrayList<Document> documentList;
	private ArrayList<Tank> tankList;
	private ArrayList<Integer> commodityList;
	/**
	 * A non-empty list makes getText mark the unit as on hold even when isAssetHold is false.
	 */
	private ArrayList<Compliance> complianceList;

	
	
	/**
	 * No-argument form used before build, which fills the receiver in place and returns it.
	 */
	public TruckTrailer() {
	}
	
	/**
	 * Minimal reference form; type, flags, relations and lists all remain null.
	 */
	public TruckTrailer(int id, String truckNumber){
		this.id=id;
		this.truckNumber = truckNumber;
	}
	/**
	 * The type string goes through SourceType.valueOf, so it must be a name that valueOf accepts;
	 * barrelCapacity and isActive are stored as given, without checks.
	 */
	public TruckTrailer(int id, String truckNumber,int barrelCapacity,String type, Boolean isActive){
		this.id=id;
		this.truckNumber = truckNumber;
		this.barrelCapacity= barrelCapacity;		
		this.type = SourceType.valueOf(type);
		this.isActive = isActive;
	}
	/**
	 * Same as the previous constructor plus a terminal, whose reference is stored as passed.
	 */
	public TruckTrailer(int id, String truckNumber,int barrelCapacity,String type, Boolean isActive,Terminal terminal){
		this.id=id;
		this.truckNumber = truckNumber;
		this.barrelCapacity= barrelCapacity;
		this.type = SourceType.valueOf(type);
		this.isActive = isActive;
		this.terminal = terminal;
	}
	/**
	 * Resolves the type by name exactly as the longer constructors do, and leaves every other
	 * field at its default.
	 */
	public TruckTrailer(int id, String truckNumber,String type){
		this.id=id;
		this.truckNumber = truckNumber;		
		this.type = SourceType.valueOf(type);
	}
	/**
	 * Takes an already resolved SourceType, so no name conversion happens and a null type is
	 * stored as null.
	 */
	public TruckTrailer(int id, String truckNumber,SourceType type){
		this.id=id;
		this.truckNumber = truckNumber;		
		this.type = (type);
	}
	/**
	 * Sets only id and type, so truckNumber stays null and toString returns null.
	 */
	public TruckTrailer(int id, SourceType type){
		this.id=id;
		this.type = (type);
	}
	
	@Override
	public String getText() {
		String text = this.getTruckNumber();
		// Only emptiness is checked, through CommonUtils.isListEmpty. The first driver's contact
		// is then read directly, so it must be non-null whenever the list has entries.
		if(!CommonUtils.isListEmpty(this.getDriverList())) {
			Contact driver = this.getDriverList().get(0).getContact();
			text += "  (" + driver.getFirstName() + " " + driver.getLastName() + ")";
		}
		
		// Either source of hold adds the suffix, and when both hold it is still added only once;
		// isAssetHold must be non-null here because it is unboxed.
		if(this.getIsAssetHold() || !CommonUtils.isListEmpty(this.getComplianceList())) {
			text += " (HOLD)";
		}
		return text;
	}
	
	@Override
	public int getIndex() {
		return 0;
	}
	
	@Override
	public int getId() {	
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SourceType getType() {
		return type;
	}

	public void setType(SourceType type) {
		this.type = type;
	}

	public String getTruckNumber() {
		return truckNumber;
	}

	public void setTruckNumber(String truckNumber) {
		this.truckNumber = truckNumber;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public Boolean getIsSpare() {
		return isSpare;
	}

	public void setIsSpare(Boolean isSpare) {
		this.isSpare = isSpare;
	}

	public Boolean getIsAvailableToContractor() {
		return isAvailableToContractor;
	}
	public void setIsAvailableToContractor(Boolean isAvailableToContractor) {
		this.isAvailableToContractor = isAvailableToContractor;
	}

	public Terminal getTerminal() {
		return terminal;
	}

	public void setTerminal(Terminal terminal) {
		this.terminal = terminal;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public Contractor getContractor() {
		return contractor;
	}

	public void setContractor(Contractor contractor) {
		this.contractor = contractor;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public String getVin() {
		return vin;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public String getPlate() {
		return plate;
	}
	public void setPlate(String plate) {
		this.plate = plate;
	}
	public int getMileage() {
		return mileage;
	}
	public void setMileage(int mileage) {
		this.mileage = mileage;
	}
	public String getHostID() {
		return hostID;
	}
	public void setHostID(String hostID) {
		this.hostID = hostID;
	}
	public CodeTypes getMeter() {
		return meter;
	}
	public void setMeter(CodeTypes meter) {
		this.meter = meter;
	}
	public String getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	public ArrayList<Tank> getTankList() {
		return tankList;
	}
	public void setTankList(ArrayList<Tank> tankList) {
		this.tankList = tankList;
	}
	
	/**
	 * Returns the stored list itself, so changes a caller makes to it alter this record and what
	 * getText shows.
	 */
	public ArrayList<Driver> getDriverList() {
		return driverList;
	}
	public void setDriverList(ArrayList<Driver> driverList) {
		this.driverList = driverList;
	}
	public ArrayList<Document> getDocumentList() {
		return documentList;
	}
	public void setDocumentList(ArrayList<Document> documentList) {
		this.documentList = documentList;
	}
	public int getBarrelCapacity() {
		return barrelCapacity;
	}
	public void setBarrelCapacity(int barrelCapacity) {
		this.barrelCapacity = barrelCapacity;
	}
	
	public double getTireSize() {
		return tireSize;
	}
	public void setTireSize(double tireSize) {
		this.tireSize = tireSize;
	}
	
	public String getLicensePlateState() {
		return licensePlateState;
	}
	public void setLicensePlateState(String licensePlateState) {
		this.licensePlateState = licensePlateState;
	}
	
	
	
	public String getEldDeviceId() {
		return eldDeviceId;
	}

	public void setEldDeviceId(String eldDeviceId) {
		this.eldDeviceId = eldDeviceId;
	}


	public String getEldId() {
		return eldId;
	}

	public void setEldId(String eldId) {
		this.eldId = eldId;
	}


	public DateTime getCabCardIssueDate() {
		return cabCardIssueDate;
	}

	public void setCabCardIssueDate(DateTime cabCardIssueDate) {
		this.cabCardIssueDate = cabCardIssueDate;
	}

	public DateTime getCabCardExpirationDate() {
		return cabCardExpirationDate;
	}

	public void setCabCardExpirationDate(DateTime cabCardExpirationDate) {
		this.cabCardExpirationDate = cabCardExpirationDate;
	}

	public DateTime getBobTailInsuranceIssueDate() {
		return bobTailInsuranceIssueDate;
	}

	public void setBobTailInsuranceIssueDate(DateTime bobTailInsuranceIssueDate) {
		this.bobTailInsuranceIssueDate = bobTailInsuranceIssueDate;
	}

	public DateTime getBobTailInsuranceExpirationDate() {
		return bobTailInsuranceExpirationDate;
	}

	public void setBobTailInsuranceExpirationDate(DateTime bobTailInsuranceExpirationDate) {
		this.bobTailInsuranceExpirationDate = bobTailInsuranceExpirationDate;
	}

	public DateTime getPhysicalDamageInsuranceIssueDate() {
		return physicalDamageInsuranceIssueDate;
	}

	public void setPhysicalDamageInsuranceIssueDate(DateTime physicalDamageInsuranceIssueDate) {
		this.physicalDamageInsuranceIssueDate = physicalDamageInsuranceIssueDate;
	}

	public DateTime getPhysicalDamageInsuranceExpirationDate() {
		return physicalDamageInsuranceExpirationDate;
	}

	public void setPhysicalDamageInsuranceExpirationDate(DateTime physicalDamageInsuranceExpirationDate) {
		this.physicalDamageInsuranceExpirationDate = physicalDamageInsuranceExpirationDate;
	}

	public DateTime getDotInspectionIssueDate() {
		return dotInspectionIssueDate;
	}

	public void setDotInspectionIssueDate(DateTime dotInspectionIssueDate) {
		this.dotInspectionIssueDate = dotInspectionIssueDate;
	}

	public DateTime getDotInspectionExpirationDate() {
		return dotInspectionExpirationDate;
	}

	public void setDotInspectionExpirationDate(DateTime dotInspectionExpirationDate) {
		this.dotInspectionExpirationDate = dotInspectionExpirationDate;
	}

	public DateTime getTitleIssueDate() {
		return titleIssueDate;
	}

	public void setTitleIssueDate(DateTime titleIssueDate) {
		this.titleIssueDate = titleIssueDate;
	}
	
	public DateTime getLiabilityInsuranceIssueDate() {
		return liabilityInsuranceIssueDate;
	}

	public void setLiabilityInsuranceIssueDate(DateTime liabilityInsuranceIssueDate) {
		this.liabilityInsuranceIssueDate = liabilityInsuranceIssueDate;
	}

	public DateTime getLiabilityInsuranceExpirationDate() {
		return liabilityInsuranceExpirationDate;
	}

	public void setLiabilityInsuranceExpirationDate(DateTime liabilityInsuranceExpirationDate) {
		this.liabilityInsuranceExpirationDate = liabilityInsuranceExpirationDate;
	}

	public DateTime getIssueDate2290() {
		return issueDate2290;
	}

	public void setIssueDate2290(DateTime issueDate2290) {
		this.issueDate2290 = issueDate2290;
	}

	public DateTime getExpirationDate2290() {
		return expirationDate2290;
	}

	public void setExpirationDate2290(DateTime expirationDate2290) {
		this.expirationDate2290 = expirationDate2290;
	}

	public DateTime getVisualExternalIssueDate() {
		return visualExternalIssueDate;
	}

	public void setVisualExternalIssueDate(DateTime visualExternalIssueDate) {
		this.visualExternalIssueDate = visualExternalIssueDate;
	}

	public DateTime getVisualExternalExpirationDate() {
		return visualExternalExpirationDate;
	}

	public void setVisualExternalExpirationDate(DateTime visualExternalExpirationDate) {
		this.visualExternalExpirationDate = visualExternalExpirationDate;
	}

	public DateTime getVisualInternalIssueDate() {
		return visualInternalIssueDate;
	}

	public void setVisualInternalIssueDate(DateTime visualInternalIssueDate) {
		this.visualInternalIssueDate = visualInternalIssueDate;
	}

	public DateTime getVisualInternalExpirationDate() {
		return visualInternalExpirationDate;
	}

	public void setVisualInternalExpirationDate(DateTime visualInternalExpirationDate) {
		this.visualInternalExpirationDate = visualInternalExpirationDate;
	}

	public DateTime getLiningIssueDate() {
		return liningIssueDate;
	}

	public void setLiningIssueDate(DateTime liningIssueDate) {
		this.liningIssueDate = liningIssueDate;
	}

	public DateTime getLiningExpirationDate() {
		return liningExpirationDate;
	}

	public void setLiningExpirationDate(DateTime liningExpirationDate) {
		this.liningExpirationDate = liningExpirationDate;
	}

	public DateTime getPressureIssueDate() {
		return pressureIssueDate;
	}

	public void setPressureIssueDate(DateTime pressureIssueDate) {
		this.pressureIssueDate = pressureIssueDate;
	}

	public DateTime getPressureExpirationDate() {
		return pressureExpirationDate;
	}

	public void setPressureExpirationDate(DateTime pressureExpirationDate) {
		this.pressureExpirationDate = pressureExpirationDate;
	}

	public DateTime getkLeakageIssueDate() {
		return kLeakageIssueDate;
	}

	public void setkLeakageIssueDate(DateTime kLeakageIssueDate) {
		this.kLeakageIssueDate = kLeakageIssueDate;
	}

	public DateTime getkLeakageExpirationDate() {
		return kLeakageExpirationDate;
	}

	public void setkLeakageExpirationDate(DateTime kLeakageExpirationDate) {
		this.kLeakageExpirationDate = kLeakageExpirationDate;
	}

	public DateTime getThicknessIssueDate() {
		return thicknessIssueDate;
	}

	public void setThicknessIssueDate(DateTime thicknessIssueDate) {
		this.thicknessIssueDate = thicknessIssueDate;
	}

	public DateTime getThicknessExpirationDate() {
		return thicknessExpirationDate;
	}

	public void setThicknessExpirationDate(DateTime thicknessExpirationDate) {
		this.thicknessExpirationDate = thicknessExpirationDate;
	}
	
	public DateTime getUpperCouplerIssueDate() {
		return upperCouplerIssueDate;
	}

	public void setUpperCouplerIssueDate(DateTime upperCouplerIssueDate) {
		this.upperCouplerIssueDate = upperCouplerIssueDate;
	}

	public DateTime getUpperCouplerExpirationDate() {
		return upperCouplerExpirationDate;
	}

	public void setUpperCouplerExpirationDate(DateTime upperCouplerExpirationDate) {
		this.upperCouplerExpirationDate = upperCouplerExpirationDate;
	}

	public DateTime getFireExtinguisherTestDate() {
		return fireExtinguisherTestDate;
	}

	public void setFireExtinguisherTestDate(DateTime fireExtinguisherTestDate) {
		this.fireExtinguisherTestDate = fireExtinguisherTestDate;
	}

	public DateTime getFireExtinguisherExpirationDate() {
		return fireExtinguisherExpirationDate;
	}

	public void setFireExtinguisherExpirationDate(DateTime fireExtinguisherExpirationDate) {
		this.fireExtinguisherExpirationDate = fireExtinguisherExpirationDate;
	}

	/**
	 * Discards any existing driver list and replaces it with a new list that holds just this
	 * driver. Passing null stores a one-element list whose only entry is null, which getText would
	 * then dereference.
	 */
	public void setDriverToDriverList(Driver driver) {
		this.driverList = new ArrayList<Driver>();
		this.driverList.add(driver);
	}

	
	/**
	 * Returns the boxed value; getText unboxes it, so it must not be null when getText runs.
	 */
	public Boolean getIsAssetHold() {
		return isAssetHold;
	}

	public void setIsAssetHold(Boolean isAssetHold) {
		this.isAssetHold = isAssetHold;
	}

	public String getAssetHoldNotes() {
		return assetHoldNotes;
	}

	public void setAssetHoldNotes(String assetHoldNotes) {
		this.assetHoldNotes = assetHoldNotes;
	}

	/**
	 * Returns the stored list; when it is non-empty, getText shows the hold suffix.
	 */
	public ArrayList<Compliance> getComplianceList() {
		return complianceList;
	}

	public void setComplianceList(ArrayList<Compliance> complianceList) {
		this.complianceList = complianceList;
	}

	/**
	 * Each logical column name maps to itself. build looks entries up by these plain keys and
	 * reads the ResultSet column named by the value, so CommonUtils.prefixDbColumns applied to
	 * this map is the single place where an alias takes effect. A fresh map is built on every
	 * call, so prefixing one map never affects another call.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> columnMap = new HashMap<String, String>();
		columnMap.put("TRUCK_TRAILER_ID", "TRUCK_TRAILER_ID");
		columnMap.put("TYPE", "TYPE");
		columnMap.put("TRUCK_NUMBER", "TRUCK_NUMBER");
		columnMap.put("IS_ACTIVE", "IS_ACTIVE");
		columnMap.put("IS_SPARE", "IS_SPARE");
		columnMap.put("IS_AVAILABLE_TO_CONTRACTOR", "IS_AVAILABLE_TO_CONTRACTOR");
		// OPERATOR and TERMINAL are not read as columns; build passes their values on as the alias
		// for the nested Operator and Terminal builders.
		columnMap.put("OPERATOR", "OPERATOR");
		columnMap.put("TERMINAL", "TERMINAL");
		columnMap.put("DRIVER", "DRIVER");
		columnMap.put("REMARKS", "REMARKS");
		columnMap.put("NAME", "NAME");
		columnMap.put("BRAND", "BRAND");
		columnMap.put("YEAR", "YEAR");
		columnMap.put("CONN_TYPE","CONN_TYPE");
		columnMap.put("MCT_NO","MCT_NO");
		columnMap.put("VIN", "VIN");
		columnMap.put("PLATE", "PLATE");
		columnMap.put("MILEAGE", "MILEAGE");
		columnMap.put("HOST_ID", "HOST_ID");
		columnMap.put("METER", "METER");
		columnMap.put("VEHICLE_ID", "VEHICLE_ID");
		columnMap.put("BARREL_CAPACITY", "BARREL_CAPACITY");
		columnMap.put("TIRE_SIZE", "TIRE_SIZE");
		columnMap.put("PLATE_STATE", "PLATE_STATE");
		columnMap.put("ELD_DEVICE_ID", "ELD_DEVICE_ID");
		columnMap.put("ELD_ID", "ELD_ID");
		columnMap.put("CAB_CARD_ISSUE_DATE", "CAB_CARD_ISSUE_DATE");
		columnMap.put("CAB_CARD_EXPIRATION_DATE", "CAB_CARD_EXPIRATION_DATE");
		columnMap.put("TITLE_ISSUE_DATE", "TITLE_ISSUE_DATE");
		columnMap.put("BOBTAIL_INSURANCE_ISSUE_DATE", "BOBTAIL_INSURANCE_ISSUE_DATE");
		columnMap.put("BOBTAIL_INSURANCE_EXPIRATION_DATE", "BOBTAIL_INSURANCE_EXPIRATION_DATE");
		columnMap.put("PHYSICAL_DAMAGE_INSURANCE_ISSUE_DATE","PHYSICAL_DAMAGE_INSURANCE_ISSUE_DATE");
		columnMap.put("PHYSICAL_DAMAGE_INSURANCE_EXPIRATION_DATE","PHYSICAL_DAMAGE_INSURANCE_EXPIRATION_DATE");
		columnMap.put("LIABILITY_INSURANCE_ISSUE_DATE", "LIABILITY_INSURANCE_ISSUE_DATE");
		columnMap.put("LIABILITY_INSURANCE_EXPIRATION_DATE", "LIABILITY_INSURANCE_EXPIRATION_DATE");
		columnMap.put("ISSUE_DATE_2290", "ISSUE_DATE_2290");
		columnMap.put("EXPIRATION_DATE_2290", "EXPIRATION_DATE_2290");
		columnMap.put("DOT_INSPECTION_ISSUE_DATE", "DOT_INSPECTION_ISSUE_DATE");
		columnMap.put("DOT_INSPECTION_EXPIRATION_DATE", "DOT_INSPECTION_EXPIRATION_DATE");
		columnMap.put("VISUAL_EXTERNAL_ISSUE_DATE", "VISUAL_EXTERNAL_ISSUE_DATE");
		columnMap.put("VISUAL_EXTERNAL_EXPIRATION_DATE", "VISUAL_EXTERNAL_EXPIRATION_DATE");
		columnMap.put("VISUAL_INTERNAL_ISSUE_DATE", "VISUAL_INTERNAL_ISSUE_DATE");
		columnMap.put("VISUAL_INTERNAL_EXPIRATION_DATE", "VISUAL_INTERNAL_EXPIRATION_DATE");
		columnMap.put("LINING_ISSUE_DATE", "LINING_ISSUE_DATE");
		columnMap.put("LINING_EXPIRATION_DATE", "LINING_EXPIRATION_DATE");
		columnMap.put("PRESSURE_ISSUE_DATE", "PRESSURE_ISSUE_DATE");
		columnMap.put("PRESSURE_EXPIRATION_DATE", "PRESSURE_EXPIRATION_DATE");
		columnMap.put("K_LEAKAGE_ISSUE_DATE", "K_LEAKAGE_ISSUE_DATE");
		columnMap.put("K_LEAKAGE_EXPIRATION_DATE", "K_LEAKAGE_EXPIRATION_DATE");
		columnMap.put("THICKNESS_ISSUE_DATE", "THICKNESS_ISSUE_DATE");
		columnMap.put("THICKNESS_EXPIRATION_DATE", "THICKNESS_EXPIRATION_DATE");
		columnMap.put("UPPER_COUPLER_ISSUE_DATE", "UPPER_COUPLER_ISSUE_DATE");
		columnMap.put("UPPER_COUPLER_EXPIRATION_DATE", "UPPER_COUPLER_EXPIRATION_DATE");
		columnMap.put("FIRE_EXTINGUISHER_TEST_DATE", "FIRE_EXTINGUISHER_TEST_DATE");
		columnMap.put("FIRE_EXTINGUISHER_EXPIRATION_DATE", "FIRE_EXTINGUISHER_EXPIRATION_DATE");
		
		// Read last by build, and only at full detail.
		columnMap.put("IS_ASSET_HOLD", "IS_ASSET_HOLD");
		columnMap.put("ASSET_HOLD_NOTES", "ASSET_HOLD_NOTES");		
		return columnMap;
	}
	
	/**
	 * Fills and returns the receiver in three stages: identity at MINIMUM_DETAILS, then
	 * availability, spare flag and contractor at BASIC_DETAILS, then everything else. The result
	 * set must be positioned on a row and must contain every column of each stage reached. JDBC
	 * getters throw SQLException for a column label the result set does not have.
	 */
	public TruckTrailer build(ResultSet rs, ObjectDetailLevel detailLevel,String... alias) throws SQLException {

		HashMap<String, String> map = dbColumns();

		// Only the first alias element counts; an empty first alias is ignored and the unprefixed
		// names are used.
		if (alias.length>0 && !CommonUtils.isStringEmpty(alias[0])) 
			map = CommonUtils.prefixDbColumns(map, alias[0]);

		setId(rs.getInt(map.get("TRUCK_TRAILER_ID")));
		// The TYPE value must be a name that SourceType.valueOf accepts.
		setType(SourceType.valueOf(rs.getString(map.get("TYPE"))));
		setTruckNumber(rs.getString(map.get("TRUCK_NUMBER")));
		// getBoolean returns false for SQL NULL, so a row without a value reads as inactive.
		setIsActive(rs.getBoolean(map.get("IS_ACTIVE")));
		
		// equals is called on detailLevel, so it must not be null. Returning here leaves every
		// later field as it already was on the receiver.
		if (detailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS))
			return this;
		
		setIsAvailableToContractor(rs.getBoolean(map.get("IS_AVAILABLE_TO_CONTRACTOR")));
		setIsSpare(rs.getBoolean(map.get("IS_SPARE")));		
		// The contractor always uses the fixed alias CONTRACTOR, whatever alias this call
		// received, and is built at minimum detail.
		setContractor(new Contractor().build(rs,ObjectDetailLevel.MINIMUM_DETAILS, "CONTRACTOR"));
		
		// Any level other than MINIMUM_DETAILS and BASIC_DETAILS falls through and reads every
		// remaining column.
		if (detailLevel.equals(ObjectDetailLevel.BASIC_DETAILS))
			return this;
		// Operator and terminal take the OPERATOR and TERMINAL map values, prefixed when an alias
		// was given, as their own alias, and are built at minimum detail.
		setOperator(new Operator().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, map.get("OPERATOR")));
		setTerminal(new Terminal().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, map.get("TERMINAL")));
		setRemarks(rs.getString(map.get("REMARKS")));
		setName(rs.getString(map.get("NAME")));
		setBrand(rs.getString(map.get("BRAND")));
		// getInt and getDouble yield 0 and 0.0 for SQL NULL, so year, mileage, barrel capacity and
		// tire size cannot tell NULL apart from zero.
		setYear(rs.getInt(map.get("YEAR")));
		setVin(rs.getString(map.get("VIN")));
		setPlate(rs.getString(map.get("PLATE")));
		setMileage(rs.getInt(map.get("MILEAGE")));
		setHostID(rs.getString(map.get("HOST_ID")));
		// Like the contractor, the meter uses a fixed alias, METER, rather than this object's map.
		setMeter(new CodeTypes().build(rs, true, false, false, "METER"));
		setVehicleId(rs.getString(map.get("VEHICLE_ID")));
		setBarrelCapacity(rs.getInt(map.get("BARREL_CAPACITY")));
		setTireSize(rs.getDouble(map.get("TIRE_SIZE")));
		setLicensePlateState(rs.getString(map.get("PLATE_STATE")));
		setEldDeviceId(rs.getString(map.get("ELD_DEVICE_ID")));
		setEldId(rs.getString(map.get("ELD_ID")));
		// getDate returns null for SQL NULL before DateTime.getDateTime converts the value; the
		// same pattern repeats for every date below.
		setCabCardIssueDate(DateTime.getDateTime(rs.getDate(map.get("CAB_CARD_ISSUE_DATE"))));
		setCabCardExpirationDate(DateTime.getDateTime(rs.getDate(map.get("CAB_CARD_EXPIRATION_DATE"))));
		setTitleIssueDate(DateTime.getDateTime(rs.getDate(map.get("TITLE_ISSUE_DATE"))));
		setBobTailInsuranceIssueDate(DateTime.getDateTime(rs.getDate(map.get("BOBTAIL_INSURANCE_ISSUE_DATE"))));
		setBobTailInsuranceExpirationDate(DateTime.getDateTime(rs.getDate(map.get("BOBTAIL_INSURANCE_EXPIRATION_DATE"))));
		setPhysicalDamageInsuranceIssueDate(DateTime.getDateTime(rs.getDate(map.get("PHYSICAL_DAMAGE_INSURANCE_ISSUE_DATE"))));
		setPhysicalDamageInsuranceExpirationDate(DateTime.getDateTime(rs.getDate(map.get("PHYSICAL_DAMAGE_INSURANCE_EXPIRATION_DATE"))));
		setLiabilityInsuranceIssueDate(DateTime.getDateTime(rs.getDate(map.get("LIABILITY_INSURANCE_ISSUE_DATE"))));
		setLiabilityInsuranceExpirationDate(DateTime.getDateTime(rs.getDate(map.get("LIABILITY_INSURANCE_EXPIRATION_DATE"))));
		setIssueDate2290(DateTime.getDateTime(rs.getDate(map.get("ISSUE_DATE_2290"))));
		setExpirationDate2290(DateTime.getDateTime(rs.getDate(map.get("EXPIRATION_DATE_2290"))));
		setDotInspectionIssueDate(DateTime.getDateTime(rs.getDate(map.get("DOT_INSPECTION_ISSUE_DATE"))));
		setDotInspectionExpirationDate(DateTime.getDateTime(rs.getDate(map.get("DOT_INSPECTION_EXPIRATION_DATE"))));
		setVisualExternalIssueDate(DateTime.getDateTime(rs.getDate(map.get("VISUAL_EXTERNAL_ISSUE_DATE"))));
		setVisualExternalExpirationDate(DateTime.getDateTime(rs.getDate(map.get("VISUAL_EXTERNAL_EXPIRATION_DATE"))));
		setVisualInternalIssueDate(DateTime.getDateTime(rs.getDate(map.get("VISUAL_INTERNAL_ISSUE_DATE"))));
		setVisualInternalExpirationDate(DateTime.getDateTime(rs.getDate(map.get("VISUAL_INTERNAL_EXPIRATION_DATE"))));
		setLiningIssueDate(DateTime.getDateTime(rs.getDate(map.get("LINING_ISSUE_DATE"))));
		setLiningExpirationDate(DateTime.getDateTime(rs.getDate(map.get("LINING_EXPIRATION_DATE"))));
		setPressureIssueDate(DateTime.getDateTime(rs.getDate(map.get("PRESSURE_ISSUE_DATE"))));
		setPressureExpirationDate(DateTime.getDateTime(rs.getDate(map.get("PRESSURE_EXPIRATION_DATE"))));
		setkLeakageIssueDate(DateTime.getDateTime(rs.getDate(map.get("K_LEAKAGE_ISSUE_DATE"))));
		setkLeakageExpirationDate(DateTime.getDateTime(rs.getDate(map.get("K_LEAKAGE_EXPIRATION_DATE"))));
		setThicknessIssueDate(DateTime.getDateTime(rs.getDate(map.get("THICKNESS_ISSUE_DATE"))));
		setThicknessExpirationDate(DateTime.getDateTime(rs.getDate(map.get("THICKNESS_EXPIRATION_DATE"))));
		setUpperCouplerIssueDate(DateTime.getDateTime(rs.getDate(map.get("UPPER_COUPLER_ISSUE_DATE"))));
		setUpperCouplerExpirationDate(DateTime.getDateTime(rs.getDate(map.get("UPPER_COUPLER_EXPIRATION_DATE"))));
		setFireExtinguisherTestDate(DateTime.getDateTime(rs.getDate(map.get("FIRE_EXTINGUISHER_TEST_DATE"))));
		setFireExtinguisherExpirationDate(DateTime.getDateTime(rs.getDate(map.get("FIRE_EXTINGUISHER_EXPIRATION_DATE"))));
		// Read through getBoolean, so after a full build isAssetHold is never null and SQL NULL
		// becomes false.
		setIsAssetHold(rs.getBoolean(map.get("IS_ASSET_HOLD")));
		setAssetHoldNotes(rs.getString(map.get("ASSET_HOLD_NOTES")));
		
		return this;
	}

	// Adds the current row's truck/trailer unless its id is 0 or already present in the list
	public ArrayList<TruckTrailer> buildUniqueList(ArrayList<TruckTrailer> list,ResultSet rs, ObjectDetailLevel detailLevel, String... alias) throws SQLException {
		
		// Only the id column is mapped here, so checking for duplicates needs just
		// TRUCK_TRAILER_ID; the full row is read only when the unit is new.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRUCK_TRAILER_ID", "TRUCK_TRAILER_ID");

		if (alias.length>0 && !CommonUtils.isStringEmpty(alias[0])) 
			map = CommonUtils.prefixDbColumns(map, alias[0]);
		
		// An id of 0, including SQL NULL because getInt returns 0 for it, returns the list
		// untouched, even when that list is null.
		if(rs.getInt(map.get("TRUCK_TRAILER_ID"))==0)
			return list;
		
		// A list is created only once a row has a real id, so callers can start from null.
		if(list==null){
			list = new ArrayList<TruckTrailer>();
		}
		
		// Linear scan by id, so collecting n distinct units costs on the order of n squared
		// comparisons. For example, if the list holds ids 5 and 7, a row with id 7 returns the
		// list as it is, while a row with id 9 is built and appended, giving 5, 7, 9.
		for(int i=0; i<list.size(); i++){			
			if(list.get(i).getId() == rs.getInt(map.get("TRUCK_TRAILER_ID"))){
				return list;			
			}
		}
		
		// The alias array is passed on so that build reads the same prefixed columns. The element
		// added is this receiver, so each call must be made on a different TruckTrailer instance
		// to keep list entries separate.
		list.add(build(rs, detailLevel, alias));		
		return list;
	}
	
	@Override
	public String toString() {
		return truckNumber;
	}

	/**
	 * Returns the stored list of commodity identifiers; build never fills it, so it stays null
	 * unless the setter is called.
	 */
	public ArrayList<Integer> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(ArrayList<Integer> commodityList) {
		this.commodityList = commodityList;
	}



}
