package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * This DTO class is a contracted form of the Tank object.
 *
 */
public class TankDTO implements Serializable, Cloneable {
	
	/**
	 * Placeholder tank number for the driver-select entry, assigned whenever the id is 0. It has
	 * the same text as Tank.DRIVER_SELECT.
	 */
	public static final String DRIVER_SELECT = "- Driver Select -";


	private int id;
	private int sequenceNo;
	private String tankNumber;
	private float barrelsPerInch;
	private float capacity;
	private float height;
	private float minBottomGauge;	
	private String tankNotes;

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
	
	private List<TankStrap> tankStrapList;
	

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	
	/**
	 * Instantiates a new tank.
	 */
	public TankDTO() {
		// Default Empty Constructor.
	}
	
	/**
	 * Instantiates a new tank with given tank id.
	 *
	 * @param _id the Tank ID.
	 */
	public TankDTO(int _id) {
		this.id = _id;
	}
	
	/**
	 * Instantiates a new tank with given tank id and tank number.
	 *
	 * @param _id the Tank ID.
	 * @param _tankNumber the Tank Number
	 */
	public TankDTO(int _id, String _tankNumber) {
		this.id = _id;
		this.tankNumber = _tankNumber;
	}

	public TankDTO(int _id, String _tankNumber, float _capacity, float _height, 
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
	public TankDTO(int _id, String _tankNumber, Boolean _isDriverSelect) {
		this.id = _id;
		this.tankNumber = _tankNumber;
		this.isDriverSelect = _isDriverSelect; 
		// The placeholder replaces the given tank number when the flag is true or the id is 0. A
		// null flag throws on unboxing.
		if(_isDriverSelect || _id==0) {
			this.tankNumber = TankDTO.DRIVER_SELECT;
		}
	}
	
	public TankDTO(int _id, boolean _isSelectedInLoad) {
		this.id = _id;
		this.isSelectedInLoad = _isSelectedInLoad;
	}
	
	public TankStrapType getTankStrapType() {
		return tankStrapType;
	}

	public void setTankStrapType(TankStrapType tankStrapType) {
		this.tankStrapType = tankStrapType;
	}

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

	public String getTankNotes() {
		return tankNotes;
	}

	public void setTankNotes(String tankNotes) {
		this.tankNotes = tankNotes;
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
	

		
	public List<TankStrap> getTankStrapList() {
		return tankStrapList;
	}

	public void setTankStrapList(List<TankStrap> tankStrapList) {
		this.tankStrapList = tankStrapList;
	}

	//=========================** DAO Related **=================================================
	
	/**
	 * DB columns mapping
	 *
	 * @return the hash map
	 */
	private HashMap<String, String> dbColumns() {
		// This is a subset of the Tank mapping, without source, meter, model, manufacturer, deck
		// and date columns. build() looks up by key, so the keys must stay as they are.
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
		cols.put("TANK_STRAP_TYPE", "TANK_STRAP_TYPE");	
		cols.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");		
		cols.put("IS_TO_BE_REVIEWED", "IS_TO_BE_REVIEWED");
		cols.put("TANK_NOTES", "TANK_NOTES");
		return cols;
	}
	
	/**
	 * Build the TankDTO from SQL result set.
	 *
	 * @param rs the rs
	 * @param objDetailLevel the obj detail lvl
	 * @param colPrefix the col prefix
	 * @return the tank DTO
	 * @throws SQLException the SQL exception
	 */
	public TankDTO build(ResultSet rs, ObjectDetailLevel objDetailLevel, String... colPrefix) throws SQLException {
	
		HashMap<String, String> cols = dbColumns();
		
		// Only the first non-empty prefix is applied; the rest are ignored.
		if(colPrefix.length>0 && !CommonUtils.isStringEmpty(colPrefix[0])) {
			cols = CommonUtils.prefixDbColumns(cols, colPrefix[0]);
		}
		
		// A zero or SQL NULL tank id builds the driver-select placeholder and returns before
		// reading other columns, leaving them at their earlier values.
		if(rs.getInt(cols.get("TANK_ID"))== 0) {
			this.setId(0);
			this.setTankNumber(TankDTO.DRIVER_SELECT);
			this.setIsDriverSelect(Boolean.TRUE);
			return this;
		}
		
		this.setId(rs.getInt(cols.get("TANK_ID")));
		this.setTankNumber(CommonUtils.trim(rs.getString(cols.get("TANK_NUMBER"))));
		this.setIsCallDispatch(rs.getBoolean(cols.get("IS_CALL_DISPATCH")));
		
		this.setSequenceNo(rs.getInt(cols.get("SEQUENCE_NO")));		
		
		// objDetailLevel must not be null. At other levels only id, number, call dispatch and
		// sequence are set.
		if(objDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)) {
			this.setSequenceNo(rs.getInt(cols.get("SEQUENCE_NO")));		
			this.setSiteId(rs.getInt(cols.get("SITE_ID")));		
			this.setTankIsActive(rs.getBoolean(cols.get("TANK_IS_ACTIVE")));
			this.setBarrelsPerInch(rs.getFloat(cols.get("BPI")));
			this.setCapacity(rs.getFloat(cols.get("CAPACITY")));
			this.setHeight(rs.getFloat(cols.get("HEIGHT_INCH")));
			this.setMinBottomGauge(rs.getFloat(cols.get("MIN_BOTTOM_GAUGE_INCH")));
			// The column must hold an exact TankStrapType name. An unknown value throws
			// IllegalArgumentException and NULL throws NullPointerException.
			this.setTankStrapType(TankStrapType.valueOf(rs.getString(cols.get("TANK_STRAP_TYPE"))));
			this.setIsToBeReviewed(rs.getBoolean(cols.get("IS_TO_BE_REVIEWED")));
			this.setTankNotes(rs.getString(cols.get("TANK_NOTES")));
		}
		
		return this;
	}

	@Override
	public String toString() {
		// Throws if isSelectedInLoad has been set to null. A null tank number prints as "null".
		return tankNumber + (isSelectedInLoad?" - (= SELECTED IN LOAD =)":"");
	}

	@Override
	public TankDTO clone() {
		try {
			// Shallow copy: the strap list is shared with the original.
			return (TankDTO) super.clone();
		} catch (Exception e) {
			// Returns null rather than throwing; callers must check.
			return null;
		}
	}
}
