/*
 * Holds one maintenance record for a truck or trailer: who did the work, when, what was done, the
 * cost and a tablet reference number. build reads these from one result-set row, looking up its
 * own columns through a name map that can carry an optional alias prefix. The driver and vehicle
 * are built by their own build methods under fixed prefixes. The method overwrites every field
 * except documentList and returns this instance.
 */
package quadaza.com.globalutilities.mobile.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * @description This class is have getters and setters to store vehicle maintenance related information.
 */
public class VehicleMaintenance {
    private int maintenanceId;
    private TruckTrailer truckTrailer;
    private DateTime dateOfService;
    private String maintenancePerformed;
    private String repairer;
    private Driver driver;
    /**
     * Read with getFloat, so an SQL NULL cost arrives as 0.
     */
    private float repairCost;
    /**
     * 0 when the column is NULL, following getInt's rule for SQL NULL.
     */
    private int tabletReferenceNo;
    private ArrayList<Document> documentList;

    public int getMaintenanceId() {
        return maintenanceId;
    }

    public void setMaintenanceId(int maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public TruckTrailer getTruckTrailer() {
        return truckTrailer;
    }

    public void setTruckTrailer(TruckTrailer truckTrailer) {
        this.truckTrailer = truckTrailer;
    }

    public DateTime getDateOfService() {
        return dateOfService;
    }

    public void setDateOfService(DateTime dateOfService) {
        this.dateOfService = dateOfService;
    }

    public String getMaintenancePerformed() {
        return maintenancePerformed;
    }

    public void setMaintenancePerformed(String maintenancePerformed) {
        this.maintenancePerformed = maintenancePerformed;
    }

    public String getRepairer() {
        return repairer;
    }

    public void setRepairer(String repairer) {
        this.repairer = repairer;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public float getRepairCost() {
        return repairCost;
    }

    public int getTabletReferenceNo() {
        return tabletReferenceNo;
    }

    public void setTabletReferenceNo(int tabletReferenceNo) {
        this.tabletReferenceNo = tabletReferenceNo;
    }

    public void setRepairCost(float repairCost) {
        this.repairCost = repairCost;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

    /**
     * Maps each logical column name to the result-set label to read. The labels start equal to the
     * names, and build may rewrite them with a prefix. A new map is made on each call, so
     * prefixing in one build call cannot affect the next.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumns = new HashMap<String, String>();
        dbColumns.put("MAINTENANCE_ID", "MAINTENANCE_ID");
        dbColumns.put("DRIVER_ID", "DRIVER_ID");
        dbColumns.put("TRUCK_TRAILER_ID", "TRUCK_TRAILER_ID");
        dbColumns.put("DATE_OF_SERVICE", "DATE_OF_SERVICE");
        dbColumns.put("MAINTENANCE_PERFORMED", "MAINTENANCE_PERFORMED");
        dbColumns.put("REPAIRER", "REPAIRER");
        dbColumns.put("REPAIR_COST", "REPAIR_COST");
        dbColumns.put("TABLET_REFERENCE_NO", "TABLET_REFERENCE_NO");
        return dbColumns;
    }

    // Builds model from a resultset
    public VehicleMaintenance build(ResultSet rs, String... prefix) throws SQLException {
		/*
		 * Contains the DB column names which are to be mapped to object fields.
		 */
        HashMap<String, String> dbColumns = dbColumns();

        /* Checks whether a prefix is being used in assigning aliases to DB columns */
        String tablePrefix = prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])
                ? prefix[0]
                : "";
        // An empty prefix skips the rewrite and the plain labels are used. Only the first vararg
        // counts; any further prefixes are ignored.
        if (tablePrefix.length() > 0) {
            // CommonUtils.prefixDbColumns returns the map that the lookups below use, so every
            // later get resolves to the prefixed label.
            dbColumns = CommonUtils.prefixDbColumns(dbColumns, tablePrefix);
        }

        setMaintenanceId(rs.getInt(dbColumns.get("MAINTENANCE_ID")));
        // Uses the fixed prefix "DRIVER" whatever tablePrefix is, so the query must alias the
        // driver columns that way.
        setDriver(new Driver().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "DRIVER"));
        setTruckTrailer(
                new TruckTrailer().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "TRUCK_TRAILER"));
        // getTimestamp returns null for an SQL NULL. That null goes straight into the DateTime
        // constructor.
        setDateOfService(new DateTime(rs.getTimestamp(dbColumns.get("DATE_OF_SERVICE"))));
        setMaintenancePerformed(rs.getString(dbColumns.get("MAINTENANCE_PERFORMED")));
        setRepairer(rs.getString(dbColumns.get("REPAIRER")));
        setRepairCost(rs.getFloat(dbColumns.get("REPAIR_COST")));
        setTabletReferenceNo(rs.getInt(dbColumns.get("TABLET_REFERENCE_NO")));
        return this;
    }
}
