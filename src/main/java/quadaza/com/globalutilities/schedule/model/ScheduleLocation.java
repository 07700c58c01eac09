package quadaza.com.globalutilities.schedule.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * One stop of a load, kept in order by sequence #. Equality rests on the stop identity and ignores
 * the schedule times.
 */
public class ScheduleLocation implements Serializable, Cloneable {

	private static final long serialVersionUID = -858076324593262796L;
	
	private int loadId;
	private int sequenceNo;
	private int locationId;
	private SourceType locationType;
	private StatusTypeLocation status;
	private Boolean isLocation;

	private Contact contact;
	private CodeTypes productType;

	private DateTime arrivalDateTimeProjected;
	private DateTime arrivalDateTimeEstimated;
	private DateTime arrivalDateTimeActual;
	/**
	 * Starts false so getIsGeocodeComputed never returns null unless it is set to null. isLocation
	 * has no default and is null after the no-argument constructor.
	 */
	private Boolean isGeocodeComputed = false;
	private GeoCode arrivalGeocodeActual;
	private DateTime entryPointDateTimeEstimated;
	private DateTime entryPointDateTimeActual;
	private GeoCode entryPointGeocodeActual;
	private DateTime departureDateTimeProjected;
	private DateTime departureDateTimeEstimated;
	private DateTime departureDatetimeActual;
	private String notesOther;
	private ArrayList<Tank> tanksList;
	private ArrayList<DynamicField> dynamicFields;
	private String billOfLading;

	public ScheduleLocation() {
	}

	/**
	 * Creates a location with the Load Id, sequence #, location type and location Id
	 * @param loadId
	 * @param sequenceNo
	 * @param locationType
	 * @param locationId
	 * @param isLocation
	 * @param status
	 */
	public ScheduleLocation(int loadId, int sequenceNo,
			SourceType locationType, int locationId, boolean isLocation, StatusTypeLocation status) {
		this.loadId = loadId;
		this.sequenceNo = sequenceNo;
		this.locationType = locationType;
		this.locationId = locationId;	// the location Id in that location list
		this.isLocation = isLocation;
		this.status = status;
	}
	
	/**
	 * Creates a location with the Load Id, sequence #, location type, location Id and contact
	 * @param loadId
	 * @param sequenceNo
	 * @param locationType
	 * @param locationId
	 * @param isLocation
	 * @param status
	 * @param contact
	 */
	public ScheduleLocation(int loadId, int sequenceNo,
			SourceType locationType, int locationId, boolean isLocation, StatusTypeLocation status, Contact contact) {
		this.loadId = loadId;
		this.sequenceNo = sequenceNo;
		this.locationType = locationType;
		this.locationId = locationId;	// the location Id in that location list
		this.isLocation = isLocation;
		this.status = status;
		this.contact = contact;
	}

	/**
	 * Creates a location with the contact, the actual entry point geocode and the Bill Of Lading
	 * @param loadId
	 * @param sequenceNo
	 * @param locationType
	 * @param locationId
	 * @param status
	 * @param isLocation
	 * @param contact
	 * @param entryPointGeocodeActual
	 * @param billOfLading
	 */
	public ScheduleLocation(int loadId, int sequenceNo,
			SourceType locationType, int locationId, StatusTypeLocation status, boolean isLocation, Contact contact, 
			GeoCode entryPointGeocodeActual, String billOfLading) {
		super();
		this.loadId = loadId;
		this.sequenceNo = sequenceNo;
		this.locationType = locationType;
		this.locationId = locationId;
		this.status = status;
		this.isLocation = isLocation;
		this.contact = contact;
		
		this.entryPointGeocodeActual = entryPointGeocodeActual;
		this.billOfLading = billOfLading;
	}
	
	/**
	 * Creates a location holding the actual arrival, entry point and departure info and the Bill Of Lading (which can be null)
	 * @param status
	 * @param arrivalDateTimeActual
	 * @param arrivalGeocodeActual
	 * @param entryPointDateTimeActual
	 * @param entryPointGeocodeActual
	 * @param departureDatetimeActual
	 * @param arrivalDateTimeProjected
	 * @param departureDateTimeProjected
	 * @param billOfLading
	 */
	public ScheduleLocation(StatusTypeLocation status, 
			DateTime arrivalDateTimeActual, GeoCode arrivalGeocodeActual, 
			DateTime entryPointDateTimeActual, GeoCode entryPointGeocodeActual, 
			DateTime departureDatetimeActual, 
			DateTime arrivalDateTimeProjected, 
			DateTime departureDateTimeProjected, 
			String billOfLading) {
		// Identity fields stay at their defaults (loadId, sequenceNo and locationId 0,
		// locationType and isLocation null), so equals and hashCode see only those defaults.
		super();
		this.status = status;

		this.arrivalDateTimeActual = arrivalDateTimeActual;
		this.arrivalGeocodeActual = arrivalGeocodeActual;

		this.entryPointDateTimeActual = entryPointDateTimeActual;
		this.entryPointGeocodeActual = entryPointGeocodeActual;

		this.departureDatetimeActual = departureDatetimeActual;
		
		this.arrivalDateTimeProjected = arrivalDateTimeProjected;
		this.departureDateTimeProjected = departureDateTimeProjected;
		
		this.billOfLading = billOfLading;
	}

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public SourceType getLocationType() {
		return locationType;
	}

	public void setLocationType(SourceType locationType) {
		this.locationType = locationType;
	}

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public StatusTypeLocation getStatus() {
		return status;
	}

	public void setStatus(StatusTypeLocation status) {
		this.status = status;
	}

	public Boolean getIsLocation() {
		return isLocation;
	}

	public void setIsLocation(Boolean isLocation) {
		this.isLocation = isLocation;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public Boolean getIsGeocodeComputed() {
		return isGeocodeComputed;
	}

	public void setIsGeocodeComputed(Boolean isGeocodeComputed) {
		this.isGeocodeComputed = isGeocodeComputed;
	}

	public DateTime getArrivalDateTimeProjected() {
		return arrivalDateTimeProjected;
	}

	public void setArrivalDateTimeProjected(DateTime arrivalDateTimeProjected) {
		this.arrivalDateTimeProjected = arrivalDateTimeProjected;
	}

	public DateTime getArrivalDateTimeEstimated() {
		return arrivalDateTimeEstimated;
	}

	public void setArrivalDateTimeEstimated(DateTime arrivalDateTimeEstimated) {
		this.arrivalDateTimeEstimated = arrivalDateTimeEstimated;
	}

	public DateTime getArrivalDateTimeActual() {
		return arrivalDateTimeActual;
	}

	public void setArrivalDateTimeActual(DateTime arrivalDateTimeActual) {
		this.arrivalDateTimeActual = arrivalDateTimeActual;
	}

	public GeoCode getArrivalGeocodeActual() {
		return arrivalGeocodeActual;
	}

	public void setArrivalGeocodeActual(GeoCode arrivalGeocodeActual) {
		this.arrivalGeocodeActual = arrivalGeocodeActual;
	}

	public DateTime getEntryPointDateTimeEstimated() {
		return entryPointDateTimeEstimated;
	}

	public void setEntryPointDateTimeEstimated(DateTime entryPointDateTimeEstimated) {
		this.entryPointDateTimeEstimated = entryPointDateTimeEstimated;
	}

	public DateTime getEntryPointDateTimeActual() {
		return entryPointDateTimeActual;
	}

	public void setEntryPointDateTimeActual(DateTime entryPointDateTimeActual) {
		this.entryPointDateTimeActual = entryPointDateTimeActual;
	}

	public GeoCode getEntryPointGeocodeActual() {
		return entryPointGeocodeActual;
	}

	public void setEntryPointGeocodeActual(GeoCode entryPointGeocodeActual) {
		this.entryPointGeocodeActual = entryPointGeocodeActual;
	}

	public DateTime getDepartureDateTimeProjected() {
		return departureDateTimeProjected;
	}

	public void setDepartureDateTimeProjected(DateTime departureDateTimeProjected) {
		this.departureDateTimeProjected = departureDateTimeProjected;
	}

	public DateTime getDepartureDateTimeEstimated() {
		return departureDateTimeEstimated;
	}

	public void setDepartureDateTimeEstimated(DateTime departureDateTimeEstimated) {
		this.departureDateTimeEstimated = departureDateTimeEstimated;
	}

	public DateTime getDepartureDatetimeActual() {
		return departureDatetimeActual;
	}

	public void setDepartureDatetimeActual(DateTime departureDatetimeActual) {
		this.departureDatetimeActual = departureDatetimeActual;
	}

	/**
	 * Update this Location with the Actual info (mainly the Actual Geo coordinates)
	 * @param status
	 * @param arrivalDateTimeActual
	 * @param arrivalGeocodeActual
	 * @param entryPointDateTimeActual
	 * @param entryPointGeocodeActual
	 * @param departureDatetimeActual
	 * @param arrivalDateTimeProjected
	 * @param departureDateTimeProjected
	 * @param billOfLading
	 * @return this location
	 */
	public ScheduleLocation updateLocation(StatusTypeLocation status,
			DateTime arrivalDateTimeActual, GeoCode arrivalGeocodeActual,
			DateTime entryPointDateTimeActual, GeoCode entryPointGeocodeActual,
			DateTime departureDatetimeActual,
			DateTime arrivalDateTimeProjected, DateTime departureDateTimeProjected, String billOfLading) {
		
		// Every listed field is overwritten, including with null. The identity fields, the
		// estimated times, contact and tanks keep their values. Returning this lets calls be
		// chained.
		this.status = status;
		this.arrivalDateTimeActual = arrivalDateTimeActual;
		this.arrivalGeocodeActual = arrivalGeocodeActual;
		this.entryPointDateTimeActual = entryPointDateTimeActual;
		this.entryPointGeocodeActual = entryPointGeocodeActual;
		this.departureDatetimeActual = departureDatetimeActual;
		this.arrivalDateTimeProjected = arrivalDateTimeProjected;
		this.departureDateTimeProjected = departureDateTimeProjected;
		this.billOfLading = billOfLading;
		
		return this;
	}

	public String getNotesOther() {
		return notesOther;
	}

	public void setNotesOther(String notesOther) {
		this.notesOther = notesOther;
	}

	public ArrayList<DynamicField> getDynamicFields() {
		return dynamicFields;
	}

	public void setDynamicFields(ArrayList<DynamicField> dynamicFields) {
		this.dynamicFields = dynamicFields;
	}

	/**
	 * Built fresh on every call, so build can prefix the map without changing any shared state.
	 * Each key is the logical column name and each value is the name actually read.
	 */
	private HashMap<String, String> dbColumns() {

		HashMap<String, String> dbColumns = new HashMap<String, String>();
		dbColumns.put("LOAD_ID", "LOAD_ID");
		dbColumns.put("SEQUENCE_NO", "SEQUENCE_NO");
		dbColumns.put("LOCATION_ID", "LOCATION_ID");
		dbColumns.put("LOCATION_TYPE", "LOCATION_TYPE");
		dbColumns.put("STATUS", "STATUS");
		dbColumns.put("LOCATION_ID", "LOCATION_ID");
		dbColumns.put("IS_LOCATION", "IS_LOCATION");

		dbColumns.put("ARRIVAL_DATETIME_PROJECTED", "ARRIVAL_DATETIME_PROJECTED");
		dbColumns.put("ARRIVAL_DATETIME_ESTIMATED", "ARRIVAL_DATETIME_ESTIMATED");
		dbColumns.put("ARRIVAL_DATETIME_ACTUAL", "ARRIVAL_DATETIME_ACTUAL");

		dbColumns.put("ENTRY_POINT_DATETIME_ESTIMATED", "ENTRY_POINT_DATETIME_ESTIMATED");
		dbColumns.put("ENTRY_POINT_DATETIME_ACTUAL", "ENTRY_POINT_DATETIME_ACTUAL");
		
		dbColumns.put("DEPARTURE_DATETIME_PROJECTED", "DEPARTURE_DATETIME_PROJECTED");
		dbColumns.put("DEPARTURE_DATETIME_ESTIMATED", "DEPARTURE_DATETIME_ESTIMATED");
		dbColumns.put("DEPARTURE_DATETIME_ACTUAL", "DEPARTURE_DATETIME_ACTUAL");

		dbColumns.put("ARRIVAL_LATITUDE_ACTUAL", "ARRIVAL_LATITUDE_ACTUAL");
		dbColumns.put("ARRIVAL_LONGITUDE_ACTUAL", "ARRIVAL_LONGITUDE_ACTUAL");
		dbColumns.put("ENTRY_POINT_LATITUDE_ACTUAL", "ENTRY_POINT_LATITUDE_ACTUAL");
		dbColumns.put("ENTRY_POINT_LONGITUDE_ACTUAL", "ENTRY_POINT_LONGITUDE_ACTUAL");
		dbColumns.put("IS_GEOCODE_COMPUTED", "IS_GEOCODE_COMPUTED");
		dbColumns.put("NOTES_OTHER", "NOTES_OTHER");
		
		return dbColumns;
	}

	/**
	 * Build the object based on the result set. For this to work, the resultSet should be only the table that we care of 
	 * @param resultSet
	 * @param prefixName By providing a prefixName the column names are prefixed, so the same code can read differently prefixed columns
	 * @return this location
	 * @throws SQLException
	 */
	public ScheduleLocation build(ResultSet resultSet, String ...prefixName  )
			throws SQLException {
		HashMap<String, String> dbColumns = dbColumns();
		// Only the first prefix is used and any others are ignored. With no prefix, or an empty
		// one, the plain column names are read.
		if (prefixName.length > 0 && !CommonUtils.isStringEmpty(prefixName[0])) {
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefixName[0]);
		}
		
		// getInt, getBoolean and getDouble return 0 or false for SQL NULL. A missing id, flag or
		// coordinate therefore reads as 0, for example GeoCode(0.0, 0.0).
		this.setLoadId( resultSet.getInt(dbColumns.get("LOAD_ID") ) 	);
		this.setSequenceNo( resultSet.getInt(dbColumns.get("SEQUENCE_NO") ) 	);
		// valueOf needs the exact constant name. An unknown name throws IllegalArgumentException,
		// and a SQL NULL column throws NullPointerException.
		this.setLocationType( SourceType.valueOf( resultSet.getString(dbColumns.get("LOCATION_TYPE")) )) 	;
		// The contact is built from the whole row and is never given prefixName, so it reads its
		// own columns whatever prefix was asked for.
		this.setContact( new Contact().build(resultSet, true, ObjectDetailLevel.ALL_DETAILS));
		this.setLocationId( resultSet.getInt(dbColumns.get("LOCATION_ID") ) 	);
		this.setStatus( StatusTypeLocation.valueOf( resultSet.getString(dbColumns.get("STATUS")) ) 	)	;
		this.setIsLocation( resultSet.getBoolean(dbColumns.get("IS_LOCATION") ) 	)	;
		

		this.setArrivalDateTimeProjected( new DateTime( resultSet.getTimestamp(dbColumns.get("ARRIVAL_DATETIME_PROJECTED") )) );
		this.setArrivalDateTimeEstimated( new DateTime( resultSet.getTimestamp(dbColumns.get("ARRIVAL_DATETIME_ESTIMATED") )) );
		this.setArrivalDateTimeActual( new DateTime( resultSet.getTimestamp(dbColumns.get("ARRIVAL_DATETIME_ACTUAL") )) );
		this.setIsGeocodeComputed( resultSet.getBoolean(dbColumns.get("IS_GEOCODE_COMPUTED")) );
		
		this.setEntryPointDateTimeActual( new DateTime( resultSet.getTimestamp(dbColumns.get("ENTRY_POINT_DATETIME_ACTUAL") )) );
		this.setEntryPointDateTimeEstimated( new DateTime( resultSet.getTimestamp(dbColumns.get("ENTRY_POINT_DATETIME_ESTIMATED") )) );
		
		this.setDepartureDateTimeProjected( new DateTime( resultSet.getTimestamp(dbColumns.get("DEPARTURE_DATETIME_PROJECTED") )) );
		this.setDepartureDateTimeEstimated( new DateTime( resultSet.getTimestamp(dbColumns.get("DEPARTURE_DATETIME_ESTIMATED") )) );
		this.setDepartureDatetimeActual( new DateTime( resultSet.getTimestamp(dbColumns.get("DEPARTURE_DATETIME_ACTUAL")) ));
		
		this.setArrivalGeocodeActual( new GeoCode( resultSet.getDouble(dbColumns.get("ARRIVAL_LATITUDE_ACTUAL")), 		resultSet.getDouble(dbColumns.get("ARRIVAL_LONGITUDE_ACTUAL")) ) );
		this.setEntryPointGeocodeActual( new GeoCode( resultSet.getDouble(dbColumns.get("ENTRY_POINT_LATITUDE_ACTUAL")), 		resultSet.getDouble(dbColumns.get("ENTRY_POINT_LONGITUDE_ACTUAL")) ) );
		
		this.setNotesOther( resultSet.getString( dbColumns.get("NOTES_OTHER")) );

		return this;
	}

	/**
	 * We can match a Schedule location based on the sequence #, the location type, the location ID and whether it is a location
	 */
	@Override
	public boolean equals(Object object) {
		boolean isEqual = true;
		if (this == object) 
			return true;
		// Locations match on sequence #, location type, location Id and isLocation only; loadId,
		// status, times and contact are ignored. So the same stop on two different loads compares
		// equal.
		if (!(object instanceof ScheduleLocation)) 
			return false;
		
		ScheduleLocation otherLocation = (ScheduleLocation) object;
		
		// Enum constants are singletons, so != is enough for locationType. isLocation is a Boolean
		// that stays null after the no-argument constructor, hence Objects.equals.
		if ((sequenceNo != otherLocation.sequenceNo) || locationId != otherLocation.locationId || locationType !=otherLocation.locationType ||
				!Objects.equals(isLocation, otherLocation.isLocation)
				)
			isEqual = false;
		
		return isEqual;
	}

	@Override
	public int hashCode() {
		// Hashes exactly the four fields equals compares, so equal locations always land in the
		// same bucket; keep the two lists in step.
		return Objects.hash(sequenceNo, locationType, locationId, isLocation);
	}

	
	/**
	 * Add a location to the locationList if no location with the same sequence # is there yet.
	 * @param locationList
	 * @param sequenceNo : we are looking for in this ArrayList (if it already exists there) 
	 * @param resultSet : a row from the ResultSet (the first matching row)
	 * @param prefixes
	 * @return the location list
	 * @throws SQLException
	 */
	public static ArrayList<ScheduleLocation> buildUniqueList(ArrayList<ScheduleLocation> locationList, int sequenceNo, ResultSet resultSet, String ...prefixes) throws SQLException {
		if (locationList == null)
			locationList = new ArrayList<ScheduleLocation>();
		
		// Duplicates are decided by sequence # alone, not by equals, so a row with the same
		// sequence # but a different location is still skipped. The scan is linear, once per call.
		boolean isFound = false;
		for (int i=0; i < locationList.size(); i++) {
			if (locationList.get(i).getSequenceNo() == sequenceNo) {
				isFound = true;
				break;
			}
		}
		if (isFound)		// don't add it, it is already there
			return locationList;
		else
			locationList.add(new ScheduleLocation().build(resultSet, prefixes));
		
		return locationList;
	}
	
	@Override
	public ScheduleLocation clone() throws CloneNotSupportedException {
		// Object.clone is shallow: contact, tanksList, dynamicFields, the DateTime and GeoCode
		// fields are shared with the copy. Changing one of those objects shows through both.
		return (ScheduleLocation) super.clone();
	}
	
	@Override
	public String toString() {
		// Contact is left out when null, so toString never dereferences a missing contact.
		return "Load Id = " + loadId + ", Sequence # = " + sequenceNo + (contact == null ? "" : ", Contact = " + contact.toString());
	}

	public ArrayList<Tank> getTanksList() {
		return tanksList;
	}

	public void setTanksList(ArrayList<Tank> tanksList) {
		this.tanksList = tanksList;
	}
	
	public void setTank(Tank tank) {
		// Replaces any existing list with a new one holding just this tank; earlier tanks are
		// dropped, and the old list object is no longer referenced here.
		tanksList = new ArrayList<Tank>();
		tanksList.add(tank);
	}

	public CodeTypes getProductType() {
		return productType;
	}

	public void setProductType(CodeTypes productType) {
		this.productType = productType;
	}

	/**
	 * Get/Set the current Bill Of Lading for this location
	 * @return the Bill Of Lading
	 */
	public String getBillOfLading() {
		return billOfLading;
	}

	public void setBillOfLading(String billOfLading) {
		this.billOfLading = billOfLading;
	}
}
