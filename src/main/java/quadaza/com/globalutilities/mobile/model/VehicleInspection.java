/*
 * Holds one vehicle inspection report: its driver, time, remarks, attached documents, and a truck
 * side and a trailer side. Each side has a vehicle, a condition id and a list of checked items.
 * build fills the shared fields from one result-set row and then only one side, chosen by its
 * isTruck flag. So a report loaded this way describes either a truck or a trailer. The other side
 * keeps its earlier values, which are null and 0 on a fresh instance.
 */
package quadaza.com.globalutilities.mobile.model;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

public class VehicleInspection {
    private int id ;
    private Driver driver;
    private DateTime datetime ;
    private String remarks = null;
    /**
     * Stored by reference. The constructor and setters keep the caller's list, so changes the
     * caller makes to it later show here.
     */
    private ArrayList<CodeTypes> truckInspectionItems;
    private ArrayList<CodeTypes> trailerInspectionItems;
    private ArrayList<Document> documentList;
    /**
     * 0 until set. build sets it only on the truck path.
     */
    private int truckConditionId;
    /**
     * 0 until set. build sets it only on the trailer path.
     */
    private int trailerConditionId;
    private TruckTrailer truck;
    private TruckTrailer trailer;
    /**
     * build does not set this. It stays false unless setIsPreInspection is called.
     */
    private boolean isPreInspection;

    public VehicleInspection() {
    }

    public VehicleInspection(int id) {
        this.id = id;
    }

    /**
     * Sets id and both item lists. Driver, time, vehicles and condition ids stay null or 0.
     */
    public VehicleInspection(int id, ArrayList<CodeTypes> truckInspectionItems, ArrayList<CodeTypes> trailerInspectionItems) {
        this.id = id;
        this.truckInspectionItems = truckInspectionItems;
        this.trailerInspectionItems = trailerInspectionItems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public DateTime getDatetime() {
        return datetime;
    }

    public void setDatetime(DateTime datetime) {
        this.datetime = datetime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

    public ArrayList<CodeTypes> getTruckInspectionItems() {
        return truckInspectionItems;
    }

    public void setTruckInspectionItems(ArrayList<CodeTypes> truckInspectionItems) {
        this.truckInspectionItems = truckInspectionItems;
    }

    public ArrayList<CodeTypes> getTrailerInspectionItems() {
        return trailerInspectionItems;
    }

    public void setTrailerInspectionItems(ArrayList<CodeTypes> trailerInspectionItems) {
        this.trailerInspectionItems = trailerInspectionItems;
    }

    public int getTruckConditionId() {
        return truckConditionId;
    }

    public void setTruckConditionId(int truckConditionId) {
        this.truckConditionId = truckConditionId;
    }

    public int getTrailerConditionId() {
        return trailerConditionId;
    }

    public void setTrailerConditionId(int trailerConditionId) {
        this.trailerConditionId = trailerConditionId;
    }

    public TruckTrailer getTruck() {
        return truck;
    }

    public void setTruck(TruckTrailer truck) {
        this.truck = truck;
    }

    public TruckTrailer getTrailer() {
        return trailer;
    }

    public void setTrailer(TruckTrailer trailer) {
        this.trailer = trailer;
    }

    public boolean isPreInspection() {
        return isPreInspection;
    }

    public void setIsPreInspection(boolean isPreInspection) {
        this.isPreInspection = isPreInspection;
    }

    /**
     * Fills the fields shared by truck and trailer from ID, DRIVER_ID, FIRST_NAME, LAST_NAME,
     * DATETIME and MESSAGE, then one side only. With isTruck true it reads TRUCK_ID and
     * TRUCK_CONDITION_ID and stores inspectionItems as the truck items. With false it reads
     * TRAILER_ID and TRAILER_CONDITION_ID and stores them as the trailer items. The result set
     * must already be on the wanted row.
     */
    public VehicleInspection build(ResultSet rs, boolean isTruck, Connection connection, ArrayList<CodeTypes> inspectionItems) throws SQLException, ParseException {
        setId(rs.getInt("ID"));
        setDriver(new Driver(rs.getInt("DRIVER_ID"),
                rs.getString("FIRST_NAME"), rs.getString("LAST_NAME")));
        setDatetime(new DateTime(rs.getTimestamp("DATETIME")));
        setRemarks(rs.getString("MESSAGE"));
        // The same inspectionItems argument goes to whichever side is chosen, so the caller must
        // pass the list that matches isTruck.
        if (isTruck) {
            // The SourceType tag matches the branch, so the TruckTrailer records which kind of
            // vehicle the id refers to.
            setTruck(new TruckTrailer(rs.getInt("TRUCK_ID"), SourceType.TRUCK));
            setTruckConditionId(rs.getInt("TRUCK_CONDITION_ID"));
            setTruckInspectionItems(inspectionItems);
        } else {
            setTrailer(new TruckTrailer(rs.getInt("TRAILER_ID"), SourceType.TRAILER));
            setTrailerConditionId(rs.getInt("TRAILER_CONDITION_ID"));
            setTrailerInspectionItems(inspectionItems);
        }

        return this;
    }

}
