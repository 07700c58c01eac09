/*
 * Mutable record of one transaction that a driver sends from a mobile device, keyed by id, driver,
 * load, sequence number and type. The three DateTime getters derive their value from a matching
 * java.util.Date field the first time they are called, then keep it, so later reads return the
 * cached object. buildFromMedia fills the driver, type, sequence, time and data fields of the
 * current instance from one result-set row and returns it for chaining. Fields it does not read
 * keep whatever values they already had.
 */
package quadaza.com.globalutilities.mobile.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.utils.DateTime;

public class Transaction {
    private DateTime attemptedDateTime;
    /**
     * Filled from ackDate the first time getAckDateTime finds it null.
     */
    private DateTime ackDateTime;
    private DateTime transactionDateTime;
    /**
     * Source for transactionDateTime. Only a getter exists for it here, and getTransactionDateTime
     * reads it when the DateTime field is still null.
     */
    private Date transactionDate;
    private Date attemptedDate;
    private Date ackDate;
    private String serverUrl;
    private String mediaFileName;
    private String queryParam;
    private String queryValue;
    /**
     * Stays 0 until set, as do the other int fields.
     */
    private int parentTransactionId;

    private int id;
    private int driverId;
    private int sequenceNo;
    private int loadId;
    private CodeTypes codetype;
    private TransactionType transactionType;
    /**
     * Starts as true rather than null, so a new transaction counts as acknowledged until setAck
     * says otherwise.
     */
    private Boolean ack = true;
    /**
     * Three-state wrapper: stays null until set, unlike ack.
     */
    private Boolean parentAck;
    private String data;

    public Transaction() {

    }

    /**
     * Sets only these four fields. Dates, load and codetype stay null or 0, and ack stays true.
     */
    public Transaction(int id, int driverId, TransactionType transactionType, int sequenceNo) {
        this.id = id;
        this.driverId = driverId;
        this.transactionType = transactionType;
        this.sequenceNo = sequenceNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    /**
     * Converts transactionDate once and caches the result. If transactionDate changes afterwards,
     * this still returns the earlier DateTime. Calling setTransactionDateTime(null) makes the next
     * call convert again, provided transactionDate is non-null. If both fields are null, it
     * returns null.
     */
    public DateTime getTransactionDateTime() {
        if (transactionDateTime == null) {
            if (transactionDate != null) {
                transactionDateTime = new DateTime(transactionDate);
            }
        }
        return transactionDateTime;
    }

    public void setTransactionDateTime(DateTime transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Boolean getAck() {
        return ack;
    }

    public void setAck(Boolean ack) {
        this.ack = ack;
    }

    public int getLoadId() {
        return loadId;
    }

    public void setLoadId(int loadId) {
        this.loadId = loadId;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Same lazy conversion as getTransactionDateTime, using ackDate.
     */
    public DateTime getAckDateTime() {
        if (ackDateTime == null) {
            if (ackDate != null) {
                this.ackDateTime = new DateTime(ackDate);
            }
        }
        return ackDateTime;
    }

    public void setAckDateTime(DateTime ackDateTime) {
        this.ackDateTime = ackDateTime;
    }

    /**
     * Same lazy conversion as getTransactionDateTime, using attemptedDate.
     */
    public DateTime getAttemptedDateTime() {
        if (attemptedDateTime == null) {
            if (attemptedDate != null) {
                this.attemptedDateTime = new DateTime(attemptedDate);
            }
        }
        return attemptedDateTime;
    }

    public void setAttemptedDateTime(DateTime attemptedDateTime) {
        this.attemptedDateTime = attemptedDateTime;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public CodeTypes getCodetype() {
        return codetype;
    }

    public void setCodetype(CodeTypes codetype) {
        this.codetype = codetype;
    }

    public Boolean getParentAck() {
        return parentAck;
    }

    public void setParentAck(Boolean parentAck) {
        this.parentAck = parentAck;
    }

    public String getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }

    public String getQueryValue() {
        return queryValue;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }

    public int getParentTransactionId() {
        return parentTransactionId;
    }

    public void setParentTransactionId(int parentTransactionId) {
        this.parentTransactionId = parentTransactionId;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    /**
     * Overwrites only driverId, transactionType, sequenceNo, transactionDateTime and data on this
     * instance.
     */
    public Transaction buildFromMedia(ResultSet resultSet) throws SQLException {
        setDriverId(resultSet.getInt("DRIVER_ID"));
        // The stored text must be a name that TransactionType.valueOf accepts, otherwise the call
        // fails and the method stops partway, with driverId already set.
        setTransactionType(TransactionType.valueOf(resultSet.getString("TRANSACTION_TYPE")));
        // The REFERENCE_ID column supplies the sequence number.
        setSequenceNo(resultSet.getInt("REFERENCE_ID"));
        // Writes the DateTime directly, so the lazy conversion from transactionDate is bypassed
        // for this object.
        setTransactionDateTime(new DateTime(resultSet.getTimestamp("TRANSACTION_DATE")));
        setData(resultSet.getString("DATA"));
        return this;
    }
}
