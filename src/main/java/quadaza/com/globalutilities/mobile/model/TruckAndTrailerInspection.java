/*
 * Holds a truck inspection and a trailer inspection as one pair. Build it with both references at
 * once, or empty and set each later. Either side may stay null.
 */
package quadaza.com.globalutilities.mobile.model;

public class TruckAndTrailerInspection {
	private VehicleInspection truckInspection;
	private VehicleInspection trailerInspection;		
	public TruckAndTrailerInspection(){}
	/**
	 * Stores the given references as they are. Later changes to either VehicleInspection object
	 * show through this pair.
	 */
	public TruckAndTrailerInspection(VehicleInspection truckInspection, VehicleInspection trailerInspection) {
		super();
		this.truckInspection = truckInspection;
		this.trailerInspection = trailerInspection;
	} 
	public VehicleInspection getTruckInspection() {
		return truckInspection;
	}
	public void setTruckInspection(VehicleInspection truckInspection) {
		this.truckInspection = truckInspection;
	}
	public VehicleInspection getTrailerInspection() {
		return trailerInspection;
	}
	public void setTrailerInspection(VehicleInspection trailerInspection) {
		this.trailerInspection = trailerInspection;
	}
}
