/*
 * Holds one ticket's third-party values and fills them from the current row of a JDBC ResultSet:
 * bill of lading, ticket and split ticket numbers, driver, truck and trailer, and gross and net
 * barrels. build reads plain column names and skips any that the result set lacks. buildWithAlias
 * reads the text columns under a table-alias-qualified label built by StationLogUtils, and checks
 * for presence only on the two barrel columns. Both methods change the receiver and return it, so
 * new ThirdPartyTicketFields().build(rs) yields a filled object in one expression. The ResultSet
 * must already be positioned on a row.
 */
package quadaza.com.globalutilities.ticket.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.station_log.model.StationLogFields;
import quadaza.com.globalutilities.station_log.model.StationLogSearchFields;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.StationLogUtils;

public class ThirdPartyTicketFields implements Serializable {
	private static final long serialVersionUID = -110294326650952218L;
	
	private String billOfLadingNumber;
    private String ticketNumber;
    private String splitTicketNumber;
    private String driverName;
    private String truckName;
    private String trailerName;
    /**
     * These are primitive doubles: they start at 0.0, and ResultSet.getDouble also returns 0 for
     * SQL NULL, so an absent or null barrel value cannot be told apart from a real zero.
     */
    private double grossBarrels;
    private double netBarrels;

    public ThirdPartyTicketFields() {
    }

    public ThirdPartyTicketFields(String billOfLadingNumber, String ticketNumber, String splitTicketNumber, String driverName,
                                  String truckName, String trailerName, double grossBarrels, double netBarrels) {
        this.billOfLadingNumber = billOfLadingNumber;
        this.ticketNumber = ticketNumber;
        this.splitTicketNumber = splitTicketNumber;
        this.driverName = driverName;
        this.truckName = truckName;
        this.trailerName = trailerName;
        this.grossBarrels = grossBarrels;
        this.netBarrels = netBarrels;
    }
    
    public String getBillOfLadingNumber() {
		return billOfLadingNumber;
	}

	public void setBillOfLadingNumber(String billOfLadingNumber) {
		this.billOfLadingNumber = billOfLadingNumber;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public String getSplitTicketNumber() {
		return splitTicketNumber;
	}

	public void setSplitTicketNumber(String splitTicketNumber) {
		this.splitTicketNumber = splitTicketNumber;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getTruckName() {
		return truckName;
	}

	public void setTruckName(String truckName) {
		this.truckName = truckName;
	}

	public String getTrailerName() {
		return trailerName;
	}

	public void setTrailerName(String trailerName) {
		this.trailerName = trailerName;
	}

	public double getGrossBarrels() {
		return grossBarrels;
	}

	public void setGrossBarrels(double grossBarrels) {
		this.grossBarrels = grossBarrels;
	}

	public double getNetBarrels() {
		return netBarrels;
	}

	public void setNetBarrels(double netBarrels) {
		this.netBarrels = netBarrels;
	}

	/**
	 * Maps each column name to itself, so every lookup in build returns the same label that its
	 * hasColumn check used. A fresh map is built on each build call.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> cols = new HashMap<>();
    	cols.put("EXTERNAL_3RD_PARTY_BOL_NUMBER", "EXTERNAL_3RD_PARTY_BOL_NUMBER");
    	cols.put("EXTERNAL_3RD_PARTY_TICKET_NUMBER", "EXTERNAL_3RD_PARTY_TICKET_NUMBER");
    	cols.put("EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER", "EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER");
    	cols.put("EXTERNAL_3RD_PARTY_DRIVER_NAME", "EXTERNAL_3RD_PARTY_DRIVER_NAME");
    	cols.put("EXTERNAL_3RD_PARTY_TRUCK_NUMBER", "EXTERNAL_3RD_PARTY_TRUCK_NUMBER");
    	cols.put("EXTERNAL_3RD_PARTY_TRAILER_NUMBER", "EXTERNAL_3RD_PARTY_TRAILER_NUMBER");
    	cols.put("EXTERNAL_3RD_PARTY_GROSS_BARRELS", "EXTERNAL_3RD_PARTY_GROSS_BARRELS");
    	cols.put("EXTERNAL_3RD_PARTY_NET_BARRELS", "EXTERNAL_3RD_PARTY_NET_BARRELS");
		return cols;
	}
	
    /**
     * Each column is read only if hasColumn finds it, so a query that selects a subset leaves the
     * other fields as they were. On a new instance that means null and 0.0; if the same object is
     * built again, it keeps the earlier values.
     */
    public ThirdPartyTicketFields build(ResultSet resultSet) throws SQLException {
    	HashMap<String, String> columns = dbColumns();
    	
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_BOL_NUMBER")) {
    		this.setBillOfLadingNumber(resultSet.getString(columns.get("EXTERNAL_3RD_PARTY_BOL_NUMBER")));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_TICKET_NUMBER")) {
    		this.setTicketNumber(resultSet.getString(columns.get("EXTERNAL_3RD_PARTY_TICKET_NUMBER")));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER")) {
    		this.setSplitTicketNumber(resultSet.getString(columns.get("EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER")));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_DRIVER_NAME")) {
    		this.setDriverName(resultSet.getString(columns.get("EXTERNAL_3RD_PARTY_DRIVER_NAME")));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_TRUCK_NUMBER")) {
    		// The truck and trailer number columns feed the truckName and trailerName fields.
    		this.setTruckName(resultSet.getString(columns.get("EXTERNAL_3RD_PARTY_TRUCK_NUMBER")));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_TRAILER_NUMBER")) {
    		this.setTrailerName(resultSet.getString(columns.get("EXTERNAL_3RD_PARTY_TRAILER_NUMBER")));
    	}
    	// For example, a row whose gross barrel column holds NULL sets grossBarrels to 0.0 rather
    	// than leaving it untouched, because the column exists and getDouble maps NULL to 0.
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_GROSS_BARRELS")) {
    		this.setGrossBarrels(resultSet.getDouble(columns.get("EXTERNAL_3RD_PARTY_GROSS_BARRELS")));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_NET_BARRELS")) {
    		this.setNetBarrels(resultSet.getDouble(columns.get("EXTERNAL_3RD_PARTY_NET_BARRELS")));
    	}
    	
    	return this;
    	
    }
    
    /**
     * The six text columns are read with no presence check, so each alias-qualified label must
     * exist in the result set or getString throws SQLException. The labels come from
     * getColumnWithTableAlias applied to constants drawn from both StationLogFields.Ticket and
     * StationLogSearchFields.
     */
    public ThirdPartyTicketFields buildWithAlias(ResultSet resultSet, String alias) throws SQLException {
    	this.setBillOfLadingNumber(resultSet.getString(StationLogUtils.getColumnWithTableAlias(alias, StationLogFields.Ticket.EXTERNAL_3RD_PARTY_BOL_NUMBER)));
    	this.setTicketNumber(resultSet.getString(StationLogUtils.getColumnWithTableAlias(alias, StationLogSearchFields.EXTERNAL_3RD_PARTY_TICKET_NUMBER)));
    	this.setSplitTicketNumber(resultSet.getString(StationLogUtils.getColumnWithTableAlias(alias, StationLogSearchFields.EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER)));
    	this.setDriverName(resultSet.getString(StationLogUtils.getColumnWithTableAlias(alias, StationLogSearchFields.EXTERNAL_3RD_PARTY_DRIVER_NAME)));
    	this.setTruckName(resultSet.getString(StationLogUtils.getColumnWithTableAlias(alias, StationLogFields.Ticket.EXTERNAL_3RD_PARTY_TRUCK_NUMBER)));
    	this.setTrailerName(resultSet.getString(StationLogUtils.getColumnWithTableAlias(alias, StationLogSearchFields.EXTERNAL_3RD_PARTY_TRAILER_NUMBER)));
    	// The barrel reads run only when the result set reports the plain, unaliased column name,
    	// while the value itself is read through the alias-qualified label.
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_GROSS_BARRELS")) {
    		this.setGrossBarrels(resultSet.getDouble(StationLogUtils.getColumnWithTableAlias(alias, StationLogFields.Ticket.EXTERNAL_3RD_PARTY_GROSS_BARRELS)));
    	}
    	if(CommonDatabaseUtils.hasColumn(resultSet, "EXTERNAL_3RD_PARTY_NET_BARRELS")) {
    		this.setNetBarrels(resultSet.getDouble(StationLogUtils.getColumnWithTableAlias(alias, StationLogFields.Ticket.EXTERNAL_3RD_PARTY_NET_BARRELS)));
    	}
    	return this;
    }
}
