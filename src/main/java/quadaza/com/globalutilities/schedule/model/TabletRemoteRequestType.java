package quadaza.com.globalutilities.schedule.model;

public enum TabletRemoteRequestType {
	UPLOAD_DB,
	DELETE_TRANSACTIONS,
	LAUNCH_RESCUE_ME,
	ACK_TRANSACTIONS;

	/**
	 * Each constant is one shared instance, so this field is global to all users.
	 */
	private TabletRemoteRequestType type;

	public TabletRemoteRequestType getType() {
		return type;
	}

	//the passed type value is ignored; the type is always cleared
	public void setType(String type) {
		this.type = null;
	}
}
