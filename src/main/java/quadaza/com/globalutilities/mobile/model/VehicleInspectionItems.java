/*
 * Carries the two lists of CodeTypes items for a truck and a trailer side by side. The
 * two-argument constructor routes through the setters, so both paths store the lists in the same
 * way. Both lists are kept by reference and may be null.
 */
package quadaza.com.globalutilities.mobile.model;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.CodeTypes;

public class VehicleInspectionItems {
	private ArrayList<CodeTypes> truckInspectionItems;
	private ArrayList<CodeTypes> trailerInspectionItems;
	
	public VehicleInspectionItems() {}
	/**
	 * Either argument may be null. It is stored as given, with no copy.
	 */
	public VehicleInspectionItems(ArrayList<CodeTypes> truckInspectionItems, ArrayList<CodeTypes> trailerInspectionItems) {
		setTruckInspectionItems(truckInspectionItems);
		setTrailerInspectionItems(trailerInspectionItems);		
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
	public void setTrailerInspectionItems(
			ArrayList<CodeTypes> trailerInspectionItems) {
		this.trailerInspectionItems = trailerInspectionItems;
	}
	
}
