/*
 * Two constructors match two ways of searching. One takes the truck and trailer report ids. The
 * other takes the pre-inspection flag plus the truck and trailer ids. Fields not passed stay 0 or
 * false, so a reader of this object must tell an unset id from a real one by the value 0.
 */
package quadaza.com.globalutilities.mobile.model;

/**
 * @description Accepts parameters like truck/trailer report ids, truck/trailer ids and the pre-inspection flag related
 *              to vehicle inspection search criteria.
 *
 */
public class VehicleInspectionSearchCriteria {
    private int truckReportId;
    private int trailerReportId;
    private int truckId;
    private int trailerId;
    private boolean isPreInspection;

    public VehicleInspectionSearchCriteria() {
    }

    /**
     * Leaves truckId, trailerId and isPreInspection at 0, 0 and false.
     */
    public VehicleInspectionSearchCriteria(int truckReportId, int trailerReportId) {
        this.truckReportId = truckReportId;
        this.trailerReportId = trailerReportId;
    }

    /**
     * The flag comes first here, unlike the field order. Both report ids stay 0.
     */
    public VehicleInspectionSearchCriteria(boolean isPreInspection, int truckId, int trailerId) {
        this.truckId = truckId;
        this.trailerId = trailerId;
        this.isPreInspection = isPreInspection;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public boolean isPreInspection() {
        return isPreInspection;
    }

    public void setPreInspection(boolean isPreInspection) {
        this.isPreInspection = isPreInspection;
    }

    public int getTrailerReportId() {
        return trailerReportId;
    }

    public void setTrailerReportId(int trailerReportId) {
        this.trailerReportId = trailerReportId;
    }

    public int getTruckReportId() {
        return truckReportId;
    }

    public void setTruckReportId(int truckReportId) {
        this.truckReportId = truckReportId;
    }

}
