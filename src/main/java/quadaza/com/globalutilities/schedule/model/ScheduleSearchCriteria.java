/*
 * Holds the filter values and flags that describe one schedule search, as a mutable bean with
 * getters and setters. Each constructor first writes the same flag defaults, then copies its own
 * arguments. Afterwards callers refine the search through setters. Identifier and text fields that
 * a constructor does not take keep Java defaults: 0 for ints and null for Strings, the list and
 * the date. The object does no validation, so any combination of values can be passed on.
 */
package quadaza.com.globalutilities.schedule.model;

import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.DateTime;

public class ScheduleSearchCriteria {

	/**
	 * The int identifiers hold 0 until a constructor or setter assigns them. With primitives, 0 is
	 * the only way to tell that a value was never given.
	 */
	private int terminalId;
	private int accountId;
	private int driverId;
	private int scenarioId;
	private int pickUpId;
	private int dropOffId;
	private int truckTrailerId;
	private int loadId;
	/**
	 * The three reference numbers are never set by a constructor, so they stay null unless their
	 * setters are called.
	 */
	private String ticketNumber;
	private String billOfLadingNumber;
	private String confirmationNumber;
	/**
	 * No constructor assigns scheduleMerge, so it is false until setScheduleMerge is called.
	 */
	private boolean scheduleMerge;
	private boolean allLoadDetails;
	private boolean getTicketDetails;
	private boolean includeEarlierScheduleLoads;
	private boolean includeActiveTanksOnly;

	/**
	 * Each list entry is a map from a load id to a DateTime. The list stays null until its setter
	 * is called, and it is kept by reference rather than copied.
	 */
	private ArrayList<HashMap<Integer, DateTime>> loadIdLastModifiedDateList;

	private DateTime driverShiftDate;

	/**
	 * These flags use the Boolean wrapper, so a setter can store null, which the primitive boolean
	 * flags above cannot hold.
	 */
	private Boolean includeFutureScheduleLoads;
	private Boolean includeNonCompleteLoadsOnly;
	private Boolean includeDefaultDOListOnPickUp;
	private Boolean includeDriverWithMoveNextShiftDateDisabled;
	private Boolean scheduleSearchIsForTablet;

	/**
	 * Sets the shared defaults: includeEarlierScheduleLoads is true and every other listed flag is
	 * false. Every other constructor repeats these same nine assignments, so a change to one
	 * default must be made in all four constructors.
	 */
	public ScheduleSearchCriteria() {
    	this.includeEarlierScheduleLoads = true;
    	this.includeFutureScheduleLoads = false;
    	this.includeNonCompleteLoadsOnly = false;
    	this.includeDefaultDOListOnPickUp = false;
    	this.includeDriverWithMoveNextShiftDateDisabled = false;
    	this.scheduleSearchIsForTablet = false;
    	this.allLoadDetails = false;
    	this.getTicketDetails = false;
    	this.includeActiveTanksOnly = false;

    }

	/**
	 * Applies the defaults, then sets terminal, account, driver and shift date. Load, scenario,
	 * location and truck ids stay 0.
	 */
	public ScheduleSearchCriteria(final int terminalId,
			final int accountId,
			final int driverId,
			final DateTime driverShiftDate) {

		this.includeEarlierScheduleLoads = true;
    	this.includeFutureScheduleLoads = false;
    	this.includeNonCompleteLoadsOnly = false;
    	this.includeDefaultDOListOnPickUp = false;
    	this.includeDriverWithMoveNextShiftDateDisabled = false;
    	this.scheduleSearchIsForTablet = false;
    	this.allLoadDetails = false;
    	this.getTicketDetails = false;
    	this.includeActiveTanksOnly = false;

		this.terminalId = terminalId;
		this.accountId = accountId;
		this.driverId = driverId;
		this.driverShiftDate = driverShiftDate;

	}

	/**
	 * The defaults are written before the arguments, so the three boolean arguments overwrite the
	 * false values from the defaults block. If the two blocks were swapped, allLoadDetails,
	 * getTicketDetails and includeActiveTanksOnly would always end up false. For example, passing
	 * true for getTicketDetails leaves it true only because the assignment after the block runs
	 * last.
	 */
	public ScheduleSearchCriteria(final int driverId,
			final boolean allLoadDetails,
			final DateTime driverShiftDate,
			final boolean getTicketDetails,
			final boolean includeActiveTanksOnly) {

		this.includeEarlierScheduleLoads = true;
    	this.includeFutureScheduleLoads = false;
    	this.includeNonCompleteLoadsOnly = false;
    	this.includeDefaultDOListOnPickUp = false;
    	this.includeDriverWithMoveNextShiftDateDisabled = false;
    	this.scheduleSearchIsForTablet = false;
    	this.allLoadDetails = false;
    	this.getTicketDetails = false;
    	this.includeActiveTanksOnly = false;

		this.driverId = driverId;
		this.driverShiftDate = driverShiftDate;
		this.allLoadDetails = allLoadDetails;
		this.getTicketDetails = getTicketDetails;
		this.includeActiveTanksOnly = includeActiveTanksOnly;
	}

	/**
	 * The parameter order, a DateTime then an int, keeps this signature distinct from the
	 * four-argument constructor. Only the shift date and the terminal are set here.
	 */
	public ScheduleSearchCriteria(final DateTime driverShiftDate,
			final int terminalId) {

		this.includeEarlierScheduleLoads = true;
    	this.includeFutureScheduleLoads = false;
    	this.includeNonCompleteLoadsOnly = false;
    	this.includeDefaultDOListOnPickUp = false;
    	this.includeDriverWithMoveNextShiftDateDisabled = false;
    	this.scheduleSearchIsForTablet = false;
    	this.allLoadDetails = false;
    	this.getTicketDetails = false;
    	this.includeActiveTanksOnly = false;

		this.driverShiftDate = driverShiftDate;
		this.terminalId = terminalId;
	}

	public int getDriverId() {
		return driverId;
	}

	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public DateTime getDriverShiftDate() {
		return driverShiftDate;
	}

	public void setDriverShiftDate(DateTime driverShiftDate) {
		this.driverShiftDate = driverShiftDate;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public String getBillOfLadingNumber() {
		return billOfLadingNumber;
	}

	public void setBillOfLadingNumber(String billOfLadingNumber) {
		this.billOfLadingNumber = billOfLadingNumber;
	}

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public int getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(int terminalId) {
		this.terminalId = terminalId;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public int getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(int scenarioId) {
		this.scenarioId = scenarioId;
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

	public int getTruckTrailerId() {
		return truckTrailerId;
	}

	public void setTruckTrailerId(int truckTrailerId) {
		this.truckTrailerId = truckTrailerId;
	}

	public boolean isScheduleMerge() {
		return scheduleMerge;
	}

	public void setScheduleMerge(boolean scheduleMerge) {
		this.scheduleMerge = scheduleMerge;
	}

	public boolean isAllLoadDetails() {
		return allLoadDetails;
	}

	public void setAllLoadDetails(boolean allLoadDetails) {
		this.allLoadDetails = allLoadDetails;
	}

	public boolean isGetTicketDetails() {
		return getTicketDetails;
	}

	public void setGetTicketDetails(boolean getTicketDetails) {
		this.getTicketDetails = getTicketDetails;
	}

	public boolean isIncludeEarlierScheduleLoads() {
		return includeEarlierScheduleLoads;
	}

	public void setIncludeEarlierScheduleLoads(boolean includeEarlierScheduleLoads) {
		this.includeEarlierScheduleLoads = includeEarlierScheduleLoads;
	}

	public boolean isIncludeActiveTanksOnly() {
		return includeActiveTanksOnly;
	}

	public void setIncludeActiveTanksOnly(boolean includeActiveTanksOnly) {
		this.includeActiveTanksOnly = includeActiveTanksOnly;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this criteria
	 * object.
	 */
	public ArrayList<HashMap<Integer, DateTime>> getLoadIdLastModifiedDateList() {
		return loadIdLastModifiedDateList;
	}

	public void setLoadIdLastModifiedDateList(
			ArrayList<HashMap<Integer, DateTime>> loadIdLastModifiedDateList) {
		this.loadIdLastModifiedDateList = loadIdLastModifiedDateList;
	}

	/**
	 * Because setters accept null, these Boolean getters can return null even though the
	 * constructors start them at false. Unboxing that null into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getIncludeFutureScheduleLoads() {
		return includeFutureScheduleLoads;
	}

	public void setIncludeFutureScheduleLoads(Boolean includeFutureScheduleLoads) {
		this.includeFutureScheduleLoads = includeFutureScheduleLoads;
	}

	public Boolean getIncludeNonCompleteLoadsOnly() {
		return includeNonCompleteLoadsOnly;
	}

	public void setIncludeNonCompleteLoadsOnly(Boolean includeNonCompleteLoadsOnly) {
		this.includeNonCompleteLoadsOnly = includeNonCompleteLoadsOnly;
	}

	public Boolean getIncludeDriverWithMoveNextShiftDateDisabled() {
		return includeDriverWithMoveNextShiftDateDisabled;
	}

	public void setIncludeDriverWithMoveNextShiftDateDisabled(
			Boolean includeDriverWithMoveNextShiftDateDisabled) {
		this.includeDriverWithMoveNextShiftDateDisabled = includeDriverWithMoveNextShiftDateDisabled;
	}

	public Boolean getIncludeDefaultDOListOnPickUp() {
		return includeDefaultDOListOnPickUp;
	}

	public void setIncludeDefaultDOListOnPickUp(Boolean includeDefaultDOListOnPickUp) {
		this.includeDefaultDOListOnPickUp = includeDefaultDOListOnPickUp;
	}

	/**
	 * Defaults to false through every constructor and is changed only through this getter's
	 * setter.
	 */
	public Boolean getScheduleSearchIsForTablet() {
		return scheduleSearchIsForTablet;
	}

	public void setScheduleSearchIsForTablet(Boolean scheduleSearchIsForTablet) {
		this.scheduleSearchIsForTablet = scheduleSearchIsForTablet;
	}

}
