/*
 * Holds one tank's settings and its state within a load as a plain mutable record. Every field is
 * public and also has a getter and a setter, so writing through either path has the same effect.
 * The no-argument constructor keeps the defaults set below, while the full constructor overwrites
 * every field in one call.
 */
package com.quadaza.local_data.models;

public class TankData {

    public int id;
    public int sequenceNo;

    /**
     * Only the field carries the deprecation mark: getSiteId and setSiteId are not marked, so
     * going through them raises no deprecation warning, and the full constructor still assigns the
     * field.
     */
    @Deprecated
    public int siteId;
    /**
     * These boxed Boolean flags start as true or false here, but they become null if null is
     * passed to the constructor or a setter. Unboxing a null flag in a condition throws a
     * NullPointerException.
     */
    public Boolean tankIsActive = true;
    public String tankNumber;
    public Boolean isCallDispatch = false;
    public Boolean isDriverSelect = false;
    public Boolean isToBeReviewed = false;

    /**
     * With the no-argument constructor these measurements stay 0.0f until they are set, and
     * nothing in this class ties capacity to height or barrelsPerInch.
     */
    public float barrelsPerInch;
    public float capacity;
    public float height;
    public float minBottomGauge;
    public String tankNotes;
    public String tankStrapList;
    public String tankStrapType;

    /**
     * The load links default to false and 0 when unset, so a 0 id cannot be told apart from one
     * that was never assigned.
     */
    public Boolean isSelectedInLoad = false;
    public int dropOffId;
    public int pickUpId;

    /**
     * Leaves the field initialisers in effect, so the tank starts active with the other three
     * flags false.
     */
    public TankData() {
    }

    /**
     * Assigns all 18 arguments without checks. The field initialisers run first and these
     * assignments then overwrite them, so a null Boolean argument replaces its true or false
     * default with null.
     */
    public TankData(int id, int sequenceNo, int siteId, Boolean tankIsActive, String tankNumber,
                    Boolean isCallDispatch, Boolean isDriverSelect, Boolean isToBeReviewed,
                    float barrelsPerInch, float capacity, float height, float minBottomGauge,
                    String tankNotes, String tankStrapList, String tankStrapType,
                    Boolean isSelectedInLoad, int dropOffId, int pickUpId) {
        this.id = id;
        this.sequenceNo = sequenceNo;
        this.siteId = siteId;
        this.tankIsActive = tankIsActive;
        this.tankNumber = tankNumber;
        this.isCallDispatch = isCallDispatch;
        this.isDriverSelect = isDriverSelect;
        this.isToBeReviewed = isToBeReviewed;
        this.barrelsPerInch = barrelsPerInch;
        this.capacity = capacity;
        this.height = height;
        this.minBottomGauge = minBottomGauge;
        this.tankNotes = tankNotes;
        this.tankStrapList = tankStrapList;
        this.tankStrapType = tankStrapType;
        this.isSelectedInLoad = isSelectedInLoad;
        this.dropOffId = dropOffId;
        this.pickUpId = pickUpId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public Boolean getTankIsActive() {
        return tankIsActive;
    }

    public void setTankIsActive(Boolean tankIsActive) {
        this.tankIsActive = tankIsActive;
    }

    public String getTankNumber() {
        return tankNumber;
    }

    public void setTankNumber(String tankNumber) {
        this.tankNumber = tankNumber;
    }

    /**
     * The Boolean accessors drop the field's "is" prefix; for example, isCallDispatch is read by
     * getCallDispatch and written by setCallDispatch.
     */
    public Boolean getCallDispatch() {
        return isCallDispatch;
    }

    public void setCallDispatch(Boolean callDispatch) {
        isCallDispatch = callDispatch;
    }

    public Boolean getDriverSelect() {
        return isDriverSelect;
    }

    public void setDriverSelect(Boolean driverSelect) {
        isDriverSelect = driverSelect;
    }

    public Boolean getToBeReviewed() {
        return isToBeReviewed;
    }

    public void setToBeReviewed(Boolean toBeReviewed) {
        isToBeReviewed = toBeReviewed;
    }

    public float getBarrelsPerInch() {
        return barrelsPerInch;
    }

    public void setBarrelsPerInch(float barrelsPerInch) {
        this.barrelsPerInch = barrelsPerInch;
    }

    public float getCapacity() {
        return capacity;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMinBottomGauge() {
        return minBottomGauge;
    }

    public void setMinBottomGauge(float minBottomGauge) {
        this.minBottomGauge = minBottomGauge;
    }

    public String getTankNotes() {
        return tankNotes;
    }

    public void setTankNotes(String tankNotes) {
        this.tankNotes = tankNotes;
    }

    public String getTankStrapList() {
        return tankStrapList;
    }

    public void setTankStrapList(String tankStrapList) {
        this.tankStrapList = tankStrapList;
    }

    public String getTankStrapType() {
        return tankStrapType;
    }

    public void setTankStrapType(String tankStrapType) {
        this.tankStrapType = tankStrapType;
    }

    public Boolean getSelectedInLoad() {
        return isSelectedInLoad;
    }

    public void setSelectedInLoad(Boolean selectedInLoad) {
        isSelectedInLoad = selectedInLoad;
    }

    public int getDropOffId() {
        return dropOffId;
    }

    public void setDropOffId(int dropOffId) {
        this.dropOffId = dropOffId;
    }

    public int getPickUpId() {
        return pickUpId;
    }

    public void setPickUpId(int pickUpId) {
        this.pickUpId = pickUpId;
    }

}
