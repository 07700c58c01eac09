/*
 * Models a load moved from a pick-up account to a drop-off account. It carries up to six pick-up
 * stops and three drop-off stops, along with status, schedule, contact, mileage, confirmation
 * numbers and contractor data. Most members are plain accessors, but several list fields are
 * created lazily by the add and append methods, so callers must expect null lists until something
 * is added or the object is built. The build method fills the object from the current row of a
 * flat query result. It looks up most column names through the map from dbColumns and uses literal
 * names for geocodes, address parts, hazard and dry-haul columns. Sorting goes through compareTo,
 * which orders loads by contractor id only.
 */
package quadaza.com.globalutilities.load.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.BaseObject;
import quadaza.com.globalutilities.maintenance.model.Contractor;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Scenario;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Represents a Load object.
 */
public class Load extends BaseObject implements Serializable, Cloneable, Comparable<Load>
{
	/**
	 * Fixed stream version for Serializable; changing it makes loads serialized with the old value
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3679537852153980565L;
	
	/**
	 * Upper bound for the pick-up loop in build; dbColumns registers the numbered pick-up column
	 * sets 1 through 6 to match this count.
	 */
	public static final int PICK_UP_SPLIT_COUNT = 6;
	/**
	 * Upper bound for the drop-off loop in build, matching the three numbered drop-off column sets
	 * registered in dbColumns.
	 */
	public static final int DROP_OFF_SPLIT_COUNT = 3; 
	
	private String billOfLadingNumber;
	/**
	 * The boxed flags in this class start as false rather than null, so their getters return false
	 * until a setter runs; a setter can still store null.
	 */
	private Boolean isDuplicateConfirmationNo = Boolean.FALSE;
	/**
	 * Null until set; the String constructor leaves it null for an empty name, while build always
	 * assigns it from the STATUS column.
	 */
	private StatusTypeLoad status;
	private Account pickUpAccount;
	/**
	 * Null on a hand-built load until a pick-up is added; build always replaces it with a new
	 * list, which is empty when the first PICK_UP_ID column reads as 0.
	 */
	private ArrayList<PickUp> pickUpList;
	/**
	 * Filled by build with one entry per pick-up in stop order, including null entries when a
	 * confirmation column is SQL NULL.
	 */
	private ArrayList<String> confirmationNos;
	private String scenarioName;
	private Account dropOffAccount;
	/**
	 * Unlike pickUpList, build leaves this null rather than empty when the row has no drop-off
	 * ids.
	 */
	private ArrayList<DropOff> dropOffList;
	private String contactName;
	/**
	 * Boxed, so it can be null on a hand-built load, but build always stores a number: 0 when the
	 * column is SQL NULL, because ResultSet.getLong returns 0 for NULL.
	 */
	private Long contactPhone;
	private int loadedMiles;
	/**
	 * Build sets this to true only when loadedMiles is above zero, so a stored mileage of 0 is
	 * reported as unknown.
	 */
	private boolean isLoadedMilesValueKnown;
	private int averageSpeed;
	private DateTime requestedPickUpDate;
	private DateTime requestedDropOffDate;
	private String requestedPickUpTime;
	private String requestedDropOffTime;
	private DateTime assignedPickUpDate;
	private Boolean isUrgent = false;
	private Boolean isBackhaul = false;
	private Boolean isLoadDuplicate = false;
	private String loadInstructions;
	private String dispatcherComments;
	/**
	 * Build fills this from the ESTIMATED_WAIT_TIME column, not from a column named after the
	 * field.
	 */
	private int estimatedNonDriveTime;
	private int estimatedTravelTime;
	private Scenario scenario;
	private DateTime createdDate;
	private DateTime lastModifiedDate;
	private DateTime lastStatusUpdateDateTime;
	private String createdBy;
	private int createdByUserId;
	private String source;
	/**
	 * Filled by build first with one value per pick-up after the first, then one per drop-off
	 * after the first. For example, two pick-ups and three drop-offs give three values.
	 */
	private ArrayList<Integer> reRoutedMiles;
	private CodeTypes statusReason;
	private DateTime cancellationDateTime;
	private float revenue;
	
	private LoadRejectFlag loadRejectFlag;
	
	private ArrayList<DropOffChangeNotes> dropOffChangeNotesList;
	
	private int commodityId;
	private String driverAssigned;
	
	/**
	 * Left untouched by build when the query has no ODOMETER_AT_START column, so it stays 0 on a
	 * fresh load.
	 */
	private int odometerAtStartOfLoad;
	/**
	 * Null unless the row's CONTRACTOR_ID is positive; compareTo depends on it being present on
	 * both loads.
	 */
	private Contractor contractor;
	
	public Load()
	{
		
	}

	public Load(final int id)
	{
		super(id);
	}


	public Load(final int id, final String billOfLadingNumber)
	{
		super(id);
		this.billOfLadingNumber = billOfLadingNumber;
	}
	
	public Load(final int id, final StatusTypeLoad status, final String billOfLadingNumber)
	{
		super(id);
		this.billOfLadingNumber = billOfLadingNumber;
		this.status = status;
	}
	
	/**
	 * Keeps only the ids of the given accounts by wrapping each in a new Account. Names and
	 * districts of the arguments are not carried over, and later changes to the arguments do not
	 * reach this load. A null argument leaves that account field null.
	 */
	public Load(final int id, final StatusTypeLoad status, final String billOfLadingNumber, 
			final Account pickUpAccount, final Account dropOffAccount)
	{
		super(id);
		this.billOfLadingNumber = billOfLadingNumber;
		this.status = status;
		if (pickUpAccount != null)
		{
			this.setPickUpAccount(new Account(pickUpAccount.getId()));
		}
		
		if (dropOffAccount != null)
		{
			this.setDropOffAccount(new Account(dropOffAccount.getId()));
		}
	}
	
	public Load(final Account pickUpAccount, final DateTime requestedPickUpDate, 
			final DateTime assignedPickUpDate, final String requestedPickUpTime)
	{
		this.pickUpAccount = pickUpAccount;
		// Both ends are assigned the same Account instance, so a change made through
		// getDropOffAccount shows up on getPickUpAccount until one of the fields is replaced.
		this.dropOffAccount = pickUpAccount;
		this.requestedPickUpDate = requestedPickUpDate;
		this.assignedPickUpDate = assignedPickUpDate;
		this.requestedPickUpTime = requestedPickUpTime;
	}
	
	public Load(final int id, final int commodityId, final String status, String billOfLadingNumber)
	{
		super(id);
		this.commodityId = commodityId; 
		
		// An empty or missing status name leaves status null instead of passing it to
		// StatusTypeLoad.valueOf.
		if (!CommonUtils.isStringEmpty(status))
		{
			this.status = StatusTypeLoad.valueOf(status);	
		}
		
		this.billOfLadingNumber = billOfLadingNumber;
	}
	
	/**
	 * 
	 * @return the {@code StatusTypeLoad StatusTypeLoad}
	 */
	public StatusTypeLoad getStatus()
	{
		return status;
	}

	/**
	 * Same effect as setStatusTypeLoad; both write the single status field.
	 */
	public void setStatus(final StatusTypeLoad status)
	{
		this.status = status;
	}

	/**
	 * Set the {@code StatusTypeLoad StatusTypeLoad}
	 * @param status
	 */
	public void setStatusTypeLoad(final StatusTypeLoad status)
	{
		this.status = status;
	}
	
	/**
	 * 
	 * @return the {@code Scenario Scenario}
	 */
	public Scenario getScenario()
	{
		return scenario;
	}

	/**
	 * Sets the {@code Scenario Scenario}
	 * @param scenario
	 */
	public void setScenario(final Scenario scenario)
	{
		this.scenario = scenario;
	}

	/**
	 * 
	 * @return The {@code Account Account}
	 */
	public Account getPickUpAccount()
	{
		return pickUpAccount;
	}

	public void setPickUpAccount(final Account pickUpAccount)
	{
		this.pickUpAccount = pickUpAccount;
	}

	/**
	 * 
	 * @return The {@code PickUp PickUp} list
	 */
	public ArrayList<PickUp> getPickUpList()
	{
		return pickUpList;
	}

	/**
	 * Stores the caller's list itself, so later addPickUp calls on this load also change that
	 * list, and the caller's changes show up here.
	 */
	public void setPickUpList(final ArrayList<PickUp> pickUpList)
	{
		this.pickUpList = pickUpList;
	}

	/**
	 * Replaces the pickUp list with a new one holding only the given pickUp.
	 * @param pickUp
	 */
	@Deprecated
	public void setPickUp(final PickUp pickUp)
	{
		// Discards any previous list, including one shared with a caller through setPickUpList, so
		// the caller's list no longer receives additions made through this load.
		pickUpList = new ArrayList<PickUp>();
		pickUpList.add(pickUp);
	}
	
	/**
	 * Add the pickUp item; this checks for null and creates it if needed
	 * @param pickUp
	 */
	@Deprecated
	public void addPickUp(final PickUp pickUp)
	{
		// Lazy creation means getPickUpList stays null on a hand-built load until the first
		// pick-up arrives.
		if (pickUpList == null)
		{
			pickUpList = new ArrayList<PickUp>();
		}
		
		pickUpList.add(pickUp);
	}
	
	/**
	 * Add the DropOff member variable; this checks for null
	 * @param dropOff
	 */
	public void addDropOff(final DropOff dropOff)
	{
		// Same lazy rule as the pick-up list; after build this may already be null, because build
		// resets it and creates it only when a drop-off id is found.
		if (dropOffList == null)
		{
			dropOffList = new ArrayList<DropOff>();
		}
		
		dropOffList.add(dropOff);
	}

	/**
	 * 
	 * @return The {@code ArrayList - Integer} representing the rerouted miles
	 */
	public ArrayList<Integer> getReRoutedMiles()
	{
		// Returns the live list, so changes made by a caller alter the mile values held by this
		// load.
		return reRoutedMiles;
	}

	public void setReRoutedMiles(final ArrayList<Integer> reRoutedMiles)
	{
		this.reRoutedMiles = reRoutedMiles;
	}

	/**
	 * 
	 * @return The {@code ArrayList - String String} list representing all the confirmation nos
	 */
	public ArrayList<String> getConfirmationNos()
	{
		return confirmationNos;
	}

	public void setConfirmationNos(final ArrayList<String> confirmationNos)
	{
		this.confirmationNos = confirmationNos;
	}

	
	/**
	 * Adds the {@code String String confirmationNo} to the list; this creates the list if it is null
	 * @param confirmationNo
	 */
	public void setConfirmationNo(final String confirmationNo)
	{
		// Appends rather than replaces, behaving exactly like addConfirmationNo. Build relies on
		// this to collect one number per pick-up, and a second build on the same object keeps
		// adding to the existing list.
		if (confirmationNos == null)
		{
			confirmationNos = new ArrayList<String>();
		}
		
		confirmationNos.add(confirmationNo);
	}
	
	/**
	 * Adds the {@code String String confirmationNo}; this checks for null
	 * @param confirmationNo
	 */
	public void addConfirmationNo(final String confirmationNo)
	{
		if (confirmationNos == null)
		{
			confirmationNos = new ArrayList<String>();
		}
		
		confirmationNos.add(confirmationNo);
	}
	
	/**
	 * 
	 * @return The {@code Account Account}
	 */
	public Account getDropOffAccount()
	{
		return dropOffAccount;
	}

	public void setDropOffAccount(final Account dropOffAccount)
	{
		this.dropOffAccount = dropOffAccount;
	}

	/**
	 * 
	 * @return The {@code DropOff DropOff} list
	 */
	public ArrayList<DropOff> getDropOffList()
	{
		return dropOffList;
	}

	/**
	 * Sets the {@code DropOff DropOff} list
	 * @param dropOffList
	 */
	public void setDropOffList(final ArrayList<DropOff> dropOffList)
	{
		this.dropOffList = dropOffList;
	}

	/**
	 * Sets the {@code DropOff dropOff}. This replaces the list with a new one holding only this dropOff
	 * @param dropOff
	 */
	public void setDropOff(final DropOff dropOff)
	{
		dropOffList = new ArrayList<DropOff>();
		dropOffList.add(dropOff);
	}
	
	/**
	 * 
	 * @return The {@code String String}
	 */
	public String getScenarioName()
	{
		return scenarioName;
	}

	public void setScenarioName(final String scenarioName)
	{
		this.scenarioName = scenarioName;
	}

	/**
	 * 
	 * @return The {@code String String}
	 */
	public String getContactName()
	{
		return contactName;
	}

	/**
	 * Set the {@code String String}
	 * @param contactName
	 */
	public void setContactName(final String contactName)
	{
		this.contactName = contactName;
	}

	/**
	 * 
	 * @return The {@code Long Long}
	 */
	public Long getContactPhone()
	{
		return contactPhone;
	}

	/**
	 * Set the {@code Long Long contactPhone}
	 * @param contactPhone
	 */
	public void setContactPhone(final Long contactPhone)
	{
		this.contactPhone = contactPhone;
	}

	/**
	 * 
	 * @return The {@code int int}
	 */
	public int getLoadedMiles()
	{
		return loadedMiles;
	}

	/**
	 * Set the {@code int int}
	 * @param loadedMiles
	 */
	public void setLoadedMiles(final int loadedMiles)
	{
		this.loadedMiles = loadedMiles;
	}

	/**
	 * 
	 * @return The {@code int int}
	 */
	public int getAverageSpeed()
	{
		return averageSpeed;
	}

	/**
	 * Set the {@code int int}
	 * @param averageSpeed
	 */
	public void setAverageSpeed(final int averageSpeed)
	{
		this.averageSpeed = averageSpeed;
	}

	/**
	 * 
	 * @return {@code DateTime DateTime}
	 */
	public DateTime getRequestedPickUpDate()
	{
		return requestedPickUpDate;
	}

	/**
	 * 
	 * @return {@code DateTime DateTime}
	 */
	public DateTime getRequestedDropOffDate()
	{
		return requestedDropOffDate;
	}

	/**
	 * Set the {@code DateTime DateTime}
	 * @param requestedPickUpDate
	 */
	public void setRequestedPickUpDate(final DateTime requestedPickUpDate)
	{
		this.requestedPickUpDate = requestedPickUpDate;
	}

	/**
	 * Set the {@code DateTime DateTime}
	 * @param requestedDropOffDate
	 */
	public void setRequestedDropOffDate(final DateTime requestedDropOffDate)
	{
		this.requestedDropOffDate = requestedDropOffDate;
	}

	/**
	 * 
	 * @return {@code String requestedPickUpTime}
	 */
	public String getRequestedPickUpTime()
	{
		return this.requestedPickUpTime;
	}
	
	/**
	 * 
	 * @return {@code String requestedDropOffTime}
	 */
	public String getRequestedDropOffTime()
	{
		return this.requestedDropOffTime;
	}
	
	/**
	 * Set the {@code String requestedPickUpTime}
	 * @param requestedPickUpTime
	 */
	public void setRequestedPickUpTime(final String requestedPickUpTime)
	{
		this.requestedPickUpTime = requestedPickUpTime;
	}
	
	/**
	 * Set the {@code String requestedDropOffTime}
	 * @param requestedDropOffTime
	 */
	public void setRequestedDropOffTime(final String requestedDropOffTime)
	{
		this.requestedDropOffTime = requestedDropOffTime;
	}

	/**
	 * 
	 * @return {@code DateTime DateTime}
	 */
	public DateTime getAssignedPickUpDate()
	{
		return assignedPickUpDate;
	}

	public void setAssignedPickUpDate(final DateTime assignedPickUpDate)
	{
		this.assignedPickUpDate = assignedPickUpDate;
	}

	/**
	 * 
	 * @return {@code Boolean Boolean}
	 */
	public Boolean getIsUrgent()
	{
		return isUrgent;
	}

	/**
	 * Set the {@code Boolean Boolean}
	 * @param isUrgent
	 */
	public void setIsUrgent(final Boolean isUrgent)
	{
		this.isUrgent = isUrgent;
	}

	/**
	 * 
	 * @return {@code Boolean Boolean}
	 */
	public Boolean getIsBackhaul()
	{
		return isBackhaul;
	}

	/**
	 * Set the {@code Boolean Boolean}
	 * @param isBackhaul
	 */
	public void setIsBackhaul(final Boolean isBackhaul)
	{
		this.isBackhaul = isBackhaul;
	}

	/**
	 * 
	 * @return {@code Boolean Boolean}
	 */
	public Boolean getIsLoadDuplicate()
	{
		return isLoadDuplicate;
	}

	/**
	 * Set the {@code Boolean Boolean}
	 * @param isLoadDuplicate
	 */
	public void setIsLoadDuplicate(final Boolean isLoadDuplicate)
	{
		this.isLoadDuplicate = isLoadDuplicate;
	}
	
	/**
	 * 
	 * @return {@code Int Int}
	 */
	public int getCreatedByUserId()
	{
		return createdByUserId;
	}

	/**
	 * Set the {@code Int Int}
	 * @param createdByUserId
	 */
	public void setCreatedByUserId(final int createdByUserId)
	{
		this.createdByUserId = createdByUserId;
	}
	
	/**
	 * 
	 * @return {@code String String}
	 */
	public String getCreatedBy()
	{
		return createdBy;
	}

	/**
	 * Set the {@code String String}
	 * @param createdBy
	 */
	public void setCreatedBy(final String createdBy)
	{
		this.createdBy = createdBy;
	}

	/**
	 * 
	 * @return {@code DateTime DateTime}
	 */
	public DateTime getCreatedDate()
	{
		return createdDate;
	}

	/**
	 * Set the {@code DateTime DateTime}
	 * @param createdDate
	 */
	public void setCreatedDate(final DateTime createdDate)
	{
		this.createdDate = createdDate;
	}

	/**
	 * 
	 * @return {@code DateTime DateTime}
	 */
	public DateTime getLastModifiedDate()
	{
		return lastModifiedDate;
	}

	/**
	 * Set the {@code DateTime DateTime}
	 * @param lastModifiedDate
	 */
	public void setLastModifiedDate(final DateTime lastModifiedDate)
	{
		this.lastModifiedDate = lastModifiedDate;
	}

	/**
	 * 
	 * @return {@code DateTime DateTime}
	 */
	public DateTime getLastStatusUpdateDateTime()
	{
		return lastStatusUpdateDateTime;
	}

	/**
	 * Set the {@code DateTime DateTime}
	 * @param lastStatusUpdateDateTime
	 */
	public void setLastStatusUpdateDateTime(final DateTime lastStatusUpdateDateTime)
	{
		this.lastStatusUpdateDateTime = lastStatusUpdateDateTime;
	}

	/**
	 * 
	 * @return {@code String String}
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * Set the {@code String source}
	 * @param source
	 */
	public void setSource(final String source)
	{
		this.source = source;
	}
	
	/**
	 * 
	 * @return {@code String loadInstructions}
	 */
	public String getLoadInstructions()
	{
		return this.loadInstructions;
	}
	
	/**
	 * Set the {@code String loadInstructions}
	 * @param loadInstructions
	 */
	public void setLoadInstructions(final String loadInstructions)
	{
		this.loadInstructions = loadInstructions;
	}

	/**
	 * 
	 * @return {@code String String}
	 */
	public String getDispatcherComments()
	{
		return dispatcherComments;
	}

	/**
	 * Set the {@code String Dispatcher Comments}
	 * @param dispatcherComments
	 */
	public void setDispatcherComments(final String dispatcherComments)
	{
		this.dispatcherComments = dispatcherComments;
	}

	/**
	 * 
	 * @return {@code int int}
	 */
	public int getEstimatedTravelTime()
	{
		return estimatedTravelTime;
	}

	/**
	 * Set the {@code int int}
	 * @param estimatedTravelTime
	 */
	public void setEstimatedTravelTime(final int estimatedTravelTime)
	{
		this.estimatedTravelTime = estimatedTravelTime;
	}

	/**
	 * 
	 * @return {@code int int}
	 */
	public int getEstimatedNonDriveTime()
	{
		return estimatedNonDriveTime;
	}

	/**
	 * Set the {@code int int}
	 * @param estimatedNonDriveTime
	 */
	public void setEstimatedNonDriveTime(final int estimatedNonDriveTime)
	{
		this.estimatedNonDriveTime = estimatedNonDriveTime;
	}

	public String getBillOfLadingNumber()
	{
		return billOfLadingNumber;
	}

	public void setBillOfLadingNumber(String billOfLadingNumber)
	{
		this.billOfLadingNumber = billOfLadingNumber;
	}
	
	public void setBillOfLadingNumberByLoadId(int loadId)
	{
		// Derives the number only from the id by passing its decimal text, a width of 9 and the
		// pad text "0" to CommonUtils.padRightString, overwriting any number already set.
		billOfLadingNumber = CommonUtils.padRightString(String.valueOf(loadId), 9, "0");
	}

	/**
	 * @return the statusReason
	 */
	public CodeTypes getStatusReason()
	{
		return statusReason;
	}

	/**
	 * @param statusReason the statusReason to set
	 */
	public void setStatusReason(CodeTypes statusReason)
	{
		this.statusReason = statusReason;
	}

	/**
	 * @return the cancellationDateTime
	 */
	public DateTime getCancellationDateTime()
	{
		return cancellationDateTime;
	}

	/**
	 * @param cancellationDateTime the cancellationDateTime to set
	 */
	public void setCancellationDateTime(DateTime cancellationDateTime)
	{
		this.cancellationDateTime = cancellationDateTime;
	}

	/**
	 * @return the isDuplicateConfirmationNo
	 */
	public Boolean getIsDuplicateConfirmationNo()
	{
		return isDuplicateConfirmationNo;
	}

	/**
	 * @param isDuplicateConfirmationNo the isDuplicateConfirmationNo to set
	 */
	public void setIsDuplicateConfirmationNo(Boolean isDuplicateConfirmationNo)
	{
		this.isDuplicateConfirmationNo = isDuplicateConfirmationNo;
	}
	public LoadRejectFlag getLoadRejectFlag()
	{
		return loadRejectFlag;
	}

	/**
	 * @param loadRejectFlag the loadRejectFlag to set
	 */
	public void setLoadRejectFlag(LoadRejectFlag loadRejectFlag)
	{
		this.loadRejectFlag = loadRejectFlag;
	}
	
	/**
	 * @return the revenue
	 */
	public float getRevenue()
	{
		return revenue;
	}
	

	/**
	 * @param revenue the revenue to set
	 */
	public void setRevenue(float revenue)
	{
		this.revenue = revenue;
	}

	/**
	 * 
	 * @return {@code ArrayList - DropOffChangeNotes DropOffChangeNotes}
	 */
	public ArrayList<DropOffChangeNotes> getDropOffChangeNotesList()
	{
		return dropOffChangeNotesList;
	}
	
	/**
	 * Set the Drop off notes list
	 * @param dropOffChangeNotesList
	 */
	public void setDropOffChangeNotesList(
			final ArrayList<DropOffChangeNotes> dropOffChangeNotesList)
	{
		this.dropOffChangeNotesList = dropOffChangeNotesList;
	}

	/**
	 * Set the drop off note
	 * @param dropOffChangeNotes
	 */
	public void setDropOffChangeNote(final DropOffChangeNotes dropOffChangeNotes)
	{
		// Replaces the whole notes list, whereas addDropOffChangeNote keeps existing notes and
		// appends.
		dropOffChangeNotesList = new ArrayList<DropOffChangeNotes>();
		dropOffChangeNotesList.add(dropOffChangeNotes);
	}
	
	/**
	 * Add the drop off note
	 * @param dropOffChangeNotes
	 */
	public void addDropOffChangeNote(final DropOffChangeNotes dropOffChangeNotes)
	{
		if (this.dropOffChangeNotesList == null)
		{
			dropOffChangeNotesList = new ArrayList<DropOffChangeNotes>();
		}
		
		dropOffChangeNotesList.add(dropOffChangeNotes);
	}

	/**
	 * Reflects whatever was stored last; build derives it from loadedMiles, but
	 * setIsLoadedMilesValueKnown can set it independently of the mileage.
	 */
	public boolean isLoadedMilesValueKnown()
	{
		return isLoadedMilesValueKnown;
	}

	public void setIsLoadedMilesValueKnown(final boolean isLoadedMilesValueKnown)
	{
		this.isLoadedMilesValueKnown = isLoadedMilesValueKnown;
	}

	/**
	 * @return the commodityId
	 */
	public int getCommodityId()
	{
		return commodityId;
	}

	/**
	 * @param commodityId the commodityId to set
	 */
	public void setCommodityId(int commodityId)
	{
		this.commodityId = commodityId;
	}

	/**
	 * @return the driverAssigned
	 */
	public String getDriverAssigned()
	{
		return driverAssigned;
	}

	/**
	 * @param driverAssigned the driverAssigned to set
	 */
	public void setDriverAssigned(String driverAssigned)
	{
		this.driverAssigned = driverAssigned;
	}

	/**
	 * @return the odometerAtStartOfLoad
	 */
	public int getOdometerAtStartOfLoad()
	{
		return this.odometerAtStartOfLoad;
	}
	
	/**
	 * @param odometerAtStartOfLoad the odometerAtStartOfLoad to set
	 */
	public void setOdometerAtStartOfLoad(int odometerAtStartOfLoad)
	{
		this.odometerAtStartOfLoad = odometerAtStartOfLoad;
	}
	
	
	public Contractor getContractor()
	{
		return this.contractor;
	}
	
	/**
	 * @param contractor the Contractor to set
	 */
	public void setContractor(Contractor contractor)
	{
		this.contractor = contractor;
	}
	
	/**
     * It returns the database columns in a Map collection. The map key is the lookup name and the value is
     * the database column name
     * @return the column mapping
     */
	private HashMap<String, String> dbColumns()
	{
	    // A new map is built on each call, so every build call allocates the full mapping. Keys
	    // equal column names here, so renaming a database column only requires changing the value
	    // while build keeps using the same key.
	    HashMap<String, String> columnMapping =  new HashMap<String, String>();
	    
	    columnMapping.put("LOAD_ID", "LOAD_ID");
	    columnMapping.put("BILL_OF_LADING_NUMBER", "BILL_OF_LADING_NUMBER");
	    columnMapping.put("COMMODITY_ID", "COMMODITY_ID");
	    columnMapping.put("STATUS", "STATUS");
	    columnMapping.put("STATUS_REASON_CODE_ID", "STATUS_REASON_CODE_ID");
	    columnMapping.put("STATUS_REASON_CODE_DESCRIPTION", "STATUS_REASON_CODE_DESCRIPTION");
	    columnMapping.put("CANCELLATION_DATETIME", "CANCELLATION_DATETIME");
	    columnMapping.put("LEASE_ACCOUNT_ID", "LEASE_ACCOUNT_ID");
	    columnMapping.put("LEASE_ACCOUNT_FULL_NAME", "LEASE_ACCOUNT_FULL_NAME");
	    columnMapping.put("IS_SHORT_HAND_TICKET_NUMBER", "IS_SHORT_HAND_TICKET_NUMBER");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_1", "SHORT_HAND_TKT_SEQUENCE_1");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_2", "SHORT_HAND_TKT_SEQUENCE_2");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_3", "SHORT_HAND_TKT_SEQUENCE_3");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_4", "SHORT_HAND_TKT_SEQUENCE_4");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_5", "SHORT_HAND_TKT_SEQUENCE_5");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_6", "SHORT_HAND_TKT_SEQUENCE_6");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_7", "SHORT_HAND_TKT_SEQUENCE_7");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_8", "SHORT_HAND_TKT_SEQUENCE_8");
	    columnMapping.put("SHORT_HAND_TKT_SEQUENCE_9", "SHORT_HAND_TKT_SEQUENCE_9");
	    columnMapping.put("LEASE_ACCOUNT_DISTRICT_ID", "LEASE_ACCOUNT_DISTRICT_ID");
	    columnMapping.put("LEASE_ACCOUNT_DISTRICT_FULL_NAME", "LEASE_ACCOUNT_DISTRICT_FULL_NAME");
	    columnMapping.put("DROP_OFF_ACCOUNT_DISTRICT_ID", "DROP_OFF_ACCOUNT_DISTRICT_ID");
	    columnMapping.put("DROP_OFF_ACCOUNT_DISTRICT_FULL_NAME", "DROP_OFF_ACCOUNT_DISTRICT_FULL_NAME");
	    // Pick-up set 1 also owns the unsuffixed CONFIRMATION_NO column, while sets 2 to 6 use
	    // CONFIRMATION_NO_n; build makes the same split.
	    columnMapping.put("PICK_UP_ID_1", "PICK_UP_ID_1");
	    columnMapping.put("PICK_UP_1_PICK_UP_NUMBER", "PICK_UP_1_PICK_UP_NUMBER");
	    columnMapping.put("PICK_UP_1_FULL_NAME", "PICK_UP_1_FULL_NAME");
	    columnMapping.put("PICK_UP_TANK_ID_1", "PICK_UP_TANK_ID_1");
	    columnMapping.put("PICK_UP_1_TANK_NUMBER", "PICK_UP_1_TANK_NUMBER");
	    columnMapping.put("PICK_UP_REROUTED_MILES_1", "PICK_UP_REROUTED_MILES_1");
	    columnMapping.put("CONFIRMATION_NO", "CONFIRMATION_NO");
	    columnMapping.put("PICK_UP_ID_2", "PICK_UP_ID_2");
	    columnMapping.put("PICK_UP_2_PICK_UP_NUMBER", "PICK_UP_2_PICK_UP_NUMBER");
	    columnMapping.put("PICK_UP_2_FULL_NAME", "PICK_UP_2_FULL_NAME");
	    columnMapping.put("PICK_UP_TANK_ID_2", "PICK_UP_TANK_ID_2");
	    columnMapping.put("PICK_UP_2_TANK_NUMBER", "PICK_UP_2_TANK_NUMBER");
	    columnMapping.put("PICK_UP_REROUTED_MILES_2", "PICK_UP_REROUTED_MILES_2");
	    columnMapping.put("CONFIRMATION_NO_2", "CONFIRMATION_NO_2");
	    columnMapping.put("PICK_UP_ID_3", "PICK_UP_ID_3");
	    columnMapping.put("PICK_UP_3_PICK_UP_NUMBER", "PICK_UP_3_PICK_UP_NUMBER");
	    columnMapping.put("PICK_UP_3_FULL_NAME", "PICK_UP_3_FULL_NAME");
	    columnMapping.put("PICK_UP_TANK_ID_3", "PICK_UP_TANK_ID_3");
	    columnMapping.put("PICK_UP_3_TANK_NUMBER", "PICK_UP_3_TANK_NUMBER");
	    columnMapping.put("PICK_UP_REROUTED_MILES_3", "PICK_UP_REROUTED_MILES_3");
	    columnMapping.put("CONFIRMATION_NO_3", "CONFIRMATION_NO_3");
	    columnMapping.put("PICK_UP_ID_4", "PICK_UP_ID_4");
	    columnMapping.put("PICK_UP_4_PICK_UP_NUMBER", "PICK_UP_4_PICK_UP_NUMBER");
	    columnMapping.put("PICK_UP_4_FULL_NAME", "PICK_UP_4_FULL_NAME");
	    columnMapping.put("PICK_UP_TANK_ID_4", "PICK_UP_TANK_ID_4");
	    columnMapping.put("PICK_UP_4_TANK_NUMBER", "PICK_UP_4_TANK_NUMBER");
	    columnMapping.put("PICK_UP_REROUTED_MILES_4", "PICK_UP_REROUTED_MILES_4");
	    columnMapping.put("CONFIRMATION_NO_4", "CONFIRMATION_NO_4");
	    columnMapping.put("PICK_UP_ID_5", "PICK_UP_ID_5");
	    columnMapping.put("PICK_UP_5_PICK_UP_NUMBER", "PICK_UP_5_PICK_UP_NUMBER");
	    columnMapping.put("PICK_UP_5_FULL_NAME", "PICK_UP_5_FULL_NAME");
	    columnMapping.put("PICK_UP_TANK_ID_5", "PICK_UP_TANK_ID_5");
	    columnMapping.put("PICK_UP_5_TANK_NUMBER", "PICK_UP_5_TANK_NUMBER");
	    columnMapping.put("PICK_UP_REROUTED_MILES_5", "PICK_UP_REROUTED_MILES_5");
	    columnMapping.put("CONFIRMATION_NO_5", "CONFIRMATION_NO_5");
	    // The sixth set has no PICK_UP_REROUTED_MILES_6, because build reads the mile column
	    // numbered i - 1, which for six pick-ups reaches at most 5.
	    columnMapping.put("PICK_UP_ID_6", "PICK_UP_ID_6");
	    columnMapping.put("PICK_UP_6_PICK_UP_NUMBER", "PICK_UP_6_PICK_UP_NUMBER");
	    columnMapping.put("PICK_UP_6_FULL_NAME", "PICK_UP_6_FULL_NAME");
	    columnMapping.put("PICK_UP_TANK_ID_6", "PICK_UP_TANK_ID_6");
	    columnMapping.put("PICK_UP_6_TANK_NUMBER", "PICK_UP_6_TANK_NUMBER");
	    columnMapping.put("CONFIRMATION_NO_6", "CONFIRMATION_NO_6");
	    // Drop-off account and the three numbered drop-off sets; build uses DROP_OFF_ID_n both to
	    // stop its loop and as each drop-off's id.
	    columnMapping.put("DROP_OFF_ACCOUNT_ID", "DROP_OFF_ACCOUNT_ID");
	    columnMapping.put("DROP_OFF_ACCOUNT_FULL_NAME", "DROP_OFF_ACCOUNT_FULL_NAME");
	    columnMapping.put("DROP_OFF_ID_1", "DROP_OFF_ID_1");
	    columnMapping.put("DROP_OFF_1_FULL_NAME", "DROP_OFF_1_FULL_NAME");
	    columnMapping.put("DROP_OFF_ID_2", "DROP_OFF_ID_2");
	    columnMapping.put("DROP_OFF_2_FULL_NAME", "DROP_OFF_2_FULL_NAME");
	    columnMapping.put("DROP_OFF_ID_3", "DROP_OFF_ID_3");
	    columnMapping.put("DROP_OFF_3_FULL_NAME", "DROP_OFF_3_FULL_NAME");	    
	    columnMapping.put("DROP_OFF_REROUTED_MILES_1", "DROP_OFF_REROUTED_MILES_1");
	    columnMapping.put("DROP_OFF_REROUTED_MILES_2", "DROP_OFF_REROUTED_MILES_2");
	    columnMapping.put("DROP_OFF_REROUTED_MILES_3", "DROP_OFF_REROUTED_MILES_3");
	    columnMapping.put("CONTACT_NAME", "CONTACT_NAME");
	    columnMapping.put("CONTACT_PHONE", "CONTACT_PHONE");
	    columnMapping.put("LOADED_MILES", "LOADED_MILES");
	    columnMapping.put("AVERAGE_SPEED", "AVERAGE_SPEED");
	    columnMapping.put("REQUESTED_PICK_UP_DATE", "REQUESTED_PICK_UP_DATE");
	    columnMapping.put("REQUESTED_PICK_UP_TIME", "REQUESTED_PICK_UP_TIME");
	    columnMapping.put("REQUESTED_DROP_OFF_DATE", "REQUESTED_DROP_OFF_DATE");
	    columnMapping.put("REQUESTED_DROP_OFF_TIME", "REQUESTED_DROP_OFF_TIME");
	    columnMapping.put("ASSIGNED_PICK_UP_DATE", "ASSIGNED_PICK_UP_DATE");
	    columnMapping.put("IS_URGENT", "IS_URGENT");
	    columnMapping.put("IS_BACKHAUL", "IS_BACKHAUL");
	    columnMapping.put("IS_LOAD_DUPLICATE", "IS_LOAD_DUPLICATE");
	    columnMapping.put("LOAD_INSTRUCTIONS", "LOAD_INSTRUCTIONS");
	    columnMapping.put("DISPATCHER_COMMENTS", "DISPATCHER_COMMENTS");
	    columnMapping.put("ESTIMATED_WAIT_TIME", "ESTIMATED_WAIT_TIME");
	    columnMapping.put("ESTIMATED_TRAVEL_TIME", "ESTIMATED_TRAVEL_TIME");
	    columnMapping.put("CREATED_BY", "CREATED_BY");
	    columnMapping.put("CREATED_BY_USER_ID", "CREATED_BY_USER_ID");
	    columnMapping.put("CREATED_DATE", "CREATED_DATE");
	    columnMapping.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");
	    columnMapping.put("RUN_TICKET_REPORT_JASPER_FILENAME", "RUN_TICKET_REPORT_JASPER_FILENAME");
	    // Operator ids and names are kept per stop, indexed with a trailing number that build
	    // appends to the key text.
	    columnMapping.put("PICK_UP_OPERATOR_ID_1", "PICK_UP_OPERATOR_ID_1");
	    columnMapping.put("PICK_UP_OPERATOR_ID_2", "PICK_UP_OPERATOR_ID_2");
	    columnMapping.put("PICK_UP_OPERATOR_ID_3", "PICK_UP_OPERATOR_ID_3");
	    columnMapping.put("PICK_UP_OPERATOR_ID_4", "PICK_UP_OPERATOR_ID_4");
	    columnMapping.put("PICK_UP_OPERATOR_ID_5", "PICK_UP_OPERATOR_ID_5");
	    columnMapping.put("PICK_UP_OPERATOR_ID_6", "PICK_UP_OPERATOR_ID_6");
	    columnMapping.put("PICK_UP_OPERATOR_FULL_NAME_1", "PICK_UP_OPERATOR_FULL_NAME_1");
	    columnMapping.put("PICK_UP_OPERATOR_FULL_NAME_2", "PICK_UP_OPERATOR_FULL_NAME_2");
	    columnMapping.put("PICK_UP_OPERATOR_FULL_NAME_3", "PICK_UP_OPERATOR_FULL_NAME_3");
	    columnMapping.put("PICK_UP_OPERATOR_FULL_NAME_4", "PICK_UP_OPERATOR_FULL_NAME_4");
	    columnMapping.put("PICK_UP_OPERATOR_FULL_NAME_5", "PICK_UP_OPERATOR_FULL_NAME_5");
	    columnMapping.put("PICK_UP_OPERATOR_FULL_NAME_6", "PICK_UP_OPERATOR_FULL_NAME_6");
	    columnMapping.put("PICK_UP_AVERAGE_GRAVITY", "PICK_UP_AVERAGE_GRAVITY");
	    columnMapping.put("PICK_UP_AVERAGE_SULPHUR", "PICK_UP_AVERAGE_SULPHUR");
	    columnMapping.put("DROP_OFF_LATITUDE", "DROP_OFF_LATITUDE");
	    columnMapping.put("DROP_OFF_LONGITUDE", "DROP_OFF_LONGITUDE");
	    columnMapping.put("DROP_OFF_COMPUTED_LATITUDE", "DROP_OFF_COMPUTED_LATITUDE");
	    columnMapping.put("DROP_OFF_COMPUTED_LONGITUDE", "DROP_OFF_COMPUTED_LONGITUDE");
	    columnMapping.put("DROP_OFF_ID_1", "DROP_OFF_ID_1");
	    columnMapping.put("DROP_OFF_1_FULL_NAME", "DROP_OFF_1_FULL_NAME");
	    columnMapping.put("DROP_OFF_NUMBER_1", "DROP_OFF_NUMBER_1");
	    columnMapping.put("DROP_OFF_TANK_ID_", "DROP_OFF_TANK_ID_1");
	    columnMapping.put("DROP_OFF_1_LATITUDE", "DROP_OFF_1_LATITUDE");
	    columnMapping.put("DROP_OFF_1_LONGITUDE", "DROP_OFF_1_LONGITUDE");
	    columnMapping.put("DROP_OFF_ID_2", "DROP_OFF_ID_2");
	    columnMapping.put("DROP_OFF_2_FULL_NAME", "DROP_OFF_2_FULL_NAME");
	    columnMapping.put("DROP_OFF_NUMBER_2", "DROP_OFF_NUMBER_2");
	    columnMapping.put("DROP_OFF_TANK_ID_2", "DROP_OFF_TANK_ID_2");
	    columnMapping.put("DROP_OFF_2_LATITUDE", "DROP_OFF_2_LATITUDE");
	    columnMapping.put("DROP_OFF_2_LONGITUDE", "DROP_OFF_2_LONGITUDE");
	    columnMapping.put("DROP_OFF_ID_3", "DROP_OFF_ID_3");
	    columnMapping.put("DROP_OFF_3_FULL_NAME", "DROP_OFF_3_FULL_NAME");
	    columnMapping.put("DROP_OFF_NUMBER_3", "DROP_OFF_NUMBER_3");
	    columnMapping.put("DROP_OFF_TANK_ID_3", "DROP_OFF_TANK_ID_3");
	    columnMapping.put("DROP_OFF_3_LATITUDE", "DROP_OFF_3_LATITUDE");
	    columnMapping.put("DROP_OFF_3_LONGITUDE", "DROP_OFF_3_LONGITUDE");
	    columnMapping.put("DROP_OFF_OPERATOR_ID_1", "DROP_OFF_OPERATOR_ID_1");
	    columnMapping.put("DROP_OFF_OPERATOR_ID_2", "DROP_OFF_OPERATOR_ID_2");
	    columnMapping.put("DROP_OFF_OPERATOR_ID_3", "DROP_OFF_OPERATOR_ID_3");
	    columnMapping.put("DROP_OFF_OPERATOR_FULL_NAME_1", "DROP_OFF_OPERATOR_FULL_NAME_1");
	    columnMapping.put("DROP_OFF_OPERATOR_FULL_NAME_2", "DROP_OFF_OPERATOR_FULL_NAME_2");
	    columnMapping.put("DROP_OFF_OPERATOR_FULL_NAME_3", "DROP_OFF_OPERATOR_FULL_NAME_3");
	    columnMapping.put("DROP_OFF_TANK_ID_1", "DROP_OFF_TANK_ID_1");
	    columnMapping.put("DROP_OFF_1_TANK_NUMBER", "DROP_OFF_1_TANK_NUMBER");
	    columnMapping.put("DROP_OFF_TANK_ID_2", "DROP_OFF_TANK_ID_2");
	    columnMapping.put("DROP_OFF_2_TANK_NUMBER", "DROP_OFF_2_TANK_NUMBER");
	    columnMapping.put("DROP_OFF_TANK_ID_3", "DROP_OFF_TANK_ID_3");
	    columnMapping.put("DROP_OFF_3_TANK_NUMBER", "DROP_OFF_3_TANK_NUMBER");
	    columnMapping.put("LOAD_PREF_ID", "LOAD_PREF_ID");
	    columnMapping.put("DRIVER_ASSIGNED", "DRIVER_ASSIGNED");
	    columnMapping.put("ODOMETER_AT_START", "ODOMETER_AT_START");
	    columnMapping.put("CONTRACTOR_ID", "CONTRACTOR_ID");
	    columnMapping.put("CONTRACTOR_FULL_NAME", "CONTRACTOR_FULL_NAME");
	    columnMapping.put("DRIVER_ASSIGNED", "DRIVER_ASSIGNED");


	    
	    
	    return columnMapping;
	}

	/**
	 * It builds the load from ResultSet.
	 * @param resultSet The ResultSet built by executing the a query to get loads from database.
	 * @return this load
	 * @throws SQLException
	 */
	public Load build(ResultSet resultSet) throws SQLException
	{
	    // Each column read performs a map lookup by key. A key that was never registered makes
	    // HashMap.get return null, and that null is what reaches the ResultSet getter.
	    HashMap<String, String> columnMapping = dbColumns();
	    
		// Reads only the row the cursor is already on, because build never calls next; the caller
		// must position the result set first.
		setId(resultSet.getInt(columnMapping.get("LOAD_ID")));
		this.setBillOfLadingNumber(resultSet.getString(columnMapping.get("BILL_OF_LADING_NUMBER")));
		// Unlike the String constructor, this passes the column text to StatusTypeLoad.valueOf
		// without an emptiness check.
		setStatus(StatusTypeLoad.valueOf(resultSet.getString(columnMapping.get("STATUS"))));	
				
		// ResultSet.getInt returns 0 for SQL NULL, so a missing reason code skips both the reason
		// and the cancellation time. Those fields then keep whatever this object already held.
		if (resultSet.getInt(columnMapping.get("STATUS_REASON_CODE_ID")) > 0)
		{
			setStatusReason(new CodeTypes(Integer.valueOf(resultSet.getInt(columnMapping.get("STATUS_REASON_CODE_ID"))), resultSet.getString(columnMapping.get("STATUS_REASON_CODE_DESCRIPTION"))));
			setCancellationDateTime(new DateTime(resultSet.getTimestamp(columnMapping.get("CANCELLATION_DATETIME"))));	
		}
		
		// Short Hand case
		if (resultSet.getBoolean(columnMapping.get("IS_SHORT_HAND_TICKET_NUMBER")))
		{	
			ArrayList<String> tktNoElements = new ArrayList<String>();
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_1")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_2")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_3")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_4")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_5")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_6")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_7")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_8")));
			tktNoElements.add(resultSet.getString(columnMapping.get("SHORT_HAND_TKT_SEQUENCE_9")));
		}
			
		// The pick-up account is always created, even when LEASE_ACCOUNT_ID is NULL and reads as
		// 0, so getPickUpAccount is non-null after build and the next line can call it without a
		// check.
		this.setPickUpAccount(new Account(resultSet.getInt(columnMapping.get("LEASE_ACCOUNT_ID")), resultSet.getString(columnMapping.get("LEASE_ACCOUNT_FULL_NAME"))));
		this.getPickUpAccount().setAccountDistrict(new AccountDistrict(resultSet.getInt(columnMapping.get("LEASE_ACCOUNT_DISTRICT_ID")), resultSet.getString(columnMapping.get("LEASE_ACCOUNT_DISTRICT_FULL_NAME"))));
		// The file name is read only when CommonDatabaseUtils.isThere returns true for that column
		// name; otherwise the account keeps no file name from this row.
		if (CommonDatabaseUtils.isThere(resultSet, columnMapping.get("RUN_TICKET_REPORT_JASPER_FILENAME"))) {
			this.getPickUpAccount().setRunTicketReportJasperFilename(resultSet.getString(columnMapping.get("RUN_TICKET_REPORT_JASPER_FILENAME")));
		}
		
		// Created only for a positive id, so when the column is 0 or NULL the drop-off account
		// keeps its previous value, which is null on a fresh load.
		if (resultSet.getInt(columnMapping.get("DROP_OFF_ACCOUNT_ID")) > 0)
		{
			this.setDropOffAccount(new Account(resultSet.getInt(columnMapping.get("DROP_OFF_ACCOUNT_ID")), resultSet.getString(columnMapping.get("DROP_OFF_ACCOUNT_FULL_NAME"))));
			this.getDropOffAccount().setAccountDistrict(new AccountDistrict(resultSet.getInt(columnMapping.get("DROP_OFF_ACCOUNT_DISTRICT_ID")), resultSet.getString(columnMapping.get("DROP_OFF_ACCOUNT_DISTRICT_FULL_NAME"))));	
		}
	
		this.setContactName(resultSet.getString(columnMapping.get("CONTACT_NAME")));
		// A NULL phone column becomes 0 here, never null.
		this.setContactPhone(resultSet.getLong(columnMapping.get("CONTACT_PHONE")));
		
		this.setCreatedBy(resultSet.getString(columnMapping.get("CREATED_BY")));
		this.setCreatedByUserId(resultSet.getInt(columnMapping.get("CREATED_BY_USER_ID")));
		this.setCreatedDate(new DateTime(resultSet.getTimestamp(columnMapping.get("CREATED_DATE"))));
		this.setLastModifiedDate(new DateTime(resultSet.getTimestamp(columnMapping.get("LAST_MODIFIED_DATE"))));		
		this.setLoadedMiles(resultSet.getInt(columnMapping.get("LOADED_MILES")));
		// Must follow setLoadedMiles, because it reads the value just stored. A NULL or 0 column
		// gives false, and 250 miles gives true.
		this.setIsLoadedMilesValueKnown(getLoadedMiles() > 0);
		this.setAverageSpeed(resultSet.getInt(columnMapping.get("AVERAGE_SPEED")));
		this.setRequestedPickUpDate(DateTime.getDateTime(resultSet.getTimestamp(columnMapping.get("REQUESTED_PICK_UP_DATE"))));
		this.setRequestedPickUpTime(resultSet.getString(columnMapping.get("REQUESTED_PICK_UP_TIME")));		
		this.setRequestedDropOffDate(DateTime.getDateTime(resultSet.getTimestamp(columnMapping.get("REQUESTED_DROP_OFF_DATE"))));
		this.setRequestedDropOffTime(resultSet.getString(columnMapping.get("REQUESTED_DROP_OFF_TIME")));
		// Read with getDate rather than getTimestamp like the requested dates, so only the JDBC
		// date value of the column reaches the assigned pick-up date.
		this.setAssignedPickUpDate(DateTime.getDateTime(resultSet.getDate(columnMapping.get("ASSIGNED_PICK_UP_DATE"))));	
		this.setIsUrgent(resultSet.getBoolean(columnMapping.get("IS_URGENT")));
		this.setIsBackhaul(resultSet.getBoolean(columnMapping.get("IS_BACKHAUL")));	
		this.setIsLoadDuplicate(resultSet.getBoolean(columnMapping.get("IS_LOAD_DUPLICATE")));	
		this.setLoadInstructions(resultSet.getString(columnMapping.get("LOAD_INSTRUCTIONS")));
		this.setDispatcherComments(resultSet.getString(columnMapping.get("DISPATCHER_COMMENTS")));
		// The non-drive time field is fed from the wait-time column.
		this.setEstimatedNonDriveTime(resultSet.getInt(columnMapping.get("ESTIMATED_WAIT_TIME")));
		this.setEstimatedTravelTime(resultSet.getInt(columnMapping.get("ESTIMATED_TRAVEL_TIME")));
		this.setCommodityId(resultSet.getInt(columnMapping.get("COMMODITY_ID")));
		this.setDriverAssigned(resultSet.getString(columnMapping.get("DRIVER_ASSIGNED")));
		
		// The odometer column is read only when CommonDatabaseUtils.hasColumn reports it present
		// in the result, so queries without it still reach the rest of build.
		if (CommonDatabaseUtils.hasColumn(resultSet, columnMapping.get("ODOMETER_AT_START")))
		{
			this.setOdometerAtStartOfLoad(resultSet.getInt(columnMapping.get("ODOMETER_AT_START")));
		}

		// Reads CONTRACTOR_ID by literal name rather than through the map; a 0 or NULL id leaves
		// the contractor as it was.
		if (resultSet.getInt("CONTRACTOR_ID") > 0)
		{
			this.setContractor(new Contractor(resultSet.getInt("CONTRACTOR_ID"), resultSet.getString(columnMapping.get("CONTRACTOR_FULL_NAME"))));
		}

		// A new list is assigned on every call, so a repeated build replaces earlier pick-ups. By
		// contrast, confirmationNos and reRoutedMiles are created only when null and keep their
		// earlier entries.
		pickUpList = new ArrayList<>();
		
	    // Stops at the first index whose PICK_UP_ID column reads 0 (SQL NULL also reads as 0) or
	    // after six. With ids 11, 22, 0 and 44, only the first two pick-ups are built and the
	    // fourth is never examined.
	    for (int i = 1; i <= PICK_UP_SPLIT_COUNT && resultSet.getInt(columnMapping.get("PICK_UP_ID_" + i)) != 0; i++)
        {
	        PickUp pickUp = new PickUp(resultSet.getInt(columnMapping.get("PICK_UP_ID_" + i)), resultSet.getString(columnMapping.get("PICK_UP_" + i + "_FULL_NAME")), 
	                resultSet.getString(columnMapping.get("PICK_UP_" + i + "_PICK_UP_NUMBER")));
	        
	        Tank tank = new Tank(resultSet.getInt(columnMapping.get("PICK_UP_TANK_ID_" + i)), 
	                resultSet.getString(columnMapping.get("PICK_UP_" + i + "_TANK_NUMBER")), false);
	        // Each tank built from the row is flagged as selected for this load, so it is
	        // distinguishable from unselected tanks of the same stop.
	        tank.setIsSelectedInLoad(true);
            pickUp.setTank(tank);
	        
	        // Geocode and address columns use literal names built from the index, not the map, so
	        // renaming them means editing these strings. NULL coordinates arrive as 0.0 from
	        // getDouble.
	        pickUp.getContact().setGeocode(new GeoCode(resultSet.getDouble("PICK_UP_" + i + "_LATITUDE"), resultSet.getDouble("PICK_UP_" + i + "_LONGITUDE")));         
	        pickUp.getContact().setComputedGeocode(new GeoCode(resultSet.getDouble("PICK_UP_" + i + "_COMPUTED_LATITUDE"), resultSet.getDouble("PICK_UP_" + i + "_COMPUTED_LONGITUDE")));    
	        pickUp.getContact().setCounty(resultSet.getString("PICK_UP_" + i + "_COUNTY"));
	        pickUp.getContact().setCountry(resultSet.getString("PICK_UP_" + i + "_COUNTRY"));
	        pickUp.getContact().setState(resultSet.getString("PICK_UP_" + i + "_STATE"));
	            
            pickUp.setOperator(new Operator(resultSet.getInt(columnMapping.get("PICK_UP_OPERATOR_ID_" + i)), resultSet.getString(columnMapping.get("PICK_UP_OPERATOR_FULL_NAME_" + i))));
            
            // For pickup 1 we set additional items            
            if (i == 1)
            {
                // Only the first pick-up receives dry-haul, day-cab, bob-tail and hazard values
                // from the row; later pick-ups keep the defaults of the PickUp constructor.
                pickUp.setDryHaul(resultSet.getBoolean("PICK_UP_1_DRY_HAUL"));
                
                // A hazard object is attached only when H2S_HAZARD_ID is positive; CodeTypes.build
                // reads it from the same row, given three flags and the text H2S_HAZARD.
                if (resultSet.getInt("H2S_HAZARD_ID") > 0)
                {
                    pickUp.setH2sHazard(new CodeTypes().build(resultSet, true, false, false, "H2S_HAZARD"));    
                }
                
                pickUp.setIsDayCab(resultSet.getBoolean("PICK_UP_1_IS_DAY_CAB"));
                pickUp.setIsBobTailLoad(resultSet.getBoolean("PICK_UP_1_BOB_TAIL_LOAD"));
            
                // Set confirmation no 
                this.setConfirmationNo(resultSet.getString(columnMapping.get("CONFIRMATION_NO")));
                // The same confirmation number is kept twice: appended to the load-level list and
                // set on the pick-up itself.
                pickUp.setConfirmationNumer(resultSet.getString(columnMapping.get("CONFIRMATION_NO")));
            }
            else // For the rest it uses the numbered confirmation column
            {
                // Pick-up n for n of 2 or more reads CONFIRMATION_NO_n. For example, the third
                // pick-up reads CONFIRMATION_NO_3.
                this.setConfirmationNo(resultSet.getString(columnMapping.get("CONFIRMATION_NO_" + i)));
                pickUp.setConfirmationNumer(resultSet.getString(columnMapping.get("CONFIRMATION_NO_" + i)));
            }
            
            pickUpList.add(pickUp);
            
            // The first pick-up adds no mile value, so a single pick-up contributes nothing to
            // reRoutedMiles.
            if (i > 1)
            {
                if (this.reRoutedMiles == null)
                {
                    this.setReRoutedMiles(new ArrayList<Integer>());
                }
                
                // Pick-up i reads the column numbered i - 1, so building pick-up 3 appends
                // PICK_UP_REROUTED_MILES_2.
                this.getReRoutedMiles().add(resultSet.getInt(columnMapping.get("PICK_UP_REROUTED_MILES_" + (i - 1))));
            }
        }

	    dropOffList = null; // Reset so a repeated build starts without the previous drop offs
		
       // Same stopping rule as the pick-up loop, capped at three. If DROP_OFF_ID_1 reads 0, no
       // drop-off is built and dropOffList stays null after the reset.
       for (int i = 1; i <= DROP_OFF_SPLIT_COUNT && resultSet.getInt(columnMapping.get("DROP_OFF_ID_" + i)) != 0; i++)
       {
            DropOff dropOff = new DropOff(resultSet.getInt(columnMapping.get("DROP_OFF_ID_" + i)), resultSet.getString(columnMapping.get("DROP_OFF_" + i + "_FULL_NAME")), 
                    resultSet.getString(columnMapping.get("DROP_OFF_NUMBER_" + i)));
            
            Tank tank = new Tank(resultSet.getInt(columnMapping.get("DROP_OFF_TANK_ID_" + i)), 
                    resultSet.getString(columnMapping.get("DROP_OFF_" + i + "_TANK_NUMBER")), false);
            // Drop-off tanks are flagged as selected in the load, the same way as the pick-up
            // tanks.
            tank.setIsSelectedInLoad(true);
            dropOff.setTank(tank);

            // Literal column names again; unlike the pick-up loop, the drop-off stops get no
            // per-stop flags beyond address, tank and operator.
            dropOff.getContact().setGeocode(new GeoCode(resultSet.getDouble("DROP_OFF_" + i + "_LATITUDE"), resultSet.getDouble("DROP_OFF_" + i + "_LONGITUDE")));
            dropOff.getContact().setComputedGeocode(new GeoCode(resultSet.getDouble("DROP_OFF_" + i + "_COMPUTED_LATITUDE"), resultSet.getDouble("DROP_OFF_" + i + "_COMPUTED_LONGITUDE")));
            dropOff.getContact().setCountry(resultSet.getString("DROP_OFF_" + i + "_COUNTRY"));
            dropOff.getContact().setCounty(resultSet.getString("DROP_OFF_" + i + "_COUNTY"));
            dropOff.getContact().setState(resultSet.getString("DROP_OFF_" + i + "_STATE"));
            
            dropOff.setOperator(new Operator(resultSet.getInt(columnMapping.get("DROP_OFF_OPERATOR_ID_" + i)), resultSet.getString(columnMapping.get("DROP_OFF_OPERATOR_FULL_NAME_" + i))));
            
            // Created lazily after the reset, so the list exists only when at least one drop-off
            // id is non-zero.
            if (dropOffList == null)
            {
            	dropOffList = new ArrayList<DropOff>();
            }

            dropOffList.add(dropOff);
            
            // Drop-off mile values follow the pick-up ones. For pick-ups 11 and 22 and drop-offs 5
            // and 6, the list ends as PICK_UP_REROUTED_MILES_1 then DROP_OFF_REROUTED_MILES_1.
            if (i > 1)
            {
                if (this.reRoutedMiles == null)
                {
                    this.setReRoutedMiles(new ArrayList<Integer>());
                }
                
                this.getReRoutedMiles().add(resultSet.getInt(columnMapping.get("DROP_OFF_REROUTED_MILES_" + (i - 1))));
            }
       }
		
		// Returning this lets callers build and use the load in one expression, such as new
		// Load().build(resultSet).
		return this;
	}	

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Delegates entirely to the BaseObject clone; Load adds no copying of its own lists,
		// accounts or contractor.
		return super.clone();
	}

    @Override
    public  String toString()
    {
        // Starts with the id in parentheses and adds the status, the first confirmation number and
        // the first pick-up's contact name when each is present. For example, id 42 with
        // confirmation numbers C1 and C2 and no pick-ups gives "(42)", the status, then ", Conf#
        // C1".
        String desc = "(" + getId() + ")";
        
        if (!CommonUtils.isStringEmpty(status))
        {
            desc += " " + status;
        }
        
        // Only the first confirmation number is shown, even when several pick-ups each added one.
        if (confirmationNos != null && confirmationNos.size() > 0)
        {
            desc += ", Conf# " + confirmationNos.get(0);
        }
        
        if (pickUpList != null && pickUpList.size() > 0)
        {
            // Uses only the first pick-up's contact full name; later pick-ups never appear in the
            // text.
            desc += ", LS = " + pickUpList.get(0).getContact().getFullName();
        }
      
        
        return desc;
    }

    @Override
    public int compareTo(Load comparedLoad)
    {
    	// Ordering uses only the contractor ids and ignores load id, status and dates.
    	if (this.getContractor() != null && comparedLoad.getContractor() != null)
    	{
    		// Compares the boxed ids: contractor ids 3 against 7 give a negative result, equal ids
    		// give 0, and 7 against 3 give a positive result.
    		return new Integer(this.getContractor().getId()).compareTo(new Integer(comparedLoad.getContractor().getId()));
    	}

    	// When either load has no contractor the two compare as equal, so such loads are never
    	// ordered against any other load.
    	return 0;
    }

}
