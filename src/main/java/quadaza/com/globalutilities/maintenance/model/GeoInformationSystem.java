/*
 * Holds one row of geographic reference data (zip code, city, state, coordinates, time zone number
 * and a DST flag) and fills itself from the current row of a JDBC result set through build, which
 * maps its column keys through an optionally prefixed name map.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.utils.CommonUtils;

public class GeoInformationSystem {

	private String zipCode;
	private String state;
	private String city;
	private GeoCode geocode;
	/**
	 * Read with getInt, so a NULL TIMEZONE column gives 0.
	 */
	private int timeZone;
	private Boolean dstFlag;
	
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public GeoCode getGeocode() {
		return geocode;
	}
	public void setGeocode(GeoCode geocode) {
		this.geocode = geocode;
	}
	public int getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}
	public Boolean getDstFlag() {
		return dstFlag;
	}
	public void setDstFlag(Boolean dstFlag) {
		this.dstFlag = dstFlag;
	}
	
	/**
	 * Identity map of column keys to names, built fresh per call so build can apply a prefix
	 * without altering it for later calls.
	 */
	private HashMap<String, String> dbColumns(){
		HashMap<String, String> dbColumns = new HashMap<>();
		dbColumns.put("ZIP", "ZIP");
		dbColumns.put("CITY", "CITY");
		dbColumns.put("STATE", "STATE");
		dbColumns.put("LATITUDE", "LATITUDE");
		dbColumns.put("LONGITUDE", "LONGITUDE");
		dbColumns.put("TIMEZONE", "TIMEZONE");
		dbColumns.put("DST_FLAG", "DST_FLAG");
		return dbColumns;
	}
	/**
	 * Reads only the row the cursor is on; the caller must have advanced it. Only the first prefix
	 * is applied, and a null or empty one is ignored.
	 */
	public GeoInformationSystem build (ResultSet rsGeoInfoSystem, String... dbColumnPrefix) throws SQLException{
		HashMap<String, String> dbColumns = dbColumns();
		
		if(dbColumnPrefix.length> 0 && !CommonUtils.isStringEmpty(dbColumnPrefix[0])){
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, dbColumnPrefix[0]);
		}
		
		this.setCity(CommonUtils.trim(rsGeoInfoSystem.getString(dbColumns.get("CITY"))));
		this.setState(CommonUtils.trim(rsGeoInfoSystem.getString(dbColumns.get("STATE"))));
		this.setZipCode(CommonUtils.trim(rsGeoInfoSystem.getString(dbColumns.get("ZIP"))));
		// NULL coordinates read as 0.0 through getDouble, so a GeoCode is always created.
		this.setGeocode(new GeoCode(rsGeoInfoSystem.getDouble(dbColumns.get("LATITUDE")),rsGeoInfoSystem.getDouble(dbColumns.get("LONGITUDE"))));
		this.setTimeZone(rsGeoInfoSystem.getInt(dbColumns.get("TIMEZONE")));
		// A NULL DST_FLAG reads as false, not null.
		this.setDstFlag(rsGeoInfoSystem.getBoolean(dbColumns.get("DST_FLAG")));
		
		return this;
	}
}
