package quadaza.com.globalutilities.schedule.model;

public enum ScheduleLocationType {
	PICK_UP, 
	DROP_OFF,
	ENTRY_START,
	ENTRY_END,
	DEPOT_START,
	DEPOT_END, 
	DONE,
	HOME;
	
	private ScheduleLocationType type;

	public ScheduleLocationType getType() {
		return type;
	}

	/**
	 * Not implemented since this is an ENUM type; always clears the type
	 * @param name
	 */
	public void setType(String name) {
		// The argument is ignored; type is always null, so getType always returns null.
		this.type = null;
	}
}
