package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.SearchableItem;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * The persistent class for the tank database table.
 * 
 */
@SuppressWarnings("serial")
public class Tank implements Serializable, Cloneable, SearchableItem {
	
	/**
	 * Placeholder tank number for the driver-select entry. The three-argument constructor and
	 * build() both assign it whenever the id is 0, so a real tank should never carry this text.
	 */
	public static final String DRIVER_SELECT = "- Driver Select -";


	private int id;
	private int sequenceNo;
	private String tankNumber;
	private float barrelsPerInch;
	private float capacity;
	private float height;
	private float minBottomGauge;
	private String oilDeckNo;
	private String manufacturerNo;
	private String modelNo;
	private String referenceId;
	private String meterId;
	private int addedBySourceId;
	private String tankNotes;
	private DateTime lastModifiedDate;
	private String hostID;

	/** This is TRUE if the tank allows Call Dispatch mode. */
	private Boolean isCallDispatch= Boolean.FALSE;
	
	/** This is TRUE if this tank is driver select tank and not actual tank. */
	private Boolean isDriverSelect = Boolean.FALSE;
	
	/** This is TRUE if the tank is still to be reviewed. */
	private Boolean isToBeReviewed= Boolean.FALSE;
	
	private TankStrapType tankStrapType;
	
	/** This holds value of Site id for which this tank belongs to */
	@Deprecated
	private int siteId;
	
	/** This holds value of Tank Activeness */
	private Boolean tankIsActive = Boolean.TRUE;

	/** This holds value of Tank selection in running load */
	private Boolean isSelectedInLoad = Boolean.FALSE;
	
	/**
	 * Unlike the other Boolean flags this one has no default, so it stays null until set. build()
	 * never sets it.
	 */
	private Boolean isTankInfoAvailableFeature;
	
	
	
	private SourceType addedBySourceType;
	
	/**
	 * Not read by build(); it stays 0.0 until the setter is called.
	 */
	private double defaultCF;
	
	private List<TankStrap> tankStrapList;
	

	/**
	 * The field is deprecated, but build() still fills it at ALL_DETAILS.
	 */
	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	
	/**
	 * Instantiates a new tank.
	 */
	public Tank() {
		// Default Empty Constructor.
	}
	
	/**
	 * Instantiates a new tank with given tank id.
	 *
	 * @param _id the Tank ID.
	 */
	public Tank(int _id) {
		this.id = _id;
	}
	
	/**
	 * Instantiates a new tank with given tank id and tank number.
	 *
	 * @param _id the Tank ID.
	 * @param _tankNumber the Tank Number
	 */
	public Tank(int _id, String _tankNumber) {
		this.id = _id;
		this.tankNumber = _tankNumber;
	}

	public Tank(int _id, String _tankNumber, float _capacity, float _height, 
			float _barrelsPerInch, TankStrapType _tankStrapType) {
		this.id = _id;
		this.tankNumber = _tankNumber;
		this.capacity = _capacity;
		this.height = _height;
		this.barrelsPerInch = _barrelsPerInch;
		this.tankStrapType = _tankStrapType;
	}

	
	/**
	 * Instantiates a new Tank object for driver select tank.
	 *
	 * @param _id the Driver select Tank id
	 * @param _tankNumber the Driver select Tank number 
	 * @param _isDriverSelect the is driver select true / false
	 */
	public Tank(int _id, String _tankNumber, Boolean _isDriverSelect) {
		this.id = _id;
		this.tankNumber = _tankNumber;
		this.isDriverSelect = _isDriverSelect; 
		// The placeholder replaces any tank number passed in, either when the flag is true or when
		// the id is 0. The flag is unboxed first, so it must not be null.
		if(_isDriverSelect || _id==0) {
			this.tankNumber = Tank.DRIVER_SELECT;
		}
	}
	
	public Tank(int _id, boolean _isSelectedInLoad) {
		this.id = _id;
		this.isSelectedInLoad = _isSelectedInLoad;
	}
	
	public TankStrapType getTankStrapType() {
		return tankStrapType;
	}

	public void setTankStrapType(TankStrapType tankStrapType) {
		this.tankStrapType = tankStrapType;
	}

	/**
	 * Returns the tank number. For driver-select entries this is the placeholder text.
	 */
	@Override
	public String getText() {
		return tankNumber;
	}

	@Override
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSequenceNo() {
		return this.sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}	
	
	
	public Boolean getTankIsActive() {
		return tankIsActive;
	}

	public void setTankIsActive(Boolean tankIsActive) {
		this.tankIsActive = tankIsActive;
	}

	public String getTankNumber() {
		return this.tankNumber;
	}

	public void setTankNumber(String tankNumber) {
		this.tankNumber = tankNumber;
	}

	public Boolean getIsCallDispatch() {
		return this.isCallDispatch;
	}

	public void setIsCallDispatch(Boolean isCallDispatch) {
		this.isCallDispatch = isCallDispatch;
	}

	/**
	 * @return the isDriverSelect
	 */
	public Boolean getIsDriverSelect() {
		return isDriverSelect;
	}

	/**
	 * @param isDriverSelect the isDriverSelect to set
	 */
	public void setIsDriverSelect(Boolean isDriverSelect) {
		this.isDriverSelect = isDriverSelect;
	}

	/**
	 * @return the isToBeReviewed
	 */
	public Boolean getIsToBeReviewed() {
		return isToBeReviewed;
	}

	
	/**
	 * @param isToBeReviewed the isToBeReviewed to set
	 */
	public void setIsToBeReviewed(Boolean isToBeReviewed) {
		this.isToBeReviewed = isToBeReviewed;
	}

	public float getBarrelsPerInch() {
		return barrelsPerInch;
	}

	public void setBarrelsPerInch(float barrelsPerInch) {
		this.barrelsPerInch = barrelsPerInch;
	}

	public float getCapacity() {
		return capacity;
	}

	public void setCapacity(float capacity) {
		this.capacity = capacity;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getMinBottomGauge() {
		return minBottomGauge;
	}

	public void setMinBottomGauge(float minBottomGauge) {
		this.minBottomGauge = minBottomGauge;
	}

	public String getOilDeckNo() {
		return oilDeckNo;
	}

	public void setOilDeckNo(String oilDeckNo) {
		this.oilDeckNo = oilDeckNo;
	}
	

	public String getManufacturerNo() {
		return manufacturerNo;
	}

	public void setManufacturerNo(String manufacturerNo) {
		this.manufacturerNo = manufacturerNo;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getMeterId() {
		return meterId;
	}

	public void setMeterId(String meterId) {
		this.meterId = meterId;
	}

	public DateTime getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(DateTime lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getTankNotes() {
		return tankNotes;
	}

	public void setTankNotes(String tankNotes) {
		this.tankNotes = tankNotes;
	}

	public int getAddedBySourceId() {
		return addedBySourceId;
	}

	public void setAddedBySourceId(int addedBySource) {
		this.addedBySourceId = addedBySource;
	}	

	/**
	 * @return the isSelectedInLoad
	 */
	public Boolean getIsSelectedInLoad() {
		return isSelectedInLoad;
	}

	/**
	 * @param isSelectedInLoad the isSelectedInLoad to set
	 */
	public void setIsSelectedInLoad(Boolean isSelectedInLoad) {
		this.isSelectedInLoad = isSelectedInLoad;
	}
	
	public Boolean getIsTankInfoAvailableFeature() {
		return isTankInfoAvailableFeature;
	}

	public void setIsTankInfoAvailableFeature(Boolean isTankInfoAvailableFeature) {
		this.isTankInfoAvailableFeature = isTankInfoAvailableFeature;
	}


	public SourceType getAddedBySourceType() {
		return addedBySourceType;
	}

	public void setAddedBySourceType(SourceType addedBySourceType) {
		this.addedBySourceType = addedBySourceType;
	}

		
	public List<TankStrap> getTankStrapList() {
		return tankStrapList;
	}

	public void setTankStrapList(List<TankStrap> tankStrapList) {
		this.tankStrapList = tankStrapList;
	}

	/**
	 * Gets the default CF value.
	 *
	 * @return the defaultCF
	 */
	public double getDefaultCF() {
		return defaultCF;
	}

	/**
	 * Sets the default CF value.
	 *
	 * @param defaultCF the defaultCF to set
	 */
	public void setDefaultCF(double defaultCF) {
		this.defaultCF = defaultCF;
	}

	/**
	 * Gets the host id.
	 *
	 * @return the host id
	 */
	public final String getHostID() {
		return hostID;
	}

	/**
	 * Sets the host id.
	 *
	 * @param hostID the new host id
	 */
	public final void setHostID(String hostID) {
		this.hostID = hostID;
	}

	//=========================** DAO Related **=================================================
	
	/**
	 * DB columns mapping
	 *
	 * @return the hash map
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> cols = new HashMap<String, String>();

		cols.put("TANK_ID", "TANK_ID");
		cols.put("SEQUENCE_NO", "SEQUENCE_NO");
		cols.put("SITE_ID", "SITE_ID");
		cols.put("TANK_IS_ACTIVE", "TANK_IS_ACTIVE");
		cols.put("TANK_NUMBER", "TANK_NUMBER");		
		cols.put("IS_CALL_DISPATCH", "IS_CALL_DISPATCH");
		cols.put("BPI", "BPI");		
		cols.put("CAPACITY", "CAPACITY");
		cols.put("HEIGHT_INCH", "HEIGHT_INCH");		
		cols.put("MIN_BOTTOM_GAUGE_INCH", "MIN_BOTTOM_GAUGE_INCH");
		cols.put("OIL_DECK_NO", "OIL_DECK_NO");		
		cols.put("MANUFACTURER_ID", "MANUFACTURER_ID");
		cols.put("MODEL_NO", "MODEL_NO");		
		cols.put("REFERENCE_ID", "REFERENCE_ID");
		cols.put("METER_ID", "METER_ID");
		cols.put("TANK_STRAP_TYPE", "TANK_STRAP_TYPE");	
		cols.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");		
		cols.put("IS_TO_BE_REVIEWED", "IS_TO_BE_REVIEWED");
		cols.put("TANK_NOTES", "TANK_NOTES");
		cols.put("ADDED_BY_SOURCE_ID", "ADDED_BY_SOURCE_ID");
		cols.put("ADDED_BY_SOURCE_TYPE", "ADDED_BY_SOURCE_TYPE");
		return cols;
	}
	
	/**
	 * Build the Tank from SQL result set.
	 *
	 * @param rs the rs
	 * @param objDetailLevel the obj detail lvl
	 * @param colPrefix the col prefix
	 * @return the tank
	 * @throws SQLException the SQL exception
	 */
	public Tank build(ResultSet rs, ObjectDetailLevel objDetailLevel, String... colPrefix) throws SQLException {
	
		HashMap<String, String> cols = dbColumns();
		
		// Only the first prefix is applied. A null or empty prefix leaves the column names as they
		// are, and any further prefixes are ignored.
		if(colPrefix.length>0 && !CommonUtils.isStringEmpty(colPrefix[0])) {
			cols = CommonUtils.prefixDbColumns(cols, colPrefix[0]);
		}
		
		// JDBC getInt returns 0 for SQL NULL too, so a missing tank id and an id of 0 both produce
		// the driver-select placeholder. It returns before any other column is read, so every
		// other field keeps its earlier value.
		if(rs.getInt(cols.get("TANK_ID"))== 0) {
			this.setId(0);
			this.setTankNumber(Tank.DRIVER_SELECT);
			this.setIsDriverSelect(Boolean.TRUE);
			return this;
		}
		
		this.setId(rs.getInt(cols.get("TANK_ID")));
		this.setTankNumber(CommonUtils.trim(rs.getString(cols.get("TANK_NUMBER"))));
		this.setIsCallDispatch(rs.getBoolean(cols.get("IS_CALL_DISPATCH")));
		
		// Id, number, call dispatch and sequence are read at every detail level.
		this.setSequenceNo(rs.getInt(cols.get("SEQUENCE_NO")));		
		
		// objDetailLevel must not be null. Any level other than ALL_DETAILS leaves the remaining
		// fields at their defaults or earlier values.
		if(objDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)) {
			this.setSequenceNo(rs.getInt(cols.get("SEQUENCE_NO")));		
			this.setSiteId(rs.getInt(cols.get("SITE_ID")));		
			this.setTankIsActive(rs.getBoolean(cols.get("TANK_IS_ACTIVE")));
			this.setBarrelsPerInch(rs.getFloat(cols.get("BPI")));
			this.setCapacity(rs.getFloat(cols.get("CAPACITY")));
			this.setHeight(rs.getFloat(cols.get("HEIGHT_INCH")));
			this.setMinBottomGauge(rs.getFloat(cols.get("MIN_BOTTOM_GAUGE_INCH")));
			this.setOilDeckNo(rs.getString(cols.get("OIL_DECK_NO")));
			this.setManufacturerNo(rs.getString(cols.get("MANUFACTURER_ID")));
			this.setModelNo(rs.getString(cols.get("MODEL_NO")));
			this.setReferenceId(rs.getString(cols.get("REFERENCE_ID")));
			this.setMeterId(rs.getString(cols.get("METER_ID")));
			// valueOf needs the column to hold an exact TankStrapType name. An unknown name throws
			// IllegalArgumentException; SQL NULL is skipped and tankStrapType keeps its previous value.
			if (rs.getString(cols.get("TANK_STRAP_TYPE")) != null) {
				this.setTankStrapType(TankStrapType.valueOf(rs.getString(cols.get("TANK_STRAP_TYPE"))));
			}
			this.setLastModifiedDate(new DateTime(rs.getTimestamp(cols.get("LAST_MODIFIED_DATE"))));			
			this.setIsToBeReviewed(rs.getBoolean(cols.get("IS_TO_BE_REVIEWED")));
			this.setTankNotes(rs.getString(cols.get("TANK_NOTES")));
			this.setAddedBySourceId(rs.getInt(cols.get("ADDED_BY_SOURCE_ID")));
			// SQL NULL is skipped here, so addedBySourceType keeps its previous value, which is
			// null on a new object.
			if (rs.getString(cols.get("ADDED_BY_SOURCE_TYPE")) != null) {
				this.setAddedBySourceType(SourceType.valueOf(rs.getString(cols.get("ADDED_BY_SOURCE_TYPE"))));
			}
		}
		
		return this;
	}

	@Override
	public int getIndex() {
		// Always 0, whatever the tank.
		return 0;
	}

	@Override
	public String toString() {
		// For example "T-12 - (= SELECTED IN LOAD =)". The flag is unboxed, so setting it to null
		// makes this throw. A null tank number prints as "null".
		return tankNumber + (isSelectedInLoad?" - (= SELECTED IN LOAD =)":"");
	}

	@Override
	public Tank clone() {
		try {
			// The copy is shallow: the clone shares tankStrapList, lastModifiedDate and
			// addedBySourceType with the original.
			return (Tank) super.clone();
		} catch (Exception e) {
			// Callers get null instead of an exception when cloning fails.
			return null;
		}
	}

	

}
