/*
 * Gathers the inputs for an action on several loads at once: an array of load ids, a terminal, a
 * commodity id, a driver, a shift date and a status reason. It only stores them; toString gives a
 * one-line summary.
 */
package quadaza.com.globalutilities.schedule.model;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.Terminal;
import quadaza.com.globalutilities.utils.DateTime;

public class MultipleLoadsCriteria {

    private Integer[] loadIdList;
    private Terminal terminal;
    /**
     * A primitive, so it reads 0 until set and, unlike the other fields, can never be null.
     */
    private int commodityId;
    private Driver driver;
    private DateTime driverShiftDate;
    private CodeTypes statusReason;


    public Integer[] getLoadIdList() {
        return loadIdList;
    }

    public void setLoadIdList(Integer[] loadIdList) {
        this.loadIdList = loadIdList;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public DateTime getDriverShiftDate() {
        return driverShiftDate;
    }

    public void setDriverShiftDate(DateTime driverShiftDate) {
        this.driverShiftDate = driverShiftDate;
    }

    public CodeTypes getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(CodeTypes statusReason) {
        this.statusReason = statusReason;
    }

    /**
     * Prints the id array's length rather than its ids, and "null" for any unset object. For
     * example, three ids with nothing else set give "LoadId List size = 3, Terminal = null,
     * Commodity Id = 0, Driver = null, Driver Shift Date = null, Status Reason = null".
     */
    @Override
    public String toString(){
        return "LoadId List size = " + (loadIdList == null ? "null" : loadIdList.length) + ", " +
                "Terminal = " + (terminal == null ? "null" : terminal.toString()) + ", " +
                "Commodity Id = "+ commodityId + ", " +
                "Driver = " + (driver == null ? "null" : driver.toString()) + ", " +
                "Driver Shift Date = " + (driverShiftDate == null ? "null" : driverShiftDate.toString()) + ", " +
                "Status Reason = " + (statusReason != null ? statusReason.toString() : "null");
    }
}
