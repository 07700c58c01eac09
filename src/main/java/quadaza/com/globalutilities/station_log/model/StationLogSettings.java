/*
 * Holds the station log settings for one location. These cover whether it is a pickup, which
 * layouts its tickets and open/close logs use, whether each of those needs a receipt picture, the
 * open/close frequency and time, an active flag and a creation time. build reads every setting
 * from the current ResultSet row by plain column names, and buildWithAlias reads the same settings
 * through a table alias; both return this. The boolean getters carry @JsonProperty names so that
 * the JSON keys keep their is prefix.
 */
package quadaza.com.globalutilities.station_log.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.station_log.model.contract.Creatable;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;
import quadaza.com.globalutilities.utils.StationLogUtils;

public class StationLogSettings implements Serializable, Creatable {

    private Long id;
    private Long locationId;
    /**
     * Primitive, so it defaults to false; build also stores false for a SQL NULL, because
     * ResultSet.getBoolean returns false in that case.
     */
    private boolean isPickup;
    private Long ticketLayoutId;
    private Long openCloseLayoutId;
    private boolean isReceiptPictureRequiredTicket;
    private boolean isReceiptPictureRequiredOpenClose;
    /**
     * Null whenever the stored frequency text is null or empty; see build.
     */
    private OpenCloseFrequency openCloseFrequency;
    private DateTime openCloseDatetime;
    private boolean isActive;
    /**
     * Defaults to construction time and is replaced by build only when the row's created timestamp
     * is non-null.
     */
    private DateTime created = new DateTime().setNow();

    @SuppressWarnings("DuplicatedCode")
    private static Map<String, String> dbColumns() {
        // Builds eleven entries, one for each stored setting, id and created included, each keyed
        // by a settings column name.
        Map<String, String> dbColumns = new HashMap<>();

        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.ID), StationLogUtils.getColumn(StationLogFields.Settings.ID));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.LOCATION_ID), StationLogUtils.getColumn(StationLogFields.LOCATION_ID));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.TICKET_LAYOUT_ID), StationLogUtils.getColumn(StationLogFields.Settings.TICKET_LAYOUT_ID));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_LAYOUT_ID), StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_LAYOUT_ID));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.IS_PICKUP), StationLogUtils.getColumn(StationLogFields.Settings.IS_PICKUP));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_TICKET), StationLogUtils.getColumn(StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_TICKET));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_OPEN_CLOSE), StationLogUtils.getColumn(StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_OPEN_CLOSE));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_FREQUENCY), StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_FREQUENCY));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_TIME), StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_TIME));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.IS_ACTIVE), StationLogUtils.getColumn(StationLogFields.Settings.IS_ACTIVE));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.Settings.CREATED), StationLogUtils.getColumn(StationLogFields.Settings.CREATED));

        return dbColumns;
    }

    public StationLogSettings build(ResultSet rs) throws SQLException {
        // getLong yields 0 for SQL NULL, so the id and both layout ids become 0L rather than null.
        this.setId(rs.getLong(StationLogUtils.getColumn(StationLogFields.Settings.ID)));
        this.setLocationId(rs.getLong(StationLogUtils.getColumn(StationLogFields.LOCATION_ID)));
        this.setTicketLayoutId(rs.getLong(StationLogUtils.getColumn(StationLogFields.Settings.TICKET_LAYOUT_ID)));
        this.setOpenCloseLayoutId(rs.getLong(StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_LAYOUT_ID)));
        this.setPickup(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.Settings.IS_PICKUP)));
        this.setReceiptPictureRequiredTicket(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_TICKET)));
        this.setReceiptPictureRequiredOpenClose(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_OPEN_CLOSE)));
        // The frequency is stored as a constant name. Null or empty text gives a null frequency.
        // Any other text must exactly match an OpenCloseFrequency constant name, or valueOf throws
        // IllegalArgumentException and the whole build fails. For example, a column holding a
        // constant's exact name maps to that constant, but a lower-case spelling of the same name
        // throws.
        final String openCloseFrequency = rs.getString(StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_FREQUENCY));
        this.setOpenCloseFrequency(!CommonUtils.isStringEmpty(openCloseFrequency) ? OpenCloseFrequency.valueOf(openCloseFrequency) : null);
        // The timestamp is passed on without a null check, so a NULL time column reaches
        // DateTime.getDateTime as null.
        this.setOpenCloseDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.Settings.OPEN_CLOSE_TIME))));
        this.setActive(rs.getBoolean(StationLogUtils.getColumn(StationLogFields.Settings.IS_ACTIVE)));
        // created is overwritten only for a non-null timestamp, so a NULL column keeps the
        // construction-time default.
        Timestamp stLogCreated = rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.User.CREATED));
        if (stLogCreated != null) {
            this.created = DateTime.getDateTime(stLogCreated);
        }
        return this;
    }

    /**
     * Mirrors build setting by setting, with each column name resolved through the given table
     * alias, so the same 0L, false and frequency rules apply here.
     */
    public StationLogSettings buildWithAlias(ResultSet rs, final String tableAlias) throws SQLException {
        this.setId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.ID)));
        this.setLocationId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.LOCATION_ID)));
        this.setTicketLayoutId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.TICKET_LAYOUT_ID)));
        this.setOpenCloseLayoutId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.OPEN_CLOSE_LAYOUT_ID)));
        this.setPickup(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.IS_PICKUP)));
        this.setReceiptPictureRequiredTicket(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_TICKET)));
        this.setReceiptPictureRequiredOpenClose(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.REQUIRE_RECEIPT_PICTURE_OPEN_CLOSE)));
        final String openCloseFrequency = rs.getString(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.OPEN_CLOSE_FREQUENCY));
        this.setOpenCloseFrequency(!CommonUtils.isStringEmpty(openCloseFrequency) ? OpenCloseFrequency.valueOf(openCloseFrequency) : null);
        this.setOpenCloseDatetime(DateTime.getDateTime(rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.OPEN_CLOSE_TIME))));
        this.setActive(rs.getBoolean(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.Settings.IS_ACTIVE)));
        Timestamp stLogCreated = rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.User.CREATED));
        if (stLogCreated != null) {
            this.created = DateTime.getDateTime(stLogCreated);
        }
        return this;
    }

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
     * Fixes the JSON key as isPickup; without the annotation, Jackson would derive pickup from
     * this getter's name.
     */
    @JsonProperty("isPickup")
    public boolean isPickup() {
        return isPickup;
    }

    public void setPickup(boolean pickup) {
        isPickup = pickup;
    }

    public Long getTicketLayoutId() {
        return ticketLayoutId;
    }

    public void setTicketLayoutId(Long ticketLayoutId) {
        this.ticketLayoutId = ticketLayoutId;
    }

    public Long getOpenCloseLayoutId() {
        return openCloseLayoutId;
    }

    public void setOpenCloseLayoutId(Long openCloseLayoutId) {
        this.openCloseLayoutId = openCloseLayoutId;
    }

    /**
     * Keeps the is prefix in the JSON key, as on isPickup.
     */
    @JsonProperty("isReceiptPictureRequiredTicket")
    public boolean isReceiptPictureRequiredTicket() {
        return isReceiptPictureRequiredTicket;
    }

    public void setReceiptPictureRequiredTicket(boolean receiptPictureRequiredTicket) {
        isReceiptPictureRequiredTicket = receiptPictureRequiredTicket;
    }

    @JsonProperty("isReceiptPictureRequiredOpenClose")
    public boolean isReceiptPictureRequiredOpenClose() {
        return isReceiptPictureRequiredOpenClose;
    }

    public void setReceiptPictureRequiredOpenClose(boolean receiptPictureRequiredOpenClose) {
        isReceiptPictureRequiredOpenClose = receiptPictureRequiredOpenClose;
    }

    public OpenCloseFrequency getOpenCloseFrequency() {
        return openCloseFrequency;
    }

    public void setOpenCloseFrequency(OpenCloseFrequency openCloseFrequency) {
        this.openCloseFrequency = openCloseFrequency;
    }

    public DateTime getOpenCloseDatetime() {
        return openCloseDatetime;
    }

    public void setOpenCloseDatetime(DateTime openCloseDatetime) {
        this.openCloseDatetime = openCloseDatetime;
    }

    /**
     * Boxes the primitive field, so the result is never null; the annotation sets the JSON key to
     * isActive, where Jackson would otherwise derive active from getActive.
     */
    @JsonProperty("isActive")
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public DateTime getCreated() {
        return created;
    }

    /**
     * Replaces the construction-time default, null included; a later call to build changes it
     * again only if the row's timestamp is non-null.
     */
    public void setCreated(DateTime created) {
        this.created = created;
    }
}
