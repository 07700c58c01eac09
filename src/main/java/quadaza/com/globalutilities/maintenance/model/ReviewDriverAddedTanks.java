/*
 * Builds one review row from a single JDBC ResultSet. It combines the pick-up account with its
 * pick-up, the tank and the driver, each read through its own build method with its own column
 * prefix.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.sql.ResultSet;
import java.sql.SQLException;

import quadaza.com.globalutilities.crm.model.Account;

public class ReviewDriverAddedTanks {
	
	private Driver driver;
	private Account pickUpAccount;
	private Tank tank;
	
	public Driver getDriver() {
		return driver;
	}
	public void setDriver(Driver driver) {
		this.driver = driver;
	}
	public Account getPickUpAccount() {
		return pickUpAccount;
	}
	public void setPickUpAccount(Account pickUpAccount) {
		this.pickUpAccount = pickUpAccount;
	}
	public Tank getTank() {
		return tank;
	}
	public void setTank(Tank tank) {
		this.tank = tank;
	}
	
	/**
	 * The account must be set first, because the next two steps reach the pick-up through
	 * getPickUpAccount.
	 */
	public  ReviewDriverAddedTanks build(ResultSet rs) throws SQLException {
		
		
		this.setPickUpAccount(new Account().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "ACCOUNT"));
		this.getPickUpAccount().setPickUp(new PickUp().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "PICK_UP"));
		// Reads back index 0 of the account's pick-up list, so setPickUp must have left it
		// non-empty. The lease number comes from the unprefixed PICK_UP_NUMBER column, not through
		// the PICK_UP prefix.
		this.getPickUpAccount().getPickUpList().get(0).setLeaseNumberAlphaNumeric(rs.getString("PICK_UP_NUMBER"));
		
		// The tank is read with no prefix and with ALL_DETAILS, unlike the other parts.
		this.setTank(new Tank().build(rs, ObjectDetailLevel.ALL_DETAILS));
		this.setDriver(new Driver().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "DRIVER"));
		
		return this;
	}
  
	
	
}
