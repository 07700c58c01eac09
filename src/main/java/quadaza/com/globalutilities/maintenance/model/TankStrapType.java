package quadaza.com.globalutilities.maintenance.model;

/**
 * The Tank Strap Types
 *
 */
public enum TankStrapType {
	
	/** Incremental Tank Strap */
	INCREMENTAL,
	
	/** Generic Tank Strap */
	GENERIC,
	
	/** Metered Tank Strap */
	METERED;
	

}
