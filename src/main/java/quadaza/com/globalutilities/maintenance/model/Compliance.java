/*
 * Holds one compliance record and fills it from the current row of a JDBC ResultSet. build looks
 * up every column name through dbColumns. It always reads the id, name, source and date columns.
 * It reads the value, master id, RTU fields and flags only when the detail level is not
 * MINIMUM_DETAILS. build writes into the instance it is called on and returns it, so a new
 * instance can be built and returned in one expression. documentList is never read from the row,
 * and clone gives a shallow copy.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

public class Compliance implements Serializable, Cloneable {
    private int id;
    private int masterComplianceId;
    private String name;
    private SourceType sourceType;
    private int sourceId;
    /**
     * The Boolean flags start as false, so their getters do not return null on a new instance; the
     * setters still accept and store null.
     */
    private Boolean isDateType = false;
    private String value;
    private DateTime issueDate;
    private DateTime expiryDate;
    /**
     * Not part of dbColumns or build; it is filled only through setDocumentList.
     */
    private ArrayList<Document> documentList;
    private int rtuDays;
    private Boolean isRTUTicketType = false;
    private int rtuTicketTypeId;
    private int rtuFormTypeId;
    private Boolean isRTUAcceptForLoad = false;
    private Boolean isImageRequired = false;
    private Boolean isDriverHold = false;
    private Boolean isBlockDispatch = false;
    private Boolean isDQ = false;
    private Boolean isRequiredForDQ = false;
    private Boolean isArchived = false;

    // main constructor
    public Compliance() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMasterComplianceId() {
        return masterComplianceId;
    }

    public void setMasterComplianceId(int masterComplianceId) {
        this.masterComplianceId = masterComplianceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public Boolean getIsDateType() {
        return isDateType;
    }

    public void setIsDateType(Boolean isDateType) {
        this.isDateType = isDateType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DateTime getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(DateTime issueDate) {
        this.issueDate = issueDate;
    }

    public DateTime getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateTime expiryDate) {
        this.expiryDate = expiryDate;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

    public int getRtuDays() {
        return rtuDays;
    }

    public void setRtuDays(int rtuDays) {
        this.rtuDays = rtuDays;
    }

    public Boolean getIsRTUTicketType() {
        return isRTUTicketType;
    }

    public void setIsRTUTicketType(Boolean isRTUTicketType) {
        this.isRTUTicketType = isRTUTicketType;
    }

    public int getRtuTicketTypeId() {
        return rtuTicketTypeId;
    }

    public void setRtuTicketTypeId(int rtuTicketTypeId) {
        this.rtuTicketTypeId = rtuTicketTypeId;
    }

    public int getRtuFormTypeId() {
        return rtuFormTypeId;
    }

    public void setRtuFormTypeId(int rtuFormTypeId) {
        this.rtuFormTypeId = rtuFormTypeId;
    }

    public Boolean getIsRTUAcceptForLoad() {
        return isRTUAcceptForLoad;
    }

    public void setIsRTUAcceptForLoad(Boolean isRTUAcceptForLoad) {
        this.isRTUAcceptForLoad = isRTUAcceptForLoad;
    }

    public Boolean getIsImageRequired() {
        return isImageRequired;
    }

    public void setIsImageRequired(Boolean isImageRequired) {
        this.isImageRequired = isImageRequired;
    }

    public Boolean getIsDriverHold() {
        return isDriverHold;
    }

    public void setIsDriverHold(Boolean isDriverHold) {
        this.isDriverHold = isDriverHold;
    }

    public Boolean getIsBlockDispatch() {
        return isBlockDispatch;
    }

    public void setIsBlockDispatch(Boolean isBlockDispatch) {
        this.isBlockDispatch = isBlockDispatch;
    }

    public Boolean getIsDQ() {
        return isDQ;
    }

    public void setIsDQ(Boolean DQ) {
        isDQ = DQ;
    }

    public Boolean getIsRequiredForDQ() {
        return isRequiredForDQ;
    }

    public void setIsRequiredForDQ(Boolean requiredForDQ) {
        isRequiredForDQ = requiredForDQ;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean archived) {
        isArchived = archived;
    }

    /**
     * Maps each logical column key used in build to the actual result-set column name; the
     * entries are identical.
     */
    private HashMap<String, String> dbColumns() {
        // A new map is created on every call, and build calls it once per row.
        HashMap<String, String> dbColumns = new HashMap<String, String>();
        dbColumns.put("COMPLIANCE_ID", "COMPLIANCE_ID");
        dbColumns.put("MASTER_COMPLIANCE_ID", "MASTER_COMPLIANCE_ID");
        dbColumns.put("NAME", "NAME");
        dbColumns.put("SOURCE_TYPE", "SOURCE_TYPE");
        dbColumns.put("SOURCE_ID", "SOURCE_ID");
        dbColumns.put("IS_DATE_TYPE", "IS_DATE_TYPE");
        dbColumns.put("VALUE", "VALUE");
        dbColumns.put("ISSUE_DATE", "ISSUE_DATE");
        dbColumns.put("EXPIRY_DATE", "EXPIRY_DATE");
        dbColumns.put("RTU_DAYS", "RTU_DAYS");
        dbColumns.put("IS_RTU_TICKET_TYPE", "IS_RTU_TICKET_TYPE");
        dbColumns.put("RTU_TICKET_TYPE_ID", "RTU_TICKET_TYPE_ID");
        dbColumns.put("RTU_FORM_TYPE_ID", "RTU_FORM_TYPE_ID");
        dbColumns.put("IS_RTU_ACCEPT_FOR_LOAD", "IS_RTU_ACCEPT_FOR_LOAD");
        dbColumns.put("IS_IMAGE_REQUIRED", "IS_IMAGE_REQUIRED");
        dbColumns.put("IS_DRIVER_HOLD", "IS_DRIVER_HOLD");
        dbColumns.put("IS_BLOCK_DISPATCH", "IS_BLOCK_DISPATCH");
        dbColumns.put("IS_DQ", "IS_DQ");
        dbColumns.put("IS_REQUIRED_FOR_DQ", "IS_REQUIRED_FOR_DQ");
        dbColumns.put("IS_ARCHIVED", "IS_ARCHIVED");
        return dbColumns;
    }

    /**
     * Expects rs to be positioned on a row and objectDetailLevel to be non-null, since equals is
     * called on it. Fields are written in place on this object, which is then returned.
     */
    public Compliance build(ResultSet rs, ObjectDetailLevel objectDetailLevel) throws SQLException {
        HashMap<String, String> dbColumns = dbColumns();

        // minimum details
        setId(rs.getInt(dbColumns.get("COMPLIANCE_ID")));
        setName(rs.getString(dbColumns.get("NAME")));
        // Enum.valueOf needs the stored text to match a SourceType constant name exactly,
        // including case. An unknown name throws IllegalArgumentException and a SQL NULL throws
        // NullPointerException, which ends the build with the id and name already set.
        setSourceType(SourceType.valueOf(rs.getString(dbColumns.get("SOURCE_TYPE"))));
        // JDBC getInt yields 0 for a SQL NULL, so a missing source id looks the same as id 0.
        setSourceId(rs.getInt(dbColumns.get("SOURCE_ID")));
        // Both dates come from getTimestamp, so the time of day is kept, and each is converted
        // through DateTime.getDateTime.
        setIssueDate(DateTime.getDateTime(rs.getTimestamp(dbColumns.get("ISSUE_DATE"))));
        setExpiryDate(DateTime.getDateTime(rs.getTimestamp(dbColumns.get("EXPIRY_DATE"))));

        // With MINIMUM_DETAILS the method stops here. masterComplianceId, rtuDays and both type
        // ids stay 0, value stays null, and every flag keeps its prior value, which is false on a
        // new instance. Any other level goes on to read all remaining columns.
        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS))
            return this;

        // getBoolean returns false for SQL NULL, so after a full build none of these flags is
        // null.
        setIsDateType(rs.getBoolean(dbColumns.get("IS_DATE_TYPE")));
        setValue(rs.getString(dbColumns.get("VALUE")));
        // Read only at full detail, so a minimum build leaves it 0.
        setMasterComplianceId(rs.getInt(dbColumns.get("MASTER_COMPLIANCE_ID")));
        setRtuDays(rs.getInt(dbColumns.get("RTU_DAYS")));
        setIsRTUTicketType(rs.getBoolean(dbColumns.get("IS_RTU_TICKET_TYPE")));
        setRtuTicketTypeId(rs.getInt(dbColumns.get("RTU_TICKET_TYPE_ID")));
        setRtuFormTypeId(rs.getInt(dbColumns.get("RTU_FORM_TYPE_ID")));
        setIsRTUAcceptForLoad(rs.getBoolean(dbColumns.get("IS_RTU_ACCEPT_FOR_LOAD")));
        setIsImageRequired(rs.getBoolean(dbColumns.get("IS_IMAGE_REQUIRED")));
        setIsDriverHold(rs.getBoolean(dbColumns.get("IS_DRIVER_HOLD")));
        setIsBlockDispatch(rs.getBoolean(dbColumns.get("IS_BLOCK_DISPATCH")));
        setIsRequiredForDQ(rs.getBoolean(dbColumns.get("IS_REQUIRED_FOR_DQ")));
        setIsDQ(rs.getBoolean(dbColumns.get("IS_DQ")));
        setIsArchived(rs.getBoolean(dbColumns.get("IS_ARCHIVED")));

        return this;
    }

    /**
     * Object.clone copies field references, so the clone shares documentList, the DateTime objects
     * and the other references with the original. Because the class implements Cloneable,
     * super.clone is not expected to throw; any exception is turned into a null return.
     */
    @Override
    public Compliance clone() {
        try {
            return (Compliance) super.clone();
        } catch (Exception e) {
            return null;
        }
    }


}
