/*
 * Carries the filter values for a load lookup. Each constructor fills a different subset and
 * leaves the rest at Java defaults: 0 for ids, null for strings, dates and lists, and false for
 * the Boolean flags. Date arguments arrive as strings and are turned into DateTime values once, at
 * construction, so readers later see only a DateTime or null. Every field has a getter and setter
 * that read or write it directly with no checks.
 */
package quadaza.com.globalutilities.load.model;

import java.util.ArrayList;

import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class LoadSearchCriteria {
	
	private int loadId;
	private int terminalId;
	private String status;
	private DateTime assignedPickUpDate;
	private DateTime assignedPickUpDateStart;
	private DateTime assignedPickUpDateEnd;
	private int accountId;
	private int commodityId;
	
	/**
	 * These boxed flags start as false rather than null, but some constructors and the setters can
	 * still replace them with null.
	 */
	private Boolean isAllLoadDetails = false;
	private Boolean isIncludeActiveTanksOnly = false;
	private Boolean isLeaseTankList = false;
	private Boolean includeHistoricalLoads = false;
	
	/**
	 * The list is stored and returned as the same reference the caller passed, so later changes to
	 * that list show through here.
	 */
	private ArrayList<Integer> loadIdList;
	
	private ArrayList<StatusTypeLoad> loadStatusList;
	
	public LoadSearchCriteria(){
		
	}
	
	public LoadSearchCriteria(int loadId){
		this.loadId = loadId;
	}
	
	public LoadSearchCriteria(int loadId, int terminalId){
		this.loadId = loadId;
		this.terminalId = terminalId;
	}

	public LoadSearchCriteria(int loadId, Boolean isAllLoadDetails){
		this.loadId = loadId;
		this.isAllLoadDetails = isAllLoadDetails;
	}
	
	/**
	 * Pick-up date strings that CommonUtils.isStringEmpty reports as empty become null instead of
	 * a DateTime. So an empty pickUpDateStart makes getAssignedPickUpDateStart return null.
	 */
	public LoadSearchCriteria(int loadId, String status, String pickUpDate, String pickUpDateStart, String pickUpDateEnd, int terminalId, int accountId, Boolean isLeaseTankList, Boolean includeHistoricalLoads, int commodityId){
		this.loadId = loadId;
		this.status = status;
		this.assignedPickUpDate = CommonUtils.isStringEmpty(pickUpDate) ? null : new DateTime(pickUpDate, "");
		this.assignedPickUpDateStart = CommonUtils.isStringEmpty(pickUpDateStart) ? null : new DateTime(pickUpDateStart, "");
		this.assignedPickUpDateEnd = CommonUtils.isStringEmpty(pickUpDateEnd) ? null : new DateTime(pickUpDateEnd, "");
		this.terminalId = terminalId;
		this.accountId = accountId;
		// A null isLeaseTankList leaves the false default in place.
		if(isLeaseTankList != null) {
			this.isLeaseTankList = isLeaseTankList;
		} 
		// There is no null guard here, so a null includeHistoricalLoads replaces the false default
		// and getIncludeHistoricalLoads then returns null.
		this.includeHistoricalLoads = includeHistoricalLoads;
		this.commodityId = commodityId;
	}
	
	public LoadSearchCriteria(ArrayList<Integer> loadIdList){
		this.loadIdList = loadIdList;
	}
	
	/**
	 * This constructor takes statuses as a StatusTypeLoad list and no single pick-up date. It
	 * leaves loadId and commodityId at 0 and status and assignedPickUpDate at null, with the same
	 * empty-to-null date handling as the longer constructor.
	 */
	public LoadSearchCriteria(ArrayList<StatusTypeLoad> loadStatusList, int terminalId, int accountId, String pickUpDateStart, String pickUpDateEnd){
		this.loadStatusList = loadStatusList;
		this.terminalId = terminalId;
		this.accountId = accountId;
		this.assignedPickUpDateStart = CommonUtils.isStringEmpty(pickUpDateStart) ? null : new DateTime(pickUpDateStart, "");
		this.assignedPickUpDateEnd = CommonUtils.isStringEmpty(pickUpDateEnd) ? null : new DateTime(pickUpDateEnd, "");
	}

	public int getLoadId() {
		return loadId;
	}
	
	public ArrayList<Integer> getLoadIdList() {
		return loadIdList;
	}
	
	public void setLoadIdList(ArrayList<Integer> loadIdList) {
		this.loadIdList = loadIdList;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public DateTime getAssignedPickUpDate() {
		return assignedPickUpDate;
	}

	public void setAssignedPickUpDate(DateTime assignedPickUpDate) {
		this.assignedPickUpDate = assignedPickUpDate;
	}
	
	public DateTime getAssignedPickUpDateStart() {
		return assignedPickUpDateStart;
	}

	public void setAssignedPickUpDateStart(DateTime assignedPickUpDateStart) {
		this.assignedPickUpDateStart = assignedPickUpDateStart;
	}
	
	public DateTime getAssignedPickUpDateEnd() {
		return assignedPickUpDateEnd;
	}

	public void setAssignedPickUpDateEnd(DateTime assignedPickUpDateEnd) {
		this.assignedPickUpDateEnd = assignedPickUpDateEnd;
	}

	public int getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(int terminalId) {
		this.terminalId = terminalId;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public Boolean getIsAllLoadDetails() {
		return isAllLoadDetails;
	}

	public void setIsAllLoadDetails(Boolean isAllLoadDetails) {
		this.isAllLoadDetails = isAllLoadDetails;
	}
	
	public Boolean getIsIncludeActiveTanksOnly() {
		return isIncludeActiveTanksOnly;
	}

	public void setIsIncludeActiveTanksOnly(Boolean isIncludeActiveTanksOnly) {
		this.isIncludeActiveTanksOnly = isIncludeActiveTanksOnly;
	}

	public Boolean getIsLeaseTankList() {
		return isLeaseTankList;
	}

	public void setIsLeaseTankList(Boolean isLeaseTankList) {
		this.isLeaseTankList = isLeaseTankList;
	}

	/**
	 * This is a second accessor pair for the same field as getIsIncludeActiveTanksOnly. This
	 * getter unboxes the Boolean, so it throws NullPointerException if the field was set to null
	 * through setIsIncludeActiveTanksOnly.
	 */
	public boolean isIncludeActiveTanksOnly() {
		return isIncludeActiveTanksOnly;
	}

	/**
	 * The primitive parameter means this setter can never store null, unlike
	 * setIsIncludeActiveTanksOnly.
	 */
	public void setIncludeActiveTanksOnly(boolean isIncludeActiveTanksOnly) {
		this.isIncludeActiveTanksOnly = isIncludeActiveTanksOnly;
	}

	public ArrayList<StatusTypeLoad> getLoadStatusList() {
		return loadStatusList;
	}

	public void setLoadStatusList(ArrayList<StatusTypeLoad> loadStatusList) {
		this.loadStatusList = loadStatusList;
	}

	public Boolean getIncludeHistoricalLoads() {
		return includeHistoricalLoads;
	}

	public void setIncludeHistoricalLoads(Boolean includeHistoricalLoads) {
		this.includeHistoricalLoads = includeHistoricalLoads;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}
}
