/*
 * Serializable value holder pairing an open/close flag with the station id and station-log time it
 * applies to, so the three travel together through Java serialization.
 */
package com.quadaza.welltrax.stationlog.model;

import java.io.Serializable;

import quadaza.com.globalutilities.utils.DateTime;

public class OpenCloseFlag implements Serializable {
    private boolean isOpenclose;

    private DateTime stationLogDatetime;
    private Long stationId;

    public OpenCloseFlag() {

    }

    /**
     * Sets only the flag; the time and station id stay null.
     */
    public OpenCloseFlag(boolean isOpenClose) {
        this.isOpenclose = isOpenClose;
    }

    public OpenCloseFlag(boolean isOpenClose, DateTime stationLogDatetime, Long stationId) {
        this.isOpenclose = isOpenClose;
        this.stationLogDatetime = stationLogDatetime;
        this.stationId = stationId;
    }

    public boolean getIsOpenclose() {
        return isOpenclose;
    }

    public void setOpenclose(boolean openclose) {
        isOpenclose = openclose;
    }

    public DateTime getStationLogDatetime() {
        return stationLogDatetime;
    }

    public void setStationLogDatetime(DateTime stationLogDatetime) {
        this.stationLogDatetime = stationLogDatetime;
    }

    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }
}
