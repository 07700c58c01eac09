package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * The scenario class is used for specifying pick-up and drop-off points and
 * the loaded miles needed for them. Other information such as the account, the
 * status of the scenario, the speed on the loaded miles, the time taken and
 * the document attached are also included as required.
 * 
 * It can also be used to specify pick-up terminals for the Scenario to be
 * utilized for both the pick-up and drop-off terminals.
 *
 */

public class Scenario implements Serializable, Cloneable {	
	private int id, loadedMiles, averageTimeTaken, averageSpeed;
	private String createdBy, scenarioName, scenarioURL, hostID, notes;
	private Boolean isActive;
	private PickUp pickUp;
	private DropOff dropOff;
	private Account pickUpAccount, dropOffAccount;
	private ArrayList<Terminal> pickUpTerminalList, dropOffTerminalList;
	private ArrayList<Document> documentList;
	private DateTime effectiveDate;
	private int scenarioMinutes;			// Total minutes taken for this scenario.

	/**
	 * Used by build and buildList, which fill every field from a ResultSet row afterwards.
	 */
	public Scenario() {};
	public Scenario(int id) {
		this.id = id;
	}
	/**
	 * Secondary constructor for the Scenario class.
	 * @param pickUpID	- ID of the pick-up site.
	 * @param dropOffID	- ID of the drop-off site.
	 * @param loadedMiles	- Distance of the ideal route between the two.
	 */

	public Scenario(int pickUpID, int dropOffID, int loadedMiles) {
		this.pickUp = new PickUp(pickUpID);
		this.dropOff = new DropOff(dropOffID);
		this.loadedMiles = loadedMiles;
	}

	public Scenario(PickUp pickUp, DropOff dropOff, int loadedMiles) {
		this.pickUp = pickUp;
		this.dropOff = dropOff;
		this.loadedMiles = loadedMiles;
	}

	/**
	 * loadedMiles stays 0 and no scenario name is set here, unlike the longer constructor below.
	 */
	public Scenario(int id, int pickUpContactId, String pickUpContactName, int dropOffContactId, String dropOffContactName) {
		this.id = id;
		this.pickUp = new PickUp(pickUpContactId, pickUpContactName);
		this.dropOff = new DropOff(dropOffContactId, dropOffContactName);
	}

	public Scenario(int id, int pickUpContactId, String pickUpContactName, int pickUpAccountDistrictId, 
			int dropOffContactId, String dropOffContactName, int dropOffAccountDistrictId, 
			Account pickUpAccount, Account dropOffAccount) {
		this.id = id;
		this.pickUp = new PickUp(pickUpContactId, pickUpContactName);
		this.dropOff = new DropOff(dropOffContactId, dropOffContactName);
		this.pickUpAccount = pickUpAccount;
		this.dropOffAccount = dropOffAccount;
		// Afterwards the pick-up district always carries pickUpAccountDistrictId, even when that
		// id is 0; a matching non-zero district is kept as is.
		if (pickUp.getAccountDistrict() == null || pickUp.getAccountDistrict().getId() == 0 || pickUp.getAccountDistrict().getId() != pickUpAccountDistrictId)
			pickUp.setAccountDistrict(new AccountDistrict(pickUpAccountDistrictId));
		// Same rule for the drop-off side, using dropOffAccountDistrictId.
		if (dropOff.getAccountDistrict() == null || dropOff.getAccountDistrict().getId() == 0 || dropOff.getAccountDistrict().getId() != dropOffAccountDistrictId)
			dropOff.setAccountDistrict(new AccountDistrict(dropOffAccountDistrictId));
		// Must run after pickUp and dropOff are assigned, since it reads both of their contacts.
		autoSetScenarioName();
	}

	/**
	 * Returns the ID of this scenario.
	 * @return	ID of this scenario.
	 */

	public int getId() {
		return id;
	}

	/**
	 * Overwrites the ID of this scenario.
	 * @param id	- ID to set for this scenario.
	 */

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the login name of the user who created this scenario.
	 * @return	createdBy
	 */

	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * Overwrites the login name of the user who created this scenario.
	 * @param createdBy	- Login of the user who created this scenario.
	 */

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Returns whether the Scenario is active.
	 * @return	True if active, false if otherwise.
	 */

	public Boolean getIsActive() {
		return isActive;
	}

	/**
	 * Overwrites the active condition of the scenario.
	 * @param isActive
	 */

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	
	public Account getPickUpAccount() {
		return pickUpAccount;
	}
	
	public void setPickUpAccount(Account pickUpAccount) {
		this.pickUpAccount = pickUpAccount;
	}
	
	/**
	 * Returns the pick-up site of this Scenario.
	 * @return	Pick-up site of this scenario.
	 */
	public PickUp getPickUp() {
		return pickUp;
	}

	/**
	 * Overwrites the pick-up site of this scenario.
	 * @param pickUp	- Pick-up site to set for this scenario.
	 */

	public void setPickUp(PickUp pickUp) {
		this.pickUp = pickUp;
	}

	public Account getDropOffAccount() {
		return dropOffAccount;
	}
	
	public void setDropOffAccount(Account dropOffAccount) {
		this.dropOffAccount = dropOffAccount;
	}
	
	/**
	 * Returns the drop-off site of this Scenario.
	 * @return	Drop-off site of this Scenario.
	 */
	public DropOff getDropOff() {
		return dropOff;
	}

	/**
	 * Overwrites the drop-off site of this Scenario.
	 * @param dropOff	- Drop-off site to set for this scenario.
	 */

	public void setDropOff(DropOff dropOff) {
		this.dropOff = dropOff;
	}

	/**
	 * Returns the distance between pick-up site and drop-off site in miles.
	 * @return	Distance between pick-up and drop-off sites in miles.
	 */

	public int getLoadedMiles() {
		return loadedMiles;
	}

	/**
	 * Overwrites the distance between pick-up site and drop-off site for this Scenario.
	 * @param loadedMiles	- Distance between pick-up site and drop-off site to set for this Scenario.
	 */


	public void setLoadedMiles(int loadedMiles) {
		this.loadedMiles = loadedMiles;
	}

	/**
	 * Returns the average time taken for this Scenario.
	 * @return	Average time taken for this Scenario.
	 */

	public int getAverageTimeTaken() {
		return averageTimeTaken;
	}

	/**
	 * Overwrites the average time taken for this Scenario.
	 * @param averageTimeTaken	- Time taken for this Scenario.
	 */

	public void setAverageTimeTaken(int averageTimeTaken) {
		this.averageTimeTaken = averageTimeTaken;
	}

	/**
	 * Returns the average speed traveled for this Scenario.
	 * @return	Average speed traveled. 
	 */

	public int getAverageSpeed() {
		return averageSpeed;
	}

	/**
	 * Overwrites the average speed traveled for this Scenario.
	 * @param averageSpeed	- Average speed traveled for this Scenario.
	 */

	public void setAverageSpeed(int averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	/**
	 * Returns the name of this Scenario.
	 * @return	Scenario's name.
	 */

	public String getScenarioName() {
		return scenarioName;
	}

	/**
	 * Overwrites the name of this Scenario.
	 * @param scenarioName	- scenarioName field to be set for this Scenario.
	 */

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	/**
	 * Sets the scenario name based on pickup and dropoff names.
	 */
	public void autoSetScenarioName() {
		// Throws NullPointerException if pickUp, dropOff or either contact is null. Contacts named
		// "A" and "B" give "A to B"; a null full name becomes the text "null".
		this.scenarioName = pickUp.getContact().getFullName() + " to " + dropOff.getContact().getFullName();
	}
	
	/**
	 * Returns the URL for this Scenario.
	 * @return URL for this Scenario.
	 */

	public String getScenarioURL() {
		return scenarioURL;
	}

	/**
	 * Overwrites the URL for this Scenario.
	 * @param scenarioURL	- scenarioURL field to be set for this Scenario.
	 */

	public void setScenarioURL(String scenarioURL) {
		this.scenarioURL = scenarioURL;
	}

	/**
	 * Returns the list of pick-up terminals.
	 * @return ArrayList of pick-up terminals.
	 */
	public ArrayList<Terminal> getPickUpTerminalList() {
		// Returns the stored list itself, so changes made by the caller show up in this scenario.
		return pickUpTerminalList;
	}

	/**
	 * Overwrites the list of pick-up terminals.
	 * @param pickUpTerminalList	- ArrayList of pick-up terminals to set.
	 */

	public void setPickUpTerminalList(ArrayList<Terminal> pickUpTerminalList) {
		this.pickUpTerminalList = pickUpTerminalList;
	}

	/**
	 * Returns the list of drop-off terminals.
	 * @return ArrayList of drop-off terminals.
	 */
	public ArrayList<Terminal> getDropOffTerminalList() {
		// Returns the stored list itself; buildDetails never fills it, so it stays null unless
		// set.
		return dropOffTerminalList;
	}

	/**
	 * Overwrites the list of drop-off terminals.
	 * @param dropOffTerminalList	- ArrayList of drop-off terminals to set.
	 */

	public void setDropOffTerminalList(ArrayList<Terminal> dropOffTerminalList) {
		this.dropOffTerminalList = dropOffTerminalList;
	}

	/**
	 * Returns the hostID for this scenario.
	 * @return String hostID.
	 */
	public final String getHostID() {
		return hostID;
	}

	/**
	 * Overwrites the hostID for this scenario.
	 * @param hostID	- hostID to be set for this scenario.
	 */

	public final void setHostID(String hostID) {
		this.hostID = hostID;
	}
	
	/**
	 * Returns the notes entered for this scenario.
	 * @return	String notes field for this scenario.
	 */
	
	public String getNotes() {
		return notes;
	}

	/**
	 * Overwrites the notes for this scenario.
	 * @param notes	- Notes to be set for this scenario.
	 */

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	/**
	 * Returns the ArrayList of attached Documents for this Scenario.
	 * @return 	ArrayList of attached Documents for this Scenario.
	 */

	public ArrayList<Document> getDocumentList() {
		return documentList;
	}

	/**
	 * Overwrites the list of Documents attached for this Scenario.
	 * @param documentList
	 */

	public void setDocumentList(ArrayList<Document> documentList) {
		this.documentList = documentList;
	}

	public DateTime getEffectiveDate() {
		return effectiveDate;
	}
	
	public void setEffectiveDate(DateTime effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	public int getScenarioMinutes() {
		return scenarioMinutes;
	}
	
	public void setScenarioMinutes(int scenarioMinutes) {
		this.scenarioMinutes = scenarioMinutes;
	}
	
	// Maps column keys to the database column names used when building from a ResultSet.
	private HashMap<String, String> dbColumns() {
		// Keys equal values so prefixDbColumns can rewrite the values while lookups below keep
		// using the plain key.
		HashMap<String, String> columns = new HashMap<String, String>();
		
		columns.put("SCENARIO_ID", "SCENARIO_ID");
		columns.put("HOST_ID", "HOST_ID");
		columns.put("SCENARIO_STATUS", "SCENARIO_STATUS");
		columns.put("CREATED_BY", "CREATED_BY");
		columns.put("PICK_UP_ID", "PICK_UP_ID");
		columns.put("DROP_OFF_ID", "DROP_OFF_ID");
		columns.put("LOADED_MILES", "LOADED_MILES");
		columns.put("AVERAGE_TIMETAKEN", "AVERAGE_TIMETAKEN");
		columns.put("AVERAGE_SPEED", "AVERAGE_SPEED");
		columns.put("SCENARIO_NAME", "SCENARIO_NAME");
		columns.put("SCENARIO_URL", "SCENARIO_URL");
		columns.put("NOTES", "NOTES");
		columns.put("SCENARIO_MINUTES", "SCENARIO_MINUTES");
		return columns;
	}

	/**
	 * Fills this object from the current row and returns it for chaining. The optional first
	 * argument is a column prefix; any further arguments are ignored.
	 */
	public Scenario build(ResultSet rs, String...args) throws SQLException {
		HashMap<String, String> columns = dbColumns();
		
		// Read before the prefix is applied, so HOST_ID always comes from the unprefixed column.
		// It is only set when CommonDatabaseUtils.isThere reports that column.
		if (CommonDatabaseUtils.isThere(rs, columns.get("HOST_ID")))
			this.setHostID(rs.getString(columns.get("HOST_ID")));
		
		// A null or empty prefix leaves the plain column names in place.
		if (args.length > 0 && ! CommonUtils.isStringEmpty(args[0]))
		{
			String prefix = args[0];
			columns = CommonUtils.prefixDbColumns(columns, prefix);
		}
		this.setId(rs.getInt(columns.get("SCENARIO_ID")));

		this.setCreatedBy(rs.getString(columns.get("CREATED_BY")));

		// Pick-up and drop-off use their own SourceType prefixes, not the prefix passed in args.
		this.setPickUp(new PickUp().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, SourceType.PICK_UP.toString()));

		this.setDropOff(new DropOff().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, SourceType.DROP_OFF.toString()));

		// JDBC getInt returns 0 for SQL NULL, so missing numbers read as 0.
		this.setLoadedMiles(rs.getInt(columns.get("LOADED_MILES")));

		this.setAverageSpeed(rs.getInt(columns.get("AVERAGE_SPEED")));

		this.setAverageTimeTaken(rs.getInt(columns.get("AVERAGE_TIMETAKEN")));

		this.setScenarioName(rs.getString(columns.get("SCENARIO_NAME")));

		this.setScenarioURL(CommonUtils.trim(rs.getString(columns.get("SCENARIO_URL"))));

		this.setNotes(rs.getString(columns.get("NOTES")));

		// getBoolean returns false for SQL NULL, so isActive is never null after build.
		this.setIsActive(rs.getBoolean(columns.get("SCENARIO_STATUS")));
		
		this.setScenarioMinutes(rs.getInt(columns.get("SCENARIO_MINUTES")));

		return this;
	}

	/**
	 * Adds one scenario for the current row per call; the caller advances the ResultSet. A null
	 * list is replaced by a new one, which is returned.
	 */
	public static ArrayList<Scenario> buildList(ArrayList<Scenario> list, ResultSet rs, boolean clone, String...args) throws SQLException {
		if (list == null)
			list = new ArrayList<Scenario>();
		list.add(new Scenario().build(rs, args));
		return list;
	}
	
	/**
	 * Uses fixed, unprefixed column names and does not read HOST_ID or documents. The given
	 * terminals become the pick-up list only.
	 */
	public static Scenario buildDetails(ResultSet rs, ArrayList<Terminal> terminal) throws SQLException {
		Scenario scenario = new Scenario();
		scenario.setId(rs.getInt("SCENARIO_ID"));
		scenario.setCreatedBy(rs.getString("CREATED_BY"));
		scenario.setIsActive(rs.getBoolean("SCENARIO_STATUS"));
		scenario.setPickUp(new PickUp(rs.getInt("PICK_UP_ID"), rs.getString("PICK_UP_NAME"), new AccountDistrict(rs.getInt("PICK_UP_ACCOUNT_DISTRICT_ID"))));
		scenario.getPickUp().getContact().setGeocode(new GeoCode(rs.getDouble("PICK_UP_LATITUDE"), rs.getDouble("PICK_UP_LONGITUDE")));
		scenario.setDropOff(new DropOff(rs.getInt("DROP_OFF_ID"), rs.getString("DROP_OFF_NAME"), new AccountDistrict(rs.getInt("DROP_OFF_ACCOUNT_DISTRICT_ID"))));
		scenario.getDropOff().getContact().setGeocode(new GeoCode(rs.getDouble("DROP_OFF_LATITUDE"), rs.getDouble("DROP_OFF_LONGITUDE")));
		
		scenario.setLoadedMiles(rs.getInt("LOADED_MILES"));
		scenario.setAverageSpeed(rs.getInt("AVERAGE_SPEED"));
		scenario.setAverageTimeTaken(rs.getInt("AVERAGE_TIMETAKEN"));
		scenario.setScenarioName(rs.getString("SCENARIO_NAME"));
		scenario.setScenarioURL(CommonUtils.trim(rs.getString("SCENARIO_URL")));
		scenario.setNotes(rs.getString("NOTES"));
		// EFFECTIVE_DATE is read only here; build leaves effectiveDate unset.
		scenario.setEffectiveDate(DateTime.getDateTime(rs.getDate("EFFECTIVE_DATE")));
		scenario.setPickUpAccount(new Account(rs.getInt("PICK_UP_ACCOUNT_ID"), rs.getString("PICK_UP_ACCOUNT_NAME")));
		scenario.setDropOffAccount(new Account(rs.getInt("DROP_OFF_ACCOUNT_ID"), rs.getString("DROP_OFF_ACCOUNT_NAME")));
		scenario.setPickUpTerminalList(terminal);
		scenario.setScenarioMinutes(rs.getInt("SCENARIO_MINUTES"));

		return scenario;
	}

	@Override
	public Scenario clone() {
		try {
			// Shallow copy: pickUp, dropOff, accounts and lists are shared with the original.
			return (Scenario) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable.
			return null;
		}
	}
}
