/*
 * Holds two integer search filters, a pick-up/drop-off id and an account id, whose setters return
 * this so calls can be chained.
 */
package quadaza.com.globalutilities.maintenance.model;

public class PickUpDropOffSearchCriteria {

	private int pickUpDropOffId;
	private int accountId;
	
	public int getPickUpDropOffId() {
		return pickUpDropOffId;
	}
	
	public PickUpDropOffSearchCriteria setPickUpDropOffId(int pickUpDropOffId) {
		this.pickUpDropOffId = pickUpDropOffId;
		return this;
	}
	
	public int getAccountId() {
		return accountId;
	}
	
	public PickUpDropOffSearchCriteria setAccountId(int accountId) {
		this.accountId = accountId;
		return this;
	}
}
