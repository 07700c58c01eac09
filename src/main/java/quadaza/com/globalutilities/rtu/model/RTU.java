/*
 * Holds one RTU record and fills it from the current row of a JDBC ResultSet. Each column name
 * comes from RTUUtils.getColumn applied to an RTUFields constant. build reads the plain columns
 * first and then, depending on the detail level, builds the joined Terminal from the same row.
 * Driver and supervisor are only set through their setters. As a DynamicEntity, the record exposes
 * its form type id as the layout id and stores whatever dynamic field list a caller supplies.
 */
package quadaza.com.globalutilities.rtu.model;

import static quadaza.com.globalutilities.rtu.model.RTUFields.*;
import static quadaza.com.globalutilities.utils.RTUUtils.getColumn;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.entity.DynamicEntity;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.Terminal;
import quadaza.com.globalutilities.user.model.User;
import quadaza.com.globalutilities.utils.DateTime;
import quadaza.com.globalutilities.utils.RTUUtils;

public class RTU implements Serializable, DynamicEntity {
    private Long id;
    private int rtuNumber;
    private RtuStatus status;
    private DateTime rtuDatetime;
    private DateTime submissionDatetime;
    private RtuFrequency frequency;
    private int driverId;
    private int terminalId;
    private int supervisorId;
    /**
     * Boxed, but build fills it from getLong, which gives 0 for SQL NULL, so after build it is
     * never null.
     */
    private Long ticketTypeId;
    private Long formTypeId;
    /**
     * build does not read this or formType; they stay null unless set separately.
     */
    private String ticketType;
    private String formType;
    private String rtuNotes;
    private String driverNotes;
    private int reviewedById;
    private DateTime reviewedDate;
    private String reviewedByNotes;
    private boolean requiredBeforeBeginLoad;
    /**
     * Neither build nor dbColumns covers this column, so it is only ever set through
     * setComplianceId.
     */
    private int complianceId;


    // JOIN LAYER
    private Driver driver;
    /**
     * Set by build only at BASIC_DETAILS or ALL_DETAILS; at any other level, any earlier value is
     * left in place.
     */
    private Terminal terminal;
    private User supervisor;

    /**
     * Not loaded by build; a caller attaches it through setDynamicFields.
     */
    private List<DynamicField> dynamicFields;

    /**
     * Returns a new map on each call that maps each of the 17 RTUFields column names to itself,
     * covering every constant in that enum.
     */
    private static Map<String, String> dbColumns() {
        Map<String, String> columns = new HashMap<>();
        columns.put(getColumn(ID), getColumn(ID));
        columns.put(getColumn(RTU_NUMBER), getColumn(RTU_NUMBER));
        columns.put(getColumn(DRIVER_ID), getColumn(DRIVER_ID));
        columns.put(getColumn(TERMINAL_ID), getColumn(TERMINAL_ID));
        columns.put(getColumn(SUPERVISOR_ID), getColumn(SUPERVISOR_ID));
        columns.put(getColumn(RTU_TICKET_TYPE), getColumn(RTU_TICKET_TYPE));
        columns.put(getColumn(RTU_FORM_TYPE), getColumn(RTU_FORM_TYPE));
        columns.put(getColumn(RTU_STATUS), getColumn(RTU_STATUS));
        columns.put(getColumn(RTU_DATE_TIME), getColumn(RTU_DATE_TIME));
        columns.put(getColumn(SUBMISSION_DATE_TIME), getColumn(SUBMISSION_DATE_TIME));
        columns.put(getColumn(RTU_FREQUENCY), getColumn(RTU_FREQUENCY));
        columns.put(getColumn(RTU_NOTES), getColumn(RTU_NOTES));
        columns.put(getColumn(DRIVER_NOTES), getColumn(DRIVER_NOTES));
        columns.put(getColumn(REVIEWED_BY), getColumn(REVIEWED_BY));
        columns.put(getColumn(REVIEWED_BY_NOTES), getColumn(REVIEWED_BY_NOTES));
        columns.put(getColumn(REVIEWED_DATE), getColumn(REVIEWED_DATE));
        columns.put(getColumn(REQUIRED_BEFORE_BEGIN_LOAD), getColumn(REQUIRED_BEFORE_BEGIN_LOAD));
        return columns;
    }

    /**
     * Reads the row the cursor already points at, so the caller must have advanced it with next().
     * It mutates this instance and returns it for chaining.
     */
    public RTU build(ResultSet rs, ObjectDetailLevel level) throws SQLException {
        // JDBC getInt, getLong and getBoolean return 0 or false for SQL NULL, so missing ids read
        // as 0 rather than null.
        setId(rs.getLong(getColumn(ID)));
        setRtuNumber(rs.getInt(getColumn(RTU_NUMBER)));
        setDriverId(rs.getInt(getColumn(DRIVER_ID)));
        setTerminalId(rs.getInt(getColumn(TERMINAL_ID)));
        setSupervisorId(rs.getInt(getColumn(SUPERVISOR_ID)));
        setTicketTypeId(rs.getLong(getColumn(RTU_TICKET_TYPE)));
        setFormTypeId(rs.getLong(getColumn(RTU_FORM_TYPE)));
        // valueOf needs the stored text to equal a constant name exactly, case included. A null
        // column throws NullPointerException and any other text throws IllegalArgumentException,
        // which aborts the rest of the build.
        setStatus(RtuStatus.valueOf(rs.getString(getColumn(RTU_STATUS))));
        setRtuDatetime(DateTime.getDateTime(rs.getTimestamp(getColumn(RTU_DATE_TIME))));
        setSubmissionDatetime(DateTime.getDateTime(rs.getTimestamp(getColumn(SUBMISSION_DATE_TIME))));
        // Same exact-name rule as the status column.
        setFrequency(RtuFrequency.valueOf(rs.getString(getColumn(RTU_FREQUENCY))));
        setRtuNotes(rs.getString(getColumn(RTU_NOTES)));
        setDriverNotes(rs.getString(getColumn(DRIVER_NOTES)));
        setReviewedById(rs.getInt(getColumn(REVIEWED_BY)));
        setReviewedByNotes(rs.getString(getColumn(REVIEWED_BY_NOTES)));
        setReviewedDate(DateTime.getDateTime(rs.getTimestamp(getColumn(REVIEWED_DATE))));
        setRequiredBeforeBeginLoad(rs.getBoolean(getColumn(REQUIRED_BEFORE_BEGIN_LOAD)));
        // Throws NullPointerException if level is null. At these two levels the same ResultSet
        // must also carry the terminal's columns, since Terminal.build reads from this row.
        if (level.equals(ObjectDetailLevel.BASIC_DETAILS)) {
            setTerminal(new Terminal().build(rs, ObjectDetailLevel.BASIC_DETAILS));
        }
        if (level.equals(ObjectDetailLevel.ALL_DETAILS)) {
            setTerminal(new Terminal().build(rs, ObjectDetailLevel.ALL_DETAILS));
        }
        return this;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getLayoutId() {
        // The form type decides which dynamic-field layout applies. It can be null only if no
        // setter or build has run.
        return this.getFormTypeId();
    }

    @Override
    public List<DynamicField> getDynamicFields() {
        return this.dynamicFields;
    }

    @Override
    public void setDynamicFields(List<DynamicField> fields) {
        this.dynamicFields = fields;
    }

    public int getRtuNumber() {
        return rtuNumber;
    }

    public void setRtuNumber(int rtuNumber) {
        this.rtuNumber = rtuNumber;
    }

    public RtuStatus getStatus() {
        return status;
    }

    public void setStatus(RtuStatus status) {
        this.status = status;
    }

    public DateTime getRtuDatetime() {
        return rtuDatetime;
    }

    public void setRtuDatetime(DateTime rtuDatetime) {
        this.rtuDatetime = rtuDatetime;
    }

    public DateTime getSubmissionDatetime() {
        return submissionDatetime;
    }

    public void setSubmissionDatetime(DateTime submissionDatetime) {
        this.submissionDatetime = submissionDatetime;
    }

    public RtuFrequency getFrequency() {
        return frequency;
    }

    public void setFrequency(RtuFrequency frequency) {
        this.frequency = frequency;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public int getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }

    public Long getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(Long ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public Long getFormTypeId() {
        return formTypeId;
    }

    /**
     * Takes a primitive and autoboxes, so values stored through this setter are never null.
     */
    public void setFormTypeId(long formTypeId) {
        this.formTypeId = formTypeId;
    }

    public String getRtuNotes() {
        return rtuNotes;
    }

    public void setRtuNotes(String rtuNotes) {
        this.rtuNotes = rtuNotes;
    }

    public int getReviewedById() {
        return reviewedById;
    }

    public void setReviewedById(int reviewedById) {
        this.reviewedById = reviewedById;
    }

    public DateTime getReviewedDate() {
        return reviewedDate;
    }

    public void setReviewedDate(DateTime reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    public String getReviewedByNotes() {
        return reviewedByNotes;
    }

    public void setReviewedByNotes(String reviewedByNotes) {
        this.reviewedByNotes = reviewedByNotes;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public User getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(User supervisor) {
        this.supervisor = supervisor;
    }

    public String getRtuNumberAsString() {
        // Formatting of the number is left entirely to RTUUtils.
        return RTUUtils.getRtuNumberAsString(this.getRtuNumber());
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public boolean isRequiredBeforeBeginLoad() {
        return requiredBeforeBeginLoad;
    }

    public void setRequiredBeforeBeginLoad(boolean requiredBeforeBeginLoad) {
        this.requiredBeforeBeginLoad = requiredBeforeBeginLoad;
    }

    public String getDriverNotes() {
        return driverNotes;
    }

    public void setDriverNotes(String driverNotes) {
        this.driverNotes = driverNotes;
    }

    public int getComplianceId() {
        return complianceId;
    }

    public void setComplianceId(int complianceId) {
        this.complianceId = complianceId;
    }

    @Override
    public String toString() {
        // Uses the raw number, not getRtuNumberAsString; e.g. rtuNumber 42 and driverId 7 give "#
        // 42, Driver: 7".
        return String.format("# %s, Driver: %s", this.getRtuNumber(), this.getDriverId());
    }
}
