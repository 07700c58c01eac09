/*
 * Serializable record of one message queued for the server, with the JSON key of each field given
 * by SerializedName. The typed constructor trims a schedule entry or load payload down to the
 * fields sent and stores it in data as JSON text. It also reads the driver id from the local
 * database and points serverUrl at VolleyComnAPI.TRANSACTION. Ack, parent, sequence, date and
 * media fields are only set through setters here.
 */
package com.quadaza.welltrax.service.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.service.VolleyComnAPI;

import java.io.Serializable;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.DateTime;

public class Transaction implements Serializable {

    /**
     * Text forms of the acknowledged ("1") and unacknowledged ("0") states. As static fields they
     * are not part of the JSON.
     */
    public static final transient String ACKD_TRANS_STATUS = "1";
    public static final transient String UNACK_TRANS_STATUS = "0";

    @SerializedName("id")
    private int id;
    @SerializedName("driverId")
    private int driverId;
    @SerializedName("data")
    private String data;
    /**
     * Boxed so that it can be null when no acknowledgement value is present. Callers that unbox it
     * must allow for that.
     */
    @SerializedName("ack")
    private Boolean ack;
    @SerializedName("loadId")
    private int loadId;
    @SerializedName("transactionType")
    private TransactionType transactionType;
    @SerializedName("serverUrl")
    private String serverUrl;
    @SerializedName("sequenceNo")
    private int sequenceNo;
    @SerializedName("codetype")
    private CodeTypes codetype;
    @SerializedName("parentAck")
    private Boolean parentAck;
    @SerializedName("parentTransactionId")
    private int parentTransactionId;
    @SerializedName("queryParam")
    private String queryParam;
    @SerializedName("queryValue")
    private String queryValue;
    /**
     * A String, not a Boolean, so any flag value is stored as text.
     */
    @SerializedName("isFailed")
    private String isFailed;

    @SerializedName("transactionDateTime")
    private DateTime transactionDateTime;
    @SerializedName("ackDateTime")
    private DateTime ackDateTime;
    @SerializedName("attemptedDateTime")
    private DateTime attemptedDateTime;

    @SerializedName("mediaFileName")
    private String mediaFileName;

    /**
     * Has no SerializedName, so Gson uses the field name uuID as the JSON key.
     */
    private String uuID;
    public Transaction() {

    }

    /**
     * The type decides what is serialized. A schedule entry update is reduced by
     * buildTransactionScheduleEntry. A load update is reduced by buildTransactionLoad, and loadId
     * is taken from the reduced copy. Every other type, including the two empty branches, keeps
     * the object as given. data is then Gson JSON, or null for a null payload. A cast that does
     * not match the type throws ClassCastException.
     */
    public Transaction(Object data, TransactionType transactionType) {
        if (transactionType == TransactionType.SCHEDULE_ENTRY_UPDATE) {
            data = buildTransactionScheduleEntry((ScheduleEntry) data);
        } else if (transactionType == TransactionType.LOAD_UPDATE) {
            data = buildTransactionLoad((Load) data);
            setLoadId(((Load) data).getId());
        } else if (transactionType == TransactionType.SCHEDULE_LOCATION_PICK_UP_UPDATE) {

        } else if (transactionType == TransactionType.TELEMATICS_SHIPMENT_LOG) {

        }
        // Reads the driver id from the database on every construction, so this needs the database
        // to be usable on the calling thread.
        driverId = new DatabaseModifyDAO().getDriverIdFromDB();
        if (data == null) {
            this.data = null;
        }
        else {
            this.data = new Gson().toJson(data);
        }
        this.transactionType = transactionType;
        serverUrl = VolleyComnAPI.TRANSACTION;
    }

    /**
     * Unlike the typed constructor, this one leaves driverId, loadId and transactionType unset and
     * serializes the object as it is.
     */
    public Transaction(Object data) {
        if (data == null) {
            this.data = null;
        }
        else {
            this.data = new Gson().toJson(data);
        }
        serverUrl = VolleyComnAPI.TRANSACTION;
    }

    /**
     * Overloaded with setData(String). The overload is picked from the static type of the
     * argument. A String reference stores the text raw, while an Object reference sends it through
     * Gson. For example, setData((Object) "abc") stores the quoted text "\"abc\"".
     */
    public void setData(Object data) {
        if (data == null) {
            this.data = null;
        }
        else {
            this.data = new Gson().toJson(data);
        }
    }

    /**
     * Copies only the accept and complete times, the accept geocode and the gross barrels. The
     * load becomes just its id and bill of lading number. The entry must have a load, because
     * getLoad() is dereferenced.
     */
    private ScheduleEntry buildTransactionScheduleEntry(ScheduleEntry scheduleEntry) {
        ScheduleEntry trScheduleEntry = new ScheduleEntry();

        trScheduleEntry.setDriverAcceptedDateTime(scheduleEntry.getDriverAcceptedDateTime());
        trScheduleEntry.setDriverCompletedDateTime(scheduleEntry.getDriverCompletedDateTime());
        trScheduleEntry.setDriverAcceptedGeocode(scheduleEntry.getDriverAcceptedGeocode());
        trScheduleEntry.setGrossBarrels(scheduleEntry.getGrossBarrels());
        Load load = scheduleEntry.getLoad();
        trScheduleEntry.setLoad(new Load(load.getId(), load.getBillOfLadingNumber()));

        return trScheduleEntry;
    }

    /**
     * Keeps only id, status, bill of lading and the pick-up and drop-off accounts of the load.
     */
    private Load buildTransactionLoad(Load load) {
        Load trLoad = new Load(load.getId(), load.getStatus(), load.getBillOfLadingNumber(),
                load.getPickUpAccount(), load.getDropOffAccount());

        return trLoad;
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

    public int getParentTransactionId() {
        return parentTransactionId;
    }

    public void setParentTransactionId(int parentTransactionId) {
        this.parentTransactionId = parentTransactionId;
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

    public String getIsFailed() {
        return isFailed;
    }

    public void setIsFailed(String isFailed) {
        this.isFailed = isFailed;
    }

    public DateTime getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(DateTime transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public DateTime getAckDateTime() {
        return ackDateTime;
    }

    public void setAckDateTime(DateTime ackDateTime) {
        this.ackDateTime = ackDateTime;
    }

    public DateTime getAttemptedDateTime() {
        return attemptedDateTime;
    }

    public void setAttemptedDateTime(DateTime attemptedDateTime) {
        this.attemptedDateTime = attemptedDateTime;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    public String getUuID() {
        return uuID;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }

    /**
     * Prints only the ack, loadId and transactionType values, not the payload.
     */
    @Override
    public String toString() {
        return "Transaction{" +
                "ack=" + ack +
                ", loadId=" + loadId +
                ", transactionType=" + transactionType +
                '}';
    }
}
