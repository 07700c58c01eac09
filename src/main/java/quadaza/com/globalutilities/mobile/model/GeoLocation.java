/*
 * Records one position report: its time, coordinates, speed, heading, network signal, and the
 * truck and trailer it came from. build fills these from a JDBC row through a fixed key-to-column
 * map. It takes no prefix, so the row must use the plain column names. toString shows only the
 * coordinates.
 */
package quadaza.com.globalutilities.mobile.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.utils.DateTime;

public class GeoLocation implements Serializable {
	/**
	 * Keeps serialized instances readable across builds as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 8606779220702242966L;
	private DateTime dateTime;
	private GeoCode geocode;
	private float speed;
	private float direction;
	private int networkSignal;
	/**
	 * Not read by build; set it directly.
	 */
	private int tabletGeoPingId;
	private int truckId;
	private int trailerId;

	public DateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(DateTime dateTime) {
		this.dateTime = dateTime;
	}

	public GeoCode getGeocode() {
		return geocode;
	}

	public void setGeocode(GeoCode geocode) {
		this.geocode = geocode;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getDirection() {
		return direction;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public int getNetworkSignal() {
		return networkSignal;
	}

	public void setNetworkSignal(int networkSignal) {
		this.networkSignal = networkSignal;
	}

	public int getTabletGeoPingId() {
		return tabletGeoPingId;
	}

	public void setTabletGeoPingId(int tabletGeoPingId) {
		this.tabletGeoPingId = tabletGeoPingId;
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

	private HashMap<String, String> dbColumns() {
		HashMap<String, String> dbColumnName = new HashMap<>();
		dbColumnName.put("DATE_TIME", "DATE_TIME");
		dbColumnName.put("LATITUDE", "LATITUDE");
		dbColumnName.put("LONGITUDE", "LONGITUDE");
		dbColumnName.put("SPEED", "SPEED");
		dbColumnName.put("DIRECTION", "DIRECTION");
		dbColumnName.put("NETWORK_SIGNAL", "NETWORK_SIGNAL");
		dbColumnName.put("TRUCK_ID", "TRUCK_ID");
		dbColumnName.put("TRAILER_ID", "TRAILER_ID");
		return dbColumnName;
	}

	public GeoLocation build(ResultSet rs) throws SQLException {
		HashMap<String, String> dbColumnName = dbColumns();
		this.setDateTime(new DateTime(rs.getTimestamp(dbColumnName.get("DATE_TIME"))));
		// Latitude and longitude are read as doubles and wrapped in a new GeoCode, which replaces
		// any earlier one.
		this.setGeocode(new GeoCode(rs.getDouble(dbColumnName.get("LATITUDE")), rs.getDouble(dbColumnName.get("LONGITUDE"))));
		this.setSpeed(rs.getFloat(dbColumnName.get("SPEED")));
		this.setDirection(rs.getFloat(dbColumnName.get("DIRECTION")));
		this.setNetworkSignal(rs.getInt(dbColumnName.get("NETWORK_SIGNAL")));
		// Per JDBC, a NULL truck or trailer id reads as 0.
		this.setTruckId(rs.getInt(dbColumnName.get("TRUCK_ID")));
		this.setTrailerId(rs.getInt(dbColumnName.get("TRAILER_ID")));
		return this;
	}

	@Override
	public String toString() {
		// Returns the text "null" rather than a null reference when no geocode is set, so
		// concatenation and logging still get a string.
		return null == geocode ? "null" : geocode.toString();
	}
}
