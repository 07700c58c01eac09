/*
 * Holds search filters and extends the accounting criteria it inherits. Most filters come as
 * arrays, with ids as Integer arrays and numbers such as tickets as String arrays. Some have
 * single-value int or String forms alongside. Unset arrays stay null and unset ints stay 0. A date
 * type string plus start, end and incomplete-load times describe date filtering. Beyond storage,
 * the class only overrides three parent accessor pairs and sets defaults for the two boxed flags
 * and the omitted-load mode.
 */
package quadaza.com.globalutilities.schedule.model;

import com.quadaza.globalutilities.accounting.model.AccountingSearchCriteria;

import quadaza.com.globalutilities.utils.DateTime;

public class ReviewReconcileSearchCriteria extends AccountingSearchCriteria {


    /**
     * Names the timestamps a date range can be applied to. Nothing in this class ties the dateType
     * string to these constants, so setDateType accepts any text.
     */
    public enum DateType {
        SHIFT_DATE,
        LOAD_CREATION,
        REQUESTED_PICKUP,
        DISPATCHER_ASSIGNED,
        DRIVER_ACCEPTED,
        PICK_UP_ARRIVAL,
        PICK_UP_SEAL_OFF,
        PICK_UP_SEAL_ON,
        PICK_UP_PICKUP,
        DROP_OFF_ARRIVAL,
        DROP_OFF_COMPLETED,
        LAST_AUDITED,
        LAST_LOAD_OR_TICKET_MODIFIED
    }

    /**
     * Three modes, EXCLUDE, INCLUDE and ONLY; omittedLoadType keeps the chosen one as its name
     * string.
     */
    public enum OmittedLoadType {
        EXCLUDE,
        INCLUDE,
        ONLY
    }

    /**
     * Arrays default to null, which differs from an empty array. Setters keep the caller's array
     * and getters return it without copying, so edits to it show in this object.
     */
    private Integer[] terminalIdList;
    private String[] statusList;
    private String dateType;
    /**
     * Start and end of the date window; nothing here checks that either is set or that start comes
     * before end.
     */
    private DateTime dateRangeStart;
    private DateTime dateRangeEnd;
    private DateTime incompleteLoadDateTime;
    private Integer[] trailerIdArr;
    private Integer[] truckIdArr;
    private Integer[] operatorIdArr;
    private Integer[] operatorGroupIdArr;
    private Integer[] productTypeIdArr;
    private Integer[] contractorIdArr;
    private Integer[] accountIdArr;
    private Integer[] loadIdArr;
    private Integer[] settlementNoArr;
    /**
     * Single confirmation number, paired with confirmationNoArr below.
     */
    private String confirmationNo;

    private Integer[] accountGroupIdArr;
    /**
     * Primitive ints here and below start at 0 and cannot hold null, so an unset value looks the
     * same as 0.
     */
    private int restrictedAccountId;
    /**
     * Defaults to false. The four show flags are independent booleans, and nothing here checks the
     * "all" forms against the "matching" forms.
     */
    private boolean showAllLeaseInfo;
    private boolean showAllDropOffInfo;

    /**
     * Single-id forms of the pickUpIdArr, dropOffIdArr and driverIdArr filters below. The class
     * keeps both forms side by side and never syncs them.
     */
    private int pickUpId;
    private int dropOffId;
    private int driverId;

    private Integer[] pickUpIdArr;
    private Integer[] dropOffIdArr;
    private Integer[] driverIdArr;

    private boolean showMatchingLeaseInfo;
    private boolean showMatchingDropOffInfo;

    /**
     * Same pattern for the ticket number, with ticketNumberArr as the multi-value form; its getter
     * and setter override the parent's.
     */
    private String ticketNumber;
    private String[] ticketNumberArr;
    private String[] confirmationNoArr;
    private Integer[] commodityIdArr;
    private Integer[] accountDistrictIdList;
    private String billOfLadingNumber;
    private String[] billOfLadingNumberArr;
    private int scenarioId;
    /**
     * Single-value form of commodityIdArr; as an int it reads 0 when unset.
     */
    private int commodityId;
    /**
     * Boxed and set to false, so the getter gives false rather than null until a caller sets it;
     * setting null is still possible.
     */
    private Boolean isWolfpackReport = false;
    private Boolean isWolfpackV2Report = false;
    /**
     * Held as the enum's name string, so the default reads as "INCLUDE". setOmittedLoadType takes
     * any String, and converting it back with OmittedLoadType.valueOf works only for the exact
     * names EXCLUDE, INCLUDE or ONLY.
     */
    private String omittedLoadType = OmittedLoadType.INCLUDE.name();

    public Integer[] getTerminalIdList() {
        return terminalIdList;
    }

    public void setTerminalIdList(Integer[] terminalIdList) {
        this.terminalIdList = terminalIdList;
    }

    public String[] getStatusList() {
        return statusList;
    }

    public void setStatusList(String[] statusList) {
        this.statusList = statusList;
    }

    public Integer[] getAccountIdArr() {
        return accountIdArr;
    }

    public void setAccountIdArr(Integer[] accountIdArr) {
        this.accountIdArr = accountIdArr;
    }

    public Integer[] getAccountGroupIdArr() {
        return accountGroupIdArr;
    }

    public void setAccountGroupIdArr(Integer[] accountGroupIdArr) {
        this.accountGroupIdArr = accountGroupIdArr;
    }

    public int getRestrictedAccountId() {
        return restrictedAccountId;
    }

    public void setRestrictedAccountId(int restrictedAccountId) {
        this.restrictedAccountId = restrictedAccountId;
    }

    public boolean isShowAllLeaseInfo() {
        return showAllLeaseInfo;
    }

    public void setShowAllLeaseInfo(boolean showAllLeaseInfo) {
        this.showAllLeaseInfo = showAllLeaseInfo;
    }

    public boolean isShowAllDropOffInfo() {
        return showAllDropOffInfo;
    }

    public void setShowAllDropOffInfo(boolean showAllDropOffInfo) {
        this.showAllDropOffInfo = showAllDropOffInfo;
    }

    public boolean isShowMatchingLeaseInfo() {
        return showMatchingLeaseInfo;
    }

    public void setShowMatchingLeaseInfo(boolean showMatchingLeaseInfo) {
        this.showMatchingLeaseInfo = showMatchingLeaseInfo;
    }

    public boolean isShowMatchingDropOffInfo() {
        return showMatchingDropOffInfo;
    }

    public void setShowMatchingDropOffInfo(boolean showMatchingDropOffInfo) {
        this.showMatchingDropOffInfo = showMatchingDropOffInfo;
    }

    public Integer[] getAccountDistrictIdList() {
        return accountDistrictIdList;
    }

    public void setAccountDistrictIdList(Integer[] accountDistrictIdList) {
        this.accountDistrictIdList = accountDistrictIdList;
    }

    public int getPickUpId() {
        return pickUpId;
    }

    public void setPickUpId(int pickUpId) {
        this.pickUpId = pickUpId;
    }

    public int getDropOffId() {
        return dropOffId;
    }

    public void setDropOffId(int dropOffId) {
        this.dropOffId = dropOffId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public Integer[] getPickUpIdArr() {
        return pickUpIdArr;
    }

    public void setPickUpIdArr(Integer[] pickUpIdArr) {
        this.pickUpIdArr = pickUpIdArr;
    }

    public Integer[] getDropOffIdArr() {
        return dropOffIdArr;
    }

    public void setDropOffIdArr(Integer[] dropOffIdArr) {
        this.dropOffIdArr = dropOffIdArr;
    }

    public Integer[] getDriverIdArr() {
        return driverIdArr;
    }

    public void setDriverIdArr(Integer[] driverIdArr) {
        this.driverIdArr = driverIdArr;
    }

    /**
     * Returns the raw string; no check against DateType happens here.
     */
    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public DateTime getDateRangeStart() {
        return dateRangeStart;
    }

    public void setDateRangeStart(DateTime dateRangeStart) {
        this.dateRangeStart = dateRangeStart;
    }

    public DateTime getDateRangeEnd() {
        return dateRangeEnd;
    }

    public void setDateRangeEnd(DateTime dateRangeEnd) {
        this.dateRangeEnd = dateRangeEnd;
    }

    public DateTime getIncompleteLoadDateTime() {
        return incompleteLoadDateTime;
    }

    public void setIncompleteLoadDateTime(DateTime incompleteLoadDateTime) {
        this.incompleteLoadDateTime = incompleteLoadDateTime;
    }

    public String getBillOfLadingNumber() {
        return billOfLadingNumber;
    }

    public void setBillOfLadingNumber(String billOfLadingNumber) {
        this.billOfLadingNumber = billOfLadingNumber;
    }

    public String[] getBillOfLadingNumberArr() {
        return billOfLadingNumberArr;
    }

    public void setBillOfLadingNumberArr(String[] billOfLadingNumberArr) {
        this.billOfLadingNumberArr = billOfLadingNumberArr;
    }

    /**
     * Overrides the parent accessor to use this class's own loadIdArr field, so a caller holding
     * an AccountingSearchCriteria reference reads and writes the value kept here.
     */
    @Override
    public Integer[] getLoadIdArr() {
        return loadIdArr;
    }

    @Override
    public void setLoadIdArr(Integer[] loadIdArr) {
        this.loadIdArr = loadIdArr;
    }

    /**
     * Same redirect to this class's own field as getLoadIdArr.
     */
    @Override
    public String getTicketNumber() {
        return ticketNumber;
    }

    @Override
    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
    
    public String getConfirmationNo() {
		return confirmationNo;
	}

	public void setConfirmationNo(String confirmationNo) {
		this.confirmationNo = confirmationNo;
	}

    public String[] getTicketNumberArr() {
        return ticketNumberArr;
    }

    public void setTicketNumberArr(String[] ticketNumberArr) {
        this.ticketNumberArr = ticketNumberArr;
    }

    public String[] getConfirmationNoArr() {
        return confirmationNoArr;
    }

    public void setConfirmationNoArr(String[] confirmationNoArr) {
        this.confirmationNoArr = confirmationNoArr;
    }

    public int getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    public Integer[] getTruckIdArr() {
        return truckIdArr;
    }

    public void setTruckIdArr(Integer[] truckIdArr) {
        this.truckIdArr = truckIdArr;
    }

    public Integer[] getTrailerIdArr() {
        return trailerIdArr;
    }

    public void setTrailerIdArr(Integer[] trailerIdArr) {
        this.trailerIdArr = trailerIdArr;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public Integer[] getCommodityIdArr() {
        return commodityIdArr;
    }

    public void setCommodityIdArr(Integer[] commodityIdArr) {
        this.commodityIdArr = commodityIdArr;
    }

    public Integer[] getOperatorIdArr() {
        return operatorIdArr;
    }

    public void setOperatorIdArr(Integer[] operatorIdArr) {
        this.operatorIdArr = operatorIdArr;
    }

    public Integer[] getOperatorGroupIdArr() {
        return operatorGroupIdArr;
    }

    public void setOperatorGroupIdArr(Integer[] operatorGroupIdArr) {
        this.operatorGroupIdArr = operatorGroupIdArr;
    }

    public Integer[] getProductTypeIdArr() {
        return productTypeIdArr;
    }

    public void setProductTypeIdArr(Integer[] productTypeIdArr) {
        this.productTypeIdArr = productTypeIdArr;
    }

    public Integer[] getContractorIdArr() {
        return contractorIdArr;
    }

    public void setContractorIdArr(Integer[] contractorIdArr) {
        this.contractorIdArr = contractorIdArr;
    }

    /**
     * Returns the boxed flag, which is null only if a caller set null.
     */
    public Boolean getIsWolfpackReport() {
        return isWolfpackReport;
    }

    public void setIsWolfpackReport(Boolean isWolfpackReport) {
        this.isWolfpackReport = isWolfpackReport;
    }

    public Boolean getIsWolfpackV2Report() {
        return isWolfpackV2Report;
    }

    public void setIsWolfpackV2Report(Boolean isWolfpackV2Report) {
        this.isWolfpackV2Report = isWolfpackV2Report;
    }

    public String getOmittedLoadType() {
        return omittedLoadType;
    }

    public void setOmittedLoadType(String omittedLoadType) {
        this.omittedLoadType = omittedLoadType;
    }

    /**
     * Like the load id and ticket number overrides, settlement numbers are read from this class's
     * own field.
     */
    @Override
    public Integer[] getSettlementNoArr() {
        return settlementNoArr;
    }

    @Override
    public void setSettlementNoArr(Integer[] settlementNoArr) {
        this.settlementNoArr = settlementNoArr;
    }

}
