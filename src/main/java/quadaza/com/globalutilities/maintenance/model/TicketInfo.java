/*
 * Bundles the values of one driver ticket: truck id, commodity, product, driver name, bol, pick-up
 * and drop-off names, ticket number and completion time. All values are set at once by the
 * constructor and can then be read or replaced field by field. The completion time arrives as a
 * java.sql.Timestamp and is wrapped in the project's DateTime, while setCompletionDateTime takes a
 * DateTime directly.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.sql.Timestamp;

import quadaza.com.globalutilities.utils.DateTime;

/**
 * This class represents information for Driver Ticket. 
 */
public class TicketInfo {
	
	/**
	 * Fields have package access, so classes in this package can change them without going through
	 * the setters.
	 */
	int truckId;
	String commodityName;
	String productDescription;
	String driverFirstName;
	String driverLastName;
	String bol;
	String pickUpName;
	String dropOffName;
	String ticketNumber;
	DateTime completionDateTime;
	
	
	/**
	 * The parameter order differs from the field order: both driver names come before
	 * productDescription. Positional callers must follow this signature, or two String values will
	 * silently swap.
	 */
	public TicketInfo(int truckId, String commodityName,String driverFirstName,
			String driverLastName, String productDescription,
			String bol,String pickUpName,String dropOffName,
			String ticketNumber,Timestamp completionDateTime)
	{
		this.truckId = truckId;
		this.commodityName = commodityName;
		this.productDescription = productDescription;
		this.driverFirstName = driverFirstName;
		this.driverLastName = driverLastName;
		this.bol = bol;
		this.pickUpName = pickUpName;
		this.dropOffName = dropOffName;
		this.ticketNumber = ticketNumber;
		// The Timestamp is passed to DateTime without any null check here.
		this.completionDateTime = new DateTime(completionDateTime);
		
	}
	
	
	public int getTruckId() {
		return truckId;
	}
	public void setTruckId(int truckId) {
		this.truckId = truckId;
	}
	
	public String getCommodityName() {
		return commodityName;
	}
	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}
	public String getProductDescription() {
		return productDescription;
	}
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}
	public void setBol(String bol)
	{
		this.bol = bol;
	}
	public void setPickUpName(String pickUpName)
	{
		this.pickUpName = pickUpName;
	}
	public void setDropOffName(String dropOffName)
	{
		this.dropOffName = dropOffName;
	}
	public void setTicketNumber(String ticketNumber)
	{
		this.ticketNumber = ticketNumber;
	}
	/**
	 * Replaces the stored DateTime object itself, with no conversion, unlike the constructor.
	 */
	public void setCompletionDateTime(DateTime completionDate)
	{
		this.completionDateTime = completionDate;
	}
	public String getBol() {
		return bol;
	}

	public String getPickUpName() {
		return pickUpName;
	}

	public String getDropOffName() {
		return dropOffName;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public DateTime getCompletionDateTime() {
		return completionDateTime;
	}

	public String getDriverFirstName() {
		return driverFirstName;
	}

	public void setDriverFirstName(String driverFirstName) {
		this.driverFirstName = driverFirstName;
	}

	public String getDriverLastName() {
		return driverLastName;
	}

	public void setDriverLastName(String driverLastName) {
		this.driverLastName = driverLastName;
	}
	
	
	

}
