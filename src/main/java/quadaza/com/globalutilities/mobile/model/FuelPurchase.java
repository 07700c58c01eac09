/*
 * Holds one fuel purchase and fills itself from a JDBC row. build reads its own columns through a
 * key-to-column map, which a caller's prefix can rename. It builds the nested driver and
 * truck-trailer from the same row, each with its own fixed prefix. Setters are plain assignments
 * and build returns this, so a caller can write new FuelPurchase().build(rs).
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

public class FuelPurchase {
	private int purchaseId;
	private int tabletReferenceNo;
	private Driver driver;
	private TruckTrailer truckTrailer;
	private DateTime fuelPurchaseDate;
	private float odometer;
	private float totalGallons;
	private float fuelCost;
	private String state;
	/**
	 * Not filled by build; callers set it separately.
	 */
	private ArrayList<Document> documentList;

	public int getPurchaseId() {
		return purchaseId;
	}

	public void setPurchaseId(int purchaseId) {
		this.purchaseId = purchaseId;
	}

	public DateTime getFuelPurchaseDate() {
		return fuelPurchaseDate;
	}

	public void setFuelPurchaseDate(DateTime fuelPurchaseDate) {
		this.fuelPurchaseDate = fuelPurchaseDate;
	}

	public float getOdometer() {
		return odometer;
	}

	public void setOdometer(float odometer) {
		this.odometer = odometer;
	}

	public float getTotalGallons() {
		return totalGallons;
	}

	public void setTotalGallons(float totalGallons) {
		this.totalGallons = totalGallons;
	}

	public float getFuelCost() {
		return fuelCost;
	}

	public void setFuelCost(float fuelCost) {
		this.fuelCost = fuelCost;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public TruckTrailer getTruckTrailer() {
		return truckTrailer;
	}

	public void setTruckTrailer(TruckTrailer truckTrailer) {
		this.truckTrailer = truckTrailer;
	}

	public Driver getDriver() {
		return driver;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public int getTabletReferenceNo() {
		return tabletReferenceNo;
	}

	public void setTabletReferenceNo(int tabletReferenceNo) {
		this.tabletReferenceNo = tabletReferenceNo;
	}

	public ArrayList<Document> getDocumentList() {
		return documentList;
	}

	public void setDocumentList(ArrayList<Document> documentList) {
		this.documentList = documentList;
	}

	/**
	 * Keys are the logical names that build looks up, and values are the column labels before any
	 * prefix, so renaming a column means changing only the value.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> dbColumnName = new HashMap<>();
		dbColumnName.put("PURCHASE_ID", "PURCHASE_ID");
		dbColumnName.put("DRIVER_ID", "DRIVER_ID");
		dbColumnName.put("TRUCK_TRAILER_ID", "TRUCK_TRAILER_ID");
		dbColumnName.put("ODOMETER", "ODOMETER");
		dbColumnName.put("GALLONS_TOTAL", "GALLONS_TOTAL");
		dbColumnName.put("FUEL_COST", "FUEL_COST");
		dbColumnName.put("STATE", "STATE");
		dbColumnName.put("PURCHASE_DATE", "PURCHASE_DATE");
		dbColumnName.put("TABLET_REFERENCE_NO", "TABLET_REFERENCE_NO");
		return dbColumnName;
	}

	public FuelPurchase build(ResultSet rs, String... dbColumnPrefix) throws SQLException {
		HashMap<String, String> dbColumnName = dbColumns();
		String prefix = "";
		// Only the first prefix argument is used, and a null or empty one is ignored, which leaves
		// the plain labels.
		if (dbColumnPrefix.length > 0 && !CommonUtils.isStringEmpty(dbColumnPrefix[0])) {
			prefix = dbColumnPrefix[0];
		}
		if (prefix.length() > 0) {
			// CommonUtils.prefixDbColumns decides how the prefix is joined to each label.
			dbColumnName = CommonUtils.prefixDbColumns(dbColumnName, prefix);
		}
		// Per JDBC, getInt and getFloat return 0 for SQL NULL, so missing numbers read as zero.
		this.setPurchaseId(rs.getInt(dbColumnName.get("PURCHASE_ID")));
		// The nested objects ignore this call's prefix and always use DRIVER and TRUCK_TRAILER, so
		// the same row must carry their columns under those prefixes.
		this.setDriver(new Driver().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "DRIVER"));
		this.setTruckTrailer(new TruckTrailer().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "TRUCK_TRAILER"));
		this.setOdometer(rs.getFloat(dbColumnName.get("ODOMETER")));
		this.setTotalGallons(rs.getFloat(dbColumnName.get("GALLONS_TOTAL")));
		this.setFuelCost(rs.getFloat(dbColumnName.get("FUEL_COST")));
		this.setState(rs.getString(dbColumnName.get("STATE")));
		this.setFuelPurchaseDate(new DateTime(rs.getTimestamp(dbColumnName.get("PURCHASE_DATE"))));
		this.setTabletReferenceNo(rs.getInt(dbColumnName.get("TABLET_REFERENCE_NO")));
		return this;
	}
}
