/*
 * Carries filters for looking up fuel purchases: a purchase id, a driver id and a date range. The
 * id setters return this so they can be chained. The date setters return void, so a chain must end
 * before them.
 */
package quadaza.com.globalutilities.mobile.model;

import quadaza.com.globalutilities.utils.DateTime;

public class FuelPurchaseSearchCriteria {
	private int purchaseId;
	private int driverId;
	private DateTime startDateRange;
	private DateTime endDateRange;

	public int getPurchaseId() {
		return purchaseId;
	}

	public FuelPurchaseSearchCriteria setPurchaseId(int purchaseId) {
		this.purchaseId = purchaseId;
		return this;
	}

	public int getDriverId() {
		return driverId;
	}

	public FuelPurchaseSearchCriteria setDriverId(int driverId) {
		this.driverId = driverId;
		return this;
	}

	public DateTime getStartDateRange() {
		return startDateRange;
	}

	public void setStartDateRange(DateTime startDateRange) {
		this.startDateRange = startDateRange;
	}

	public DateTime getEndDateRange() {
		return endDateRange;
	}

	public void setEndDateRange(DateTime endDateRange) {
		this.endDateRange = endDateRange;
	}
}
