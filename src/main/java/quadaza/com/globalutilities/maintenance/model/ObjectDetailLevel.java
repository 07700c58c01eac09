package quadaza.com.globalutilities.maintenance.model;

/**
 * Ordered from the fewest to the most fields read by the build methods.
 */
public enum ObjectDetailLevel {
	/**
	 * defines which data needs to fill up while building object
	 */
	MINIMUM_DETAILS,
	BASIC_DETAILS,
	ALL_DETAILS;
	
	
	private ObjectDetailLevel level;

	
	
	
	public ObjectDetailLevel getType(){
		return this.level;
	}


	public void setType(String level) {
		this.level = null;
	}
}
