package quadaza.com.globalutilities.maintenance.model;

/**
 * This class holds search criteria for tank searches.
 * 
 */
public class TankSearchCriteria {

	/** This is TRUE if only active tank needs to be fetched */
	private boolean isActiveOnly;

	/** This is TRUE if pickup tank. Else false */
	private boolean isPickUp = true;

	/** This is TRUE if only driver select needs to be fetched */
	private boolean isDriverSelect;
	
	/** This is the site id to be searched */
	private int siteId;

	/** This is the tank id to be searched */
	private int tankId;

	
	/**
	 * Defaults are pickup tanks only, siteId and tankId 0, and neither active-only nor
	 * driver-select filtering.
	 */
	public TankSearchCriteria() {
		// Default constructor
	}
	
	/**
	 * Instantiates a new tank search criteria with tank id.
	 *
	 * @param _tankId the _tank id
	 */
	public TankSearchCriteria(int _tankId) {
		// isPickUp keeps its default of true and siteId stays 0.
		this.tankId = _tankId;
	}

	/**
	 * The three booleans follow the order pickup, active-only, driver-select. This differs from
	 * the assignment order below, so callers must pass them by position with care.
	 */
	public TankSearchCriteria(int _siteId, boolean _isPickup, boolean _isActiveOnly,
			boolean _isDriverSelect) {
		this.siteId = _siteId;
		this.isPickUp = _isPickup;
		this.isDriverSelect = _isDriverSelect;
		this.isActiveOnly = _isActiveOnly;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public boolean isDriverSelect() {
		return isDriverSelect;
	}

	public void setDriverSelect(boolean isDriverSelect) {
		this.isDriverSelect = isDriverSelect;
	}

	public int getTankId() {
		return tankId;
	}

	public void setTankId(int tankId) {
		this.tankId = tankId;
	}

	public boolean isActiveOnly() {
		return isActiveOnly;
	}

	public void setActiveOnly(boolean isActive) {
		this.isActiveOnly = isActive;
	}

	public boolean isPickUp() {
		return isPickUp;
	}

	public void setPickUp(boolean isPickUp) {
		this.isPickUp = isPickUp;
	}

}
