/*
 * Holds the editable state of one load as plain mutable properties. These cover its status and
 * status reason, its cancellation, assigned and requested dates, free-text instructions and
 * comments, and a confirmation number. They also cover the pick-up and drop-off ids with their
 * account, tank and product ids, each side with its own DynamicField list. No method derives one
 * field from another: each getter returns the stored value and each setter overwrites it, so any
 * checks or conversions must happen in the code that fills or reads the object. Unset fields stay
 * at Java defaults, except confirmationNoUpdateFlag, which starts true.
 */
package quadaza.com.globalutilities.load.model;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.utils.DateTime;

public class ManageLoad {

    private int id;
    /**
     * Status and statusReason are separate references, and setting one never changes the other.
     */
    private StatusTypeLoad status;
    private CodeTypes statusReason;
    private DateTime cancellationDateTime;
    private DateTime assignedPickUpDate;
    private DateTime requestedPickUpDate;
    /**
     * Time of day is kept as a String apart from requestedPickUpDate, and nothing here combines or
     * validates the two.
     */
    private String requestedPickUpTime;
    private DateTime requestedDropOffDate;
    private String requestedDropOffTime;
    private String loadInstructions;
    private String dispatcherComments;
    /**
     * Each add string is paired with an int field below it, for example addAssignedDays with
     * assignedPickupDateAddDays. The two are stored independently and nothing in this class
     * converts one into the other or keeps them in step. A caller that sets only one leaves the
     * other at null or 0.
     */
    private String addAssignedDays;
    /**
     * As a primitive this starts at 0, and a count that was never set cannot be told apart from an
     * explicit 0.
     */
    private int assignedPickupDateAddDays;
    private String addRequestedDays;
    private int requestedPickupDateAddDays;
    private String addRequestedTime;
    /**
     * Despite the Time naming, this follows the same pattern as the day counts: a raw int with no
     * unit or range enforced here.
     */
    private int requestedPickupDateAddTime;
    /**
     * The drop-off pair mirrors the pick-up pairs above, with the same independence between the
     * string and int forms.
     */
    private String addRequestedDropOffDays;
    private int requestedDropOffDateAddDays;
    private String addRequestedDropOffTime;
    private int requestedDropOffDateAddTime;
    private String confirmationNo;
    /**
     * This is the only field with a non-default starting value. A new ManageLoad reports true from
     * isConfirmationNoUpdateFlag until setConfirmationNoUpdateFlag(false) is called.
     */
    private boolean confirmationNoUpdateFlag = true;
    /**
     * Pick-up side ids, each 0 until set. The drop-off block below mirrors these field for field,
     * with the drop-off product id placed after contractorId.
     */
    private int pickUpAccountId;
    private int pickUpId;
    private int pickUpTankId;
    private int dropOffAccountId;
    private int dropOffId;
    private int dropOffTankId;
    /**
     * This is a single contractor id for the whole load, not split by side like the ids around it.
     */
    private int contractorId;
    private int pickUpProductId;
    private int dropOffProductId;
    /**
     * Both lists start null, not empty. They are stored and handed back as the same reference, so
     * changes a caller makes to a list after setting or getting it are visible through this
     * object.
     */
    private ArrayList<DynamicField> pickUpDynamicFields;
    private ArrayList<DynamicField> dropOffDynamicFields;

    /**
     * This only runs Object's constructor, so every field keeps its declaration default.
     */
    public ManageLoad() {
        super();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public StatusTypeLoad getStatus() {
        return status;
    }

    /**
     * Setters for object fields, including status and statusReason, accept null without complaint.
     */
    public void setStatus(StatusTypeLoad status) {
        this.status = status;
    }

    public CodeTypes getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(CodeTypes statusReason) {
        this.statusReason = statusReason;
    }

    public DateTime getCancellationDateTime() {
        return cancellationDateTime;
    }

    /**
     * Setting a cancellation time does not change status; the two are updated separately by the
     * caller.
     */
    public void setCancellationDateTime(DateTime cancellationDateTime) {
        this.cancellationDateTime = cancellationDateTime;
    }

    public DateTime getAssignedPickUpDate() {
        return assignedPickUpDate;
    }

    public void setAssignedPickUpDate(DateTime assignedPickUpDate) {
        this.assignedPickUpDate = assignedPickUpDate;
    }

    public DateTime getRequestedPickUpDate() {
        return requestedPickUpDate;
    }

    public void setRequestedPickUpDate(DateTime requestedPickUpDate) {
        this.requestedPickUpDate = requestedPickUpDate;
    }

    public String getRequestedPickUpTime() {
        return requestedPickUpTime;
    }

    public void setRequestedPickUpTime(String requestedPickUpTime) {
        this.requestedPickUpTime = requestedPickUpTime;
    }

    public DateTime getRequestedDropOffDate() {
        return requestedDropOffDate;
    }

    public void setRequestedDropOffDate(DateTime requestedDropOffDate) {
        this.requestedDropOffDate = requestedDropOffDate;
    }

    public String getRequestedDropOffTime() {
        return requestedDropOffTime;
    }

    public void setRequestedDropOffTime(String requestedDropOffTime) {
        this.requestedDropOffTime = requestedDropOffTime;
    }

    public String getLoadInstructions() {
        return loadInstructions;
    }

    public void setLoadInstructions(String loadInstructions) {
        this.loadInstructions = loadInstructions;
    }

    public String getDispatcherComments() {
        return dispatcherComments;
    }

    public void setDispatcherComments(String dispatcherComments) {
        this.dispatcherComments = dispatcherComments;
    }

    public String getAddAssignedDays() {
        return addAssignedDays;
    }

    public void setAddAssignedDays(String addAssignedDays) {
        this.addAssignedDays = addAssignedDays;
    }

    public int getAssignedPickupDateAddDays() {
        return assignedPickupDateAddDays;
    }

    public void setAssignedPickupDateAddDays(
            int assignedPickupDateAddDays) {
        // The count is stored as given, and zero or negative values are not rejected here.
        this.assignedPickupDateAddDays = assignedPickupDateAddDays;
    }

    public String getAddRequestedDays() {
        return addRequestedDays;
    }

    public void setAddRequestedDays(String addRequestedDays) {
        this.addRequestedDays = addRequestedDays;
    }

    public int getRequestedPickupDateAddDays() {
        return requestedPickupDateAddDays;
    }

    public void setRequestedPickupDateAddDays(
            int requestedPickupDateAddDays) {
        this.requestedPickupDateAddDays = requestedPickupDateAddDays;
    }

    public String getAddRequestedTime() {
        return addRequestedTime;
    }

    public void setAddRequestedTime(String addRequestedTime) {
        this.addRequestedTime = addRequestedTime;
    }

    public int getRequestedPickupDateAddTime() {
        return requestedPickupDateAddTime;
    }

    public void setRequestedPickupDateAddTime(
            int requestedPickupDateAddTime) {
        this.requestedPickupDateAddTime = requestedPickupDateAddTime;
    }

    public String getAddRequestedDropOffDays() {
        return addRequestedDropOffDays;
    }

    public void setAddRequestedDropOffDays(String addRequestedDropOffDays) {
        this.addRequestedDropOffDays = addRequestedDropOffDays;
    }

    public int getRequestedDropOffDateAddDays() {
        return requestedDropOffDateAddDays;
    }

    public void setRequestedDropOffDateAddDays(
            int requestedDropOffDateAddDays) {
        this.requestedDropOffDateAddDays = requestedDropOffDateAddDays;
    }

    public String getAddRequestedDropOffTime() {
        return addRequestedDropOffTime;
    }

    public void setAddRequestedDropOffTime(String addRequestedDropOffTime) {
        this.addRequestedDropOffTime = addRequestedDropOffTime;
    }

    public int getRequestedDropOffDateAddTime() {
        return requestedDropOffDateAddTime;
    }

    public void setRequestedDropOffDateAddTime(
            int requestedDropOffDateAddTime) {
        this.requestedDropOffDateAddTime = requestedDropOffDateAddTime;
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public void setConfirmationNo(String confirmationNo) {
        // Changing the number does not touch confirmationNoUpdateFlag; the two are set separately.
        this.confirmationNo = confirmationNo;
    }

    public boolean isConfirmationNoUpdateFlag() {
        return confirmationNoUpdateFlag;
    }

    public void setConfirmationNoUpdateFlag(boolean confirmationNoUpdateFlag) {
        this.confirmationNoUpdateFlag = confirmationNoUpdateFlag;
    }

    public int getPickUpAccountId() {
        return pickUpAccountId;
    }

    public void setPickUpAccountId(int pickUpAccountId) {
        this.pickUpAccountId = pickUpAccountId;
    }

    public int getPickUpId() {
        return pickUpId;
    }

    public void setPickUpId(int pickUpId) {
        this.pickUpId = pickUpId;
    }

    public int getPickUpTankId() {
        return pickUpTankId;
    }

    public void setPickUpTankId(int pickUpTankId) {
        this.pickUpTankId = pickUpTankId;
    }

    public int getDropOffAccountId() {
        return dropOffAccountId;
    }

    public void setDropOffAccountId(int dropOffAccountId) {
        this.dropOffAccountId = dropOffAccountId;
    }

    public int getDropOffId() {
        return dropOffId;
    }

    public void setDropOffId(int dropOffId) {
        this.dropOffId = dropOffId;
    }

    public int getContractorId() {
        return contractorId;
    }

    public void setContractorId(int contractorId) {
        this.contractorId = contractorId;
    }

    public int getDropOffTankId() {
        return dropOffTankId;
    }

    public void setDropOffTankId(int dropOffTankId) {
        this.dropOffTankId = dropOffTankId;
    }

    public int getPickUpProductId() {
        return pickUpProductId;
    }

    public void setPickUpProductId(int pickUpProductId) {
        this.pickUpProductId = pickUpProductId;
    }

    public int getDropOffProductId() {
        return dropOffProductId;
    }

    public void setDropOffProductId(int dropOffProductId) {
        this.dropOffProductId = dropOffProductId;
    }

    public ArrayList<DynamicField> getPickUpDynamicFields() {
        return pickUpDynamicFields;
    }

    public void setPickUpDynamicFields(ArrayList<DynamicField> pickUpDynamicFields) {
        this.pickUpDynamicFields = pickUpDynamicFields;
    }

    public ArrayList<DynamicField> getDropOffDynamicFields() {
        return dropOffDynamicFields;
    }

    public void setDropOffDynamicFields(ArrayList<DynamicField> dropOffDynamicFields) {
        this.dropOffDynamicFields = dropOffDynamicFields;
    }

}
