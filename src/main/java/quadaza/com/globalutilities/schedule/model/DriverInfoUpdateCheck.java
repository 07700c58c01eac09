/*
 * Holds what a driver update check needs: the driver id and shift date, a telematics flag,
 * per-table pending counts, remote tablet requests and the orgNameMD5 string. Every member is
 * plain get/set state with no logic.
 */
package quadaza.com.globalutilities.schedule.model;

import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.utils.DateTime;

public class DriverInfoUpdateCheck 
{
	private int driverId;
	private DateTime driverShiftDate;
	/**
	 * Starts false rather than null, though the setter still accepts null.
	 */
	private Boolean isTelematicsDataRequest = false;
	/**
	 * Starts null, like requests, until a setter runs. The setter keeps the caller's map, so later
	 * changes to that map show here.
	 */
	private HashMap<TransactionTableType, Integer> pendingRequestCount;
    private ArrayList<TabletRemoteRequestType> requests; // remote requests to retrieve tablet data
    private String orgNameMD5;
	
	public int getDriverId() {
		return driverId;
	}
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}
	public DateTime getDriverShiftDate() {
		return driverShiftDate;
	}
	public void setDriverShiftDate(DateTime driverShiftDate) {
		this.driverShiftDate = driverShiftDate;
	}
	public Boolean getIsTelematicsDataRequest() {
        return isTelematicsDataRequest;
    }

    public void setIsTelematicsDataRequest(Boolean isTelematicsDataRequest) {
        this.isTelematicsDataRequest = isTelematicsDataRequest;
    }
    public HashMap<TransactionTableType, Integer> getPendingRequestCount() {
        return pendingRequestCount;
    }
    public void setPendingRequestCount(HashMap<TransactionTableType, Integer> pendingRequestCount) {
        this.pendingRequestCount = pendingRequestCount;
    }
    public ArrayList<TabletRemoteRequestType> getRequests() {
        return requests;
    }
    public void setRequests(ArrayList<TabletRemoteRequestType> requests) {
        this.requests = requests;
    }

	public String getOrgNameMD5() {
		return orgNameMD5;
	}

	public void setOrgNameMD5(String orgNameMD5) {
		this.orgNameMD5 = orgNameMD5;
	}
}
