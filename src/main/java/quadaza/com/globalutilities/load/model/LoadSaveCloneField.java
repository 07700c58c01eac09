/*
 * Holds one entry of per-copy values for a load save: a requested pick-up date and time and a
 * confirmation number, all kept as plain strings with no parsing or validation here.
 */
package quadaza.com.globalutilities.load.model;

public class LoadSaveCloneField {

	private String requestedPickUpDate;
	private String requestedPickUpTime;
	private String confirmationNumber;

	public String getRequestedPickUpDate() {
		return requestedPickUpDate;
	}

	public void setRequestedPickUpDate(String requestedPickUpDate) {
		this.requestedPickUpDate = requestedPickUpDate;
	}

	public String getRequestedPickUpTime() {
		return requestedPickUpTime;
	}

	public void setRequestedPickUpTime(String requestedPickUpTime) {
		this.requestedPickUpTime = requestedPickUpTime;
	}

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

}
