/*
 * Plain mutable holder for five int ids: pick-up, drop-off, their two account ids and a rate sheet
 * id. It has direct getters and setters, and unset ids read as 0.
 */
package quadaza.com.globalutilities.load.model;

public class ScenarioSearchCriteria {

	private int pickUpId;
	private int dropOffId;
	private int pickUpAccountId;
	private int dropOffAccountId;
	private int rateSheetId;

	public ScenarioSearchCriteria() {
		super();
	}

	/**
	 * Fills only pickUpId and dropOffId, so both account ids and rateSheetId stay 0.
	 */
	public ScenarioSearchCriteria(int pickUpId, int dropOffId) {
		super();
		this.pickUpId = pickUpId;
		this.dropOffId = dropOffId;
	}

	public int getPickUpId() {
		return pickUpId;
	}

	public void setPickUpId(int pickUpId) {
		this.pickUpId = pickUpId;
	}

	public int getDropOffId() {
		return dropOffId;
	}

	public void setDropOffId(int dropOffId) {
		this.dropOffId = dropOffId;
	}

	public int getPickUpAccountId() {
		return pickUpAccountId;
	}

	public void setPickUpAccountId(int pickUpAccountId) {
		this.pickUpAccountId = pickUpAccountId;
	}

	public int getDropOffAccountId() {
		return dropOffAccountId;
	}

	public void setDropOffAccountId(int dropOffAccountId) {
		this.dropOffAccountId = dropOffAccountId;
	}

	public int getRateSheetId() {
		return rateSheetId;
	}

	public void setRateSheetId(int rateSheetId) {
		this.rateSheetId = rateSheetId;
	}
}
