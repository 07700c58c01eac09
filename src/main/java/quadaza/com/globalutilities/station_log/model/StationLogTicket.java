/*
 * Holds one station-log ticket and fills it from the current row of a JDBC ResultSet, reading a
 * different set of columns depending on the query that produced the row. build and buildWithAlias
 * read the full ticket column set; the alias variant qualifies every column with a table alias so
 * it works on joined results. buildWithSearch reads a narrower set of search-result columns and is
 * the shared base that both search variants call first. Every builder writes through the setters
 * onto this same instance, so any field a builder does not read keeps whatever value it held
 * before. Plain getters and setters expose the state to the DynamicEntity and Creatable contracts
 * and to Jackson.
 */
package quadaza.com.globalutilities.station_log.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicEntity;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.contract.Creatable;
import quadaza.com.globalutilities.ticket.model.ThirdPartyTicketFields;
import quadaza.com.globalutilities.utils.DateTime;
import quadaza.com.globalutilities.utils.StationLogUtils;

public class StationLogTicket implements Serializable, DynamicEntity, Creatable {

    private Long id;
    private Long locationId;
    /**
     * Boxed, but every builder passes a primitive from getBoolean, so after building it is never
     * null and a SQL NULL arrives as false; it is null only on an instance that was never built or
     * set.
     */
    private Boolean isPickup;
    /**
     * JDBC getInt returns 0 for SQL NULL, so 0 means either no tank or a NULL column.
     */
    private int tankId;
    private String stationAccountName;
    private String stationName;
    private String operatorName;

    private String stationNumber;
    private String fedOrIndianPickupNumber;
    private String legalDescription;
    /**
     * Every builder except buildWithSearch and buildWithSearchByConfirmationNumber replaces this
     * with a new GeoCode; NULL latitude or longitude columns become 0.0 through getDouble.
     */
    private GeoCode geoCode;
    private String countryAndState;

    private DateTime arrivalDatetime;
    /**
     * loadTime and waitTime are boxed, but builders feed them getInt results, so a NULL column is
     * stored as 0 rather than null.
     */
    private Integer loadTime;
    private Integer waitTime;
    private int loadedMiles;

    private String waitTimeNotes;
    private String rejectNotes;
    private String otherNotes;

    private String externalConfirmationNumber;
    /**
     * No builder reads this flag, so it stays false until setIsEmptyTicket is called.
     */
    private boolean isEmptyTicket;

    private ThirdPartyTicketFields thirdPartyFields;
    private boolean isLeaseManual;
    private Long layoutId;
    /**
     * Starts as an empty list and no builder touches it, so a freshly built ticket always reports
     * zero attachments until setAttachments is called.
     */
    private List<DocumentDTO> attachments = new ArrayList<>();

    /**
     * Null until setDynamicFields is called; no builder fills it.
     */
    private List<DynamicField> dynamicFields;

    /**
     * Defaults to the moment of construction, and builders overwrite it only when the created
     * column is non-null.
     */
    private DateTime created = new DateTime().setNow();

    public StationLogTicket() {
    }

    /**
     * Reads every ticket column by the name StationLogUtils.getColumn gives for each field and
     * returns this for chaining. Ids come from getLong, so a NULL id or layout column yields 0L,
     * never null.
     */
    public StationLogTicket build(ResultSet rs) throws SQLException {
        setId(rs.getLong(StationLogUtils.getColumn(StationLogFields.Ticket.ID)));
        setLayoutId(rs.getLong(StationLogUtils.getColumn(StationLogFields.Ticket.LAYOUT_ID)));
        setLocationId(rs.getLong(StationLogUtils.getColumn(StationLogFields.Ticket.LOCATION_ID)));
        setPickup(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.Ticket.IS_PICKUP)));
        setTankId(rs.getInt(StationLogUtils.getColumn(StationLogFields.Ticket.TANK_ID)));
        setStationNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.STATION_NUMBER)));
        setStationName(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.STATION_NAME)));
        setStationAccountName(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.STATION_ACCOUNT_NAME)));
        setOperatorName(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.OPERATOR_NAME)));
        setFedOrIndianPickupNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.FED_OR_INDIAN_PICKUP_NUMBER)));
        setLegalDescription(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.LEGAL_DESCRIPTION)));

        setGeoCode(new GeoCode(
                rs.getDouble(StationLogUtils.getColumn(StationLogFields.Ticket.LATITUDE)),
                rs.getDouble(StationLogUtils.getColumn(StationLogFields.Ticket.LONGITUDE))
        ));

        setCountryAndState(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.COUNTRY_AND_STATE)));
        // Unlike the created column below, the arrival timestamp goes to DateTime.getDateTime
        // without a null check, so that method's handling of null decides the stored value.
        setArrivalDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.Ticket.ARRIVAL_DATETIME))));
        setLoadTime(rs.getInt(StationLogUtils.getColumn(StationLogFields.Ticket.LOAD_TIME)));
        setWaitTime(rs.getInt(StationLogUtils.getColumn(StationLogFields.Ticket.WAIT_TIME)));
        setLoadedMiles(rs.getInt(StationLogUtils.getColumn(StationLogFields.Ticket.LOADED_MILES)));
        setWaitTimeNotes(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.WAIT_TIME_NOTES)));
        setRejectNotes(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.REJECT_NOTES)));
        setOtherNotes(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.OTHER_NOTES)));
        setExternalConfirmationNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.Ticket.EXTERNAL_3RD_CONFIRMATION_NUMBER)));

        // Third-party fields are built from the same row by their own unaliased builder, so their
        // columns must be present in this result set too.
        setThirdPartyFields(new ThirdPartyTicketFields().build(rs));
        setIsLeaseManual(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.Ticket.IS_LEASE_MANUAL)));
        // The created column name comes from StationLogFields.CREATED, outside the Ticket field
        // group used for the other columns.
        Timestamp createdTimestamp = rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.CREATED));
        // A NULL created column keeps the construction-time default; for example, a row with no
        // created value reports the time this object was made.
        if(createdTimestamp != null) {
            this.created = DateTime.getDateTime(createdTimestamp);
        }
        return this;
    }

    /**
     * Mirrors build column for column, but names each column through getColumnWithTableAlias so
     * the ticket's columns can be told apart from same-named columns of other tables in a joined
     * row. A column added to build needs the matching line here.
     */
    public StationLogTicket buildWithAlias(ResultSet rs, String tableAlias) throws SQLException {
        setId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.ID)));
        setLayoutId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LAYOUT_ID)));
        setLocationId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LOCATION_ID)));
        setPickup(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.IS_PICKUP)));
        setTankId(rs.getInt(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.TANK_ID)));
        setStationNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.STATION_NUMBER)));
        setStationName(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.STATION_NAME)));
        setStationAccountName(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.STATION_ACCOUNT_NAME)));
        setOperatorName(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.OPERATOR_NAME)));
        setFedOrIndianPickupNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.FED_OR_INDIAN_PICKUP_NUMBER)));
        setLegalDescription(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LEGAL_DESCRIPTION)));

        setGeoCode(new GeoCode(
                rs.getDouble(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LATITUDE)),
                rs.getDouble(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LONGITUDE))
        ));

        setCountryAndState(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.COUNTRY_AND_STATE)));
        setArrivalDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.ARRIVAL_DATETIME))));
        setLoadTime(rs.getInt(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LOAD_TIME)));
        setWaitTime(rs.getInt(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.WAIT_TIME)));
        setLoadedMiles(rs.getInt(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.LOADED_MILES)));
        setWaitTimeNotes(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.WAIT_TIME_NOTES)));
        setRejectNotes(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.REJECT_NOTES)));
        setOtherNotes(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.OTHER_NOTES)));
        setExternalConfirmationNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.EXTERNAL_3RD_CONFIRMATION_NUMBER)));

        // The nested third-party builder gets the same alias, so its columns must carry that alias
        // in the query as well.
        setThirdPartyFields(new ThirdPartyTicketFields().buildWithAlias(rs, tableAlias));
        setIsLeaseManual(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Ticket.IS_LEASE_MANUAL)));
        Timestamp createdTimestamp = rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.CREATED));
        if(createdTimestamp != null) {
            this.created = DateTime.getDateTime(createdTimestamp);
        }
        return this;
    }

    /**
     * Fills only the fields a search result row carries, returns nothing, and leaves id, tank,
     * geocode, times, notes and third-party fields as they were; the two search variants below
     * call this before adding their own columns.
     */
    public void buildWithSearch(ResultSet rs) throws SQLException {
        // Layout id is read by a literal column label rather than through
        // StationLogUtils.getColumn, so the query must expose exactly that label.
        setLayoutId(rs.getLong("TICKET_LAYOUT_ID"));
        // Pickup is read first because it decides whether the federal lease column is read at all.
        boolean isPickup = rs.getBoolean(StationLogUtils.getColumn(StationLogSearchFields.IS_PICKUP));
        // For a non-pickup row fedOrIndianPickupNumber is not written, so on a fresh instance it
        // stays null.
        if(isPickup) {
            setFedOrIndianPickupNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.FEDERAL_LEASE_ID)));
        }

        setLocationId(rs.getLong(StationLogUtils.getColumn(StationLogSearchFields.SOURCE_LOCATION_ID)));
        // Reuses the local read above instead of reading the column a second time.
        setPickup(isPickup);
        setStationAccountName(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.STATION_ACCOUNT_NAME)));
        setStationName(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.STATION_NAME)));
        setOperatorName(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.OPERATOR_NAME)));
        setStationNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.STATION_NUMBER)));
        setCountryAndState(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.COUNTRY_AND_STATE)));
        setLegalDescription(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.LEGAL_DESCRIPTION)));
    }

    /**
     * Adds tank, geocode, arrival, durations, notes and third-party fields on top of
     * buildWithSearch. id, loadedMiles, externalConfirmationNumber and isLeaseManual are still not
     * read, and created keeps its construction-time default.
     */
    public StationLogTicket buildWithSearchByTicket(ResultSet rs) throws SQLException {
        buildWithSearch(rs);

        setTankId(rs.getInt(StationLogUtils.getColumn(StationLogSearchFields.TANK_ID)));

        setGeoCode(new GeoCode(
                rs.getDouble(StationLogUtils.getColumn(StationLogSearchFields.LATITUDE)),
                rs.getDouble(StationLogUtils.getColumn(StationLogSearchFields.LONGITUDE))
        ));

        setArrivalDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogSearchFields.ARRIVAL_DATETIME))));
        // Load and wait times come from columns labelled in minutes; through getInt, a NULL column
        // becomes 0.
        setLoadTime(rs.getInt(StationLogUtils.getColumn(StationLogSearchFields.LOAD_TIME_MINUTES)));
        setWaitTime(rs.getInt(StationLogUtils.getColumn(StationLogSearchFields.WAIT_TIME_MINUTES)));

        setWaitTimeNotes(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.WAIT_TIME_NOTES)));
        setRejectNotes(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.REJECT_REASON_NOTES)));
        setOtherNotes(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.OTHER_NOTES)));

        // Uses the unaliased third-party builder, so its columns must appear unqualified in the
        // search result.
        setThirdPartyFields(new ThirdPartyTicketFields().build(rs));

        return this;
    }

    /**
     * Adds nothing beyond buildWithSearch except returning this, which lets callers chain it where
     * buildWithSearch returns void.
     */
    public StationLogTicket buildWithSearchByConfirmationNumber(ResultSet rs) throws SQLException {
        buildWithSearch(rs);

        return this;
    }

    /**
     * Only build and buildWithAlias set the id; tickets filled by a search builder report null
     * here.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /**
     * Jackson would name this property pickup from the getter name; the annotation keeps the JSON
     * key isPickup.
     */
    @JsonProperty("isPickup")
    public Boolean getPickup() {
        return isPickup;
    }

    public void setPickup(Boolean pickup) {
        isPickup = pickup;
    }

    public int getTankId() {
        return tankId;
    }

    public void setTankId(int tankId) {
        this.tankId = tankId;
    }

    public String getStationAccountName() {
        return stationAccountName;
    }

    public void setStationAccountName(String stationAccountName) {
        this.stationAccountName = stationAccountName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public String getFedOrIndianPickupNumber() {
        return fedOrIndianPickupNumber;
    }

    public void setFedOrIndianPickupNumber(String fedOrIndianPickupNumber) {
        this.fedOrIndianPickupNumber = fedOrIndianPickupNumber;
    }

    public String getLegalDescription() {
        return legalDescription;
    }

    public void setLegalDescription(String legalDescription) {
        this.legalDescription = legalDescription;
    }

    public GeoCode getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(GeoCode geoCode) {
        this.geoCode = geoCode;
    }

    public String getCountryAndState() {
        return countryAndState;
    }

    public void setCountryAndState(String countryAndState) {
        this.countryAndState = countryAndState;
    }

    public DateTime getArrivalDatetime() {
        return arrivalDatetime;
    }

    public void setArrivalDatetime(DateTime arrivalDatetime) {
        this.arrivalDatetime = arrivalDatetime;
    }

    public Integer getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(Integer loadTime) {
        this.loadTime = loadTime;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }

    public int getLoadedMiles() {
        return loadedMiles;
    }

    public void setLoadedMiles(int loadedMiles) {
        this.loadedMiles = loadedMiles;
    }

    public String getWaitTimeNotes() {
        return waitTimeNotes;
    }

    public void setWaitTimeNotes(String waitTimeNotes) {
        this.waitTimeNotes = waitTimeNotes;
    }

    public String getRejectNotes() {
        return rejectNotes;
    }

    public void setRejectNotes(String rejectNotes) {
        this.rejectNotes = rejectNotes;
    }

    public String getOtherNotes() {
        return otherNotes;
    }

    public void setOtherNotes(String otherNotes) {
        this.otherNotes = otherNotes;
    }

    public ThirdPartyTicketFields getThirdPartyFields() {
        return thirdPartyFields;
    }

    public void setThirdPartyFields(ThirdPartyTicketFields thirdPartyFields) {
        this.thirdPartyFields = thirdPartyFields;
    }

    /**
     * Jackson drops the get prefix, so this getter already yields the JSON key isLeaseManual
     * without an annotation.
     */
    public boolean getIsLeaseManual() {
        return isLeaseManual;
    }

    public void setIsLeaseManual(boolean leaseManual) {
        this.isLeaseManual = leaseManual;
    }

    /**
     * After a search builder this holds the value of the TICKET_LAYOUT_ID column; after a full
     * builder it holds the value of the ticket's layout column, and a NULL column reads as 0L.
     */
    @Override
    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this ticket's
     * attachments.
     */
    public List<DocumentDTO> getAttachments() {
        return attachments;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default list with null.
     */
    public void setAttachments(List<DocumentDTO> attachments) {
        this.attachments = attachments;
    }

    @Override
    public List<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    @Override
    public void setDynamicFields(List<DynamicField> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    /**
     * Reports the construction time unless a full builder found a non-null created column or
     * setCreated was called.
     */
    @Override
    public DateTime getCreated() {
        return created;
    }

    public void setCreated(DateTime created) {
        this.created = created;
    }

    public String getExternalConfirmationNumber() {
        return externalConfirmationNumber;
    }

    public void setExternalConfirmationNumber(String externalConfirmationNumber) {
        this.externalConfirmationNumber = externalConfirmationNumber;
    }

    /**
     * Serialized as isEmptyTicket for the same reason as getIsLeaseManual; the value is false
     * unless setIsEmptyTicket was called, since no builder sets it.
     */
    public boolean getIsEmptyTicket() {
        return isEmptyTicket;
    }

    public void setIsEmptyTicket(boolean emptyTicket) {
        isEmptyTicket = emptyTicket;
    }
}
