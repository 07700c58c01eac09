/*
 * Holds one station log record and fills itself from JDBC result sets. build reads plain column
 * labels, and buildWithAlias reads the same columns qualified by a table alias. buildWithAlias
 * also attaches driver, ticket and open/close children from the same row, depending on an
 * ObjectDetailLevel. buildWithSearch and its two wrappers fill a smaller set of fields from
 * search-query columns. Every record starts with an empty dynamic field list and a creation time
 * of now; the builders replace that time only when the row's created timestamp is non-null.
 */
package quadaza.com.globalutilities.station_log.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.entity.DynamicEntity;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.station_log.model.contract.Creatable;
import quadaza.com.globalutilities.utils.DateTime;
import quadaza.com.globalutilities.utils.StationLogUtils;

public class StationLog implements Serializable, DynamicEntity, Creatable {

    /**
     * Boxed, but the builders set it through rs.getLong, which returns 0 for SQL NULL, so a built
     * record has 0 rather than null here.
     */
    private Long id;
    private Long locationId;
    /**
     * Primitive; rs.getBoolean returns false for SQL NULL, so a missing flag reads as a delivery
     * rather than a pickup.
     */
    private boolean isPickup;
    /**
     * Only buildWithAlias sets this; build and the search builders leave it null.
     */
    private DateTime stationLogDate;

    private DateTime stationDatetime;
    private String stationName;
    private String stationNumber;

    private String bolNumber;
    private String ticketNumber;
    private String splitTicketNumber;
    private String confirmationNumber;
    private String receiptNumber;
    private String truckedBy;

    private DateTime submissionDatetime;
    private DateTime acceptedDatetime;

    /**
     * Boxed Boolean, so it is null until a builder or setManual assigns it; buildWithSearch always
     * stores false.
     */
    private Boolean isManual;
    /**
     * The driver, ticket and openClose children stay null unless a builder attaches them; which
     * ones are attached depends on the builder and the detail level.
     */
    private StationLogDriver driver;

    private StationLogTicket ticket;
    private StationLogOpenClose openClose;

    private Long layoutId;
    /**
     * Starts as an empty list; none of the builders here add to it, so it only gains content
     * through setDynamicFields or by changing the returned list.
     */
    private List<DynamicField> dynamicFields;
    /**
     * Defaults to the moment of construction and is overwritten only by a non-null created
     * timestamp from the row.
     */
    private DateTime created;

    public StationLog() {
        dynamicFields = new ArrayList<>();
        created = new DateTime().setNow();
    }

    /**
     * Reads unqualified column labels from the current row and returns this for chaining. It does
     * not touch stationLogDate, driver, ticket or openClose. The station name key comes from
     * StationItemFields and the station number key from StationLogSearchFields, so their labels
     * depend on how getColumn maps those enums. NULL numeric or boolean columns become 0 or false.
     */
    public StationLog build(ResultSet rs) throws SQLException {
        setId(rs.getLong(StationLogUtils.getColumn(StationLogFields.ID)));
        setLayoutId(rs.getLong(StationLogUtils.getColumn(StationLogFields.LAYOUT_ID)));
        setLocationId(rs.getLong(StationLogUtils.getColumn(StationLogFields.LOCATION_ID)));
        setPickup(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.IS_PICKUP)));
        setStationName(rs.getString(StationLogUtils.getColumn(StationItemFields.STATION_NAME)));
        setStationNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.STATION_NUMBER)));
        setStationDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.STATION_DATETIME))));
        setBolNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.BOL_NUMBER)));
        setTicketNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.TICKET_NUMBER)));
        setSplitTicketNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.SPLIT_TICKET_NUMBER)));
        setConfirmationNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.CONFIRMATION_NUMBER)));
        setSubmissionDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.SUBMISSION_DATE_TIME))));
        setAcceptedDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.ACCEPTED_DATE_TIME))));
        setTruckedBy(rs.getString(StationLogUtils.getColumn(StationLogFields.TRUCKED_BY)));
        setReceiptNumber(rs.getString(StationLogUtils.getColumn(StationLogFields.RECEIPT_NUMBER)));
        setManual(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.IS_MANUAL)));

        // The created label comes from StationLogFields.User.CREATED. A NULL value keeps the
        // constructor's timestamp instead of clearing it.
        Timestamp t = rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.User.CREATED));
        if (t != null)
            created = DateTime.getDateTime(t);

        return this;
    }

    /**
     * Fills the same fields as build, plus stationLogDate, with every label qualified by
     * dailyAlias through getColumnWithTableAlias. The child objects are then built from columns
     * under ticketAlias or openCloseAlias.
     */
    public StationLog buildWithAlias(ResultSet rs, String dailyAlias, String ticketAlias, String openCloseAlias,
                                     ObjectDetailLevel objectDetailLevel) throws SQLException {
        setId(rs.getLong(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.ID)));
        setLayoutId(rs.getLong(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.LAYOUT_ID)));
        setStationLogDate(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.STATION_LOG_DATE))));
        setLocationId(rs.getLong(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.LOCATION_ID)));
        setPickup(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.IS_PICKUP)));
        setStationName(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationItemFields.STATION_NAME)));
        setStationNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogSearchFields.STATION_NUMBER)));
        setStationDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.STATION_DATETIME))));
        setBolNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.BOL_NUMBER)));
        setTicketNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.TICKET_NUMBER)));
        setSplitTicketNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.SPLIT_TICKET_NUMBER)));
        setConfirmationNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.CONFIRMATION_NUMBER)));
        setSubmissionDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.SUBMISSION_DATE_TIME))));
        setAcceptedDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.ACCEPTED_DATE_TIME))));
        setTruckedBy(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.TRUCKED_BY)));
        setReceiptNumber(rs.getString(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.RECEIPT_NUMBER)));
        setManual(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.IS_MANUAL)));

        Timestamp t = rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(dailyAlias, StationLogFields.User.CREATED));
        if (t != null)
            created = DateTime.getDateTime(t);

        // BASIC_DETAILS attaches the driver and the ticket. MINIMUM_DETAILS attaches the driver
        // and the open/close record. ALL_DETAILS attaches the ticket and the open/close record but
        // no driver. Any other level attaches nothing. For example, MINIMUM_DETAILS with
        // openCloseAlias "oc" builds openClose from oc-qualified columns and leaves ticket null,
        // so ticketAlias goes unread. equals is called on objectDetailLevel, so a null level
        // throws NullPointerException.
        if (objectDetailLevel.equals(ObjectDetailLevel.BASIC_DETAILS)) {
            // StationLogDriver.from reads unqualified SOURCE_TYPE, SOURCE_ID and user-name labels,
            // so the query must expose those without the alias.
            setDriver(StationLogDriver.from(rs));
            setTicket(new StationLogTicket().buildWithAlias(rs, ticketAlias));
        }
        else if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            setDriver(StationLogDriver.from(rs));
            setOpenClose(new StationLogOpenClose().buildWithAlias(rs, openCloseAlias));
        }
        else if (objectDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)) {
            setTicket(new StationLogTicket().buildWithAlias(rs, ticketAlias));
            setOpenClose(new StationLogOpenClose().buildWithAlias(rs, openCloseAlias));
        }

        return this;
    }

    /**
     * Fills only the fields a search query supplies, leaving id, layoutId and stationLogDate
     * unset. It returns void, so the two public wrappers call it first and then add their own
     * fields before returning this.
     */
    public void buildWithSearch(ResultSet rs) throws SQLException {
        setLocationId(rs.getLong(StationLogUtils.getColumn(StationLogSearchFields.CURRENT_LOCATION_ID)));
        setPickup(rs.getBoolean(StationLogUtils.getColumn(StationLogSearchFields.IS_PICKUP)));
        setBolNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.BILL_OF_LADING_NUMBER)));
        setConfirmationNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.CONFIRMATION_NO)));
        setDriver(StationLogDriver.from(rs));
        setAcceptedDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogSearchFields.DRIVER_ACCEPTED_DATETIME))));
        // Search results are always marked as not manual, whatever the row holds.
        setManual(false);
    }

    /**
     * Ticket-number searches also carry the ticket number, a ticket child built from search
     * columns and the receipt number.
     */
    public StationLog buildWithSearchByTicketNumber(ResultSet rs) throws SQLException {
        buildWithSearch(rs);
        setTicketNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.TICKET_NUMBER)));
        setTicket(new StationLogTicket().buildWithSearchByTicket(rs));
        setReceiptNumber(rs.getString(StationLogUtils.getColumn(StationLogSearchFields.RECEIPT_NUMBER)));
        return this;
    }

    /**
     * Confirmation-number searches only add a ticket child, because buildWithSearch already stored
     * the confirmation number.
     */
    public StationLog buildWithSearchByConfirmationNumber(ResultSet rs) throws SQLException {
        buildWithSearch(rs);
        setTicket(new StationLogTicket().buildWithSearchByConfirmationNumber(rs));
        return this;
    }

    /**
     * Maps each listed StationLogFields column label to itself. The list includes USER_ID,
     * IS_MEMBER, TICKET_ID and OPEN_CLOSE_ID, which have no matching field in this class. It reads
     * StationLogFields.CREATED, whereas the builders read User.CREATED. A fresh HashMap is built
     * on every call; labels that resolve to the same string would share one entry.
     */
    private static Map<String, String> dbColumns() {
        Map<String, String> map = new HashMap<>();

        map.put(StationLogUtils.getColumn(StationLogFields.ID), StationLogUtils.getColumn(StationLogFields.ID));
        map.put(StationLogUtils.getColumn(StationLogFields.LAYOUT_ID), StationLogUtils.getColumn(StationLogFields.LAYOUT_ID));
        map.put(StationLogUtils.getColumn(StationLogFields.LOCATION_ID), StationLogUtils.getColumn(StationLogFields.LOCATION_ID));
        map.put(StationLogUtils.getColumn(StationLogFields.USER_ID), StationLogUtils.getColumn(StationLogFields.USER_ID));
        map.put(StationLogUtils.getColumn(StationLogFields.IS_MEMBER), StationLogUtils.getColumn(StationLogFields.IS_MEMBER));
        map.put(StationLogUtils.getColumn(StationLogFields.IS_PICKUP), StationLogUtils.getColumn(StationLogFields.IS_PICKUP));

        map.put(StationLogUtils.getColumn(StationLogFields.TICKET_ID), StationLogUtils.getColumn(StationLogFields.TICKET_ID));
        map.put(StationLogUtils.getColumn(StationLogFields.OPEN_CLOSE_ID), StationLogUtils.getColumn(StationLogFields.OPEN_CLOSE_ID));

        map.put(StationLogUtils.getColumn(StationLogFields.BOL_NUMBER), StationLogUtils.getColumn(StationLogFields.BOL_NUMBER));
        map.put(StationLogUtils.getColumn(StationLogFields.TICKET_NUMBER), StationLogUtils.getColumn(StationLogFields.TICKET_NUMBER));
        map.put(StationLogUtils.getColumn(StationLogFields.SPLIT_TICKET_NUMBER), StationLogUtils.getColumn(StationLogFields.SPLIT_TICKET_NUMBER));
        map.put(StationLogUtils.getColumn(StationLogFields.CONFIRMATION_NUMBER), StationLogUtils.getColumn(StationLogFields.CONFIRMATION_NUMBER));
        map.put(StationLogUtils.getColumn(StationLogFields.SUBMISSION_DATE_TIME), StationLogUtils.getColumn(StationLogFields.SUBMISSION_DATE_TIME));
        map.put(StationLogUtils.getColumn(StationLogFields.ACCEPTED_DATE_TIME), StationLogUtils.getColumn(StationLogFields.ACCEPTED_DATE_TIME));
        map.put(StationLogUtils.getColumn(StationLogFields.TRUCKED_BY), StationLogUtils.getColumn(StationLogFields.TRUCKED_BY));
        map.put(StationLogUtils.getColumn(StationLogFields.RECEIPT_NUMBER), StationLogUtils.getColumn(StationLogFields.RECEIPT_NUMBER));
        map.put(StationLogUtils.getColumn(StationLogFields.IS_MANUAL), StationLogUtils.getColumn(StationLogFields.IS_MANUAL));

        map.put(StationLogUtils.getColumn(StationLogFields.CREATED), StationLogUtils.getColumn(StationLogFields.CREATED));

        return map;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public StationLogDriver getDriver() {
        return driver;
    }

    public void setDriver(StationLogDriver driver) {
        this.driver = driver;
    }

    public DateTime getStationLogDate() {
        return stationLogDate;
    }

    public void setStationLogDate(DateTime stationLogDate) {
        this.stationLogDate = stationLogDate;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /**
     * Without this annotation Jackson would derive the property name "pickup" from isPickup();
     * this keeps the JSON key as "isPickup".
     */
    @JsonProperty("isPickup")
    public boolean isPickup() {
        return isPickup;
    }

    public void setPickup(boolean pickup) {
        isPickup = pickup;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public DateTime getStationDatetime() {
        return stationDatetime;
    }

    public void setStationDatetime(DateTime stationDatetime) {
        this.stationDatetime = stationDatetime;
    }

    public DateTime getSubmissionDatetime() {
        return submissionDatetime;
    }

    public void setSubmissionDatetime(DateTime submissionDatetime) {
        this.submissionDatetime = submissionDatetime;
    }

    public StationLogTicket getTicket() {
        return ticket;
    }

    public void setTicket(StationLogTicket ticket) {
        this.ticket = ticket;
    }

    public StationLogOpenClose getOpenClose() {
        return openClose;
    }

    public void setOpenClose(StationLogOpenClose openClose) {
        this.openClose = openClose;
    }

    public String getBolNumber() {
        return bolNumber;
    }

    public void setBolNumber(String bolNumber) {
        this.bolNumber = bolNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getSplitTicketNumber() {
        return splitTicketNumber;
    }

    public void setSplitTicketNumber(String splitTicketNumber) {
        this.splitTicketNumber = splitTicketNumber;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getTruckedBy() {
        return truckedBy;
    }

    public void setTruckedBy(String truckedBy) {
        this.truckedBy = truckedBy;
    }

    public DateTime getAcceptedDatetime() {
        return acceptedDatetime;
    }

    public void setAcceptedDatetime(DateTime acceptedDatetime) {
        this.acceptedDatetime = acceptedDatetime;
    }

    /**
     * Jackson would otherwise name this property "manual" from getManual(); the annotation renames
     * it to "isManual". The value can be null if no builder ran.
     */
    @JsonProperty("isManual")
    public Boolean getManual() {
        return isManual;
    }

    public void setManual(Boolean manual) {
        isManual = manual;
    }

    @Override
    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public List<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    /**
     * Replaces the list reference rather than copying into it; a null argument leaves the record
     * with a null list.
     */
    @Override
    public void setDynamicFields(List<DynamicField> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    @Override
    public DateTime getCreated() {
        return created;
    }

    /**
     * Overrides both the constructor's default and any timestamp a builder read.
     */
    public void setCreated(DateTime created) {
        this.created = created;
    }
}
