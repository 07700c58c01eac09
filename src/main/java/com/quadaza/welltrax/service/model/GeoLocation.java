/*
 * Holds one position ping: coordinates, speed, bearing, timestamp and signal strength, plus
 * optional truck and trailer ids. Each constructor that takes an Android Location copies the
 * latitude and longitude into a GeoCode. It copies speed and bearing unchanged, and turns the fix
 * time in epoch milliseconds into a DateTime through Utils.fullDateTimeFromDate. The remaining
 * fields, including tabletGeoPingId, are only set through setters here.
 */
package com.quadaza.welltrax.service.model;

import android.location.Location;

import com.quadaza.welltrax.utility.Utils;

import java.util.Date;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.utils.DateTime;

public class GeoLocation {
    private int tabletGeoPingId;
    private int trailerId;
    private int truckId;
    private GeoCode geocode;
    private float speed;
    private float direction;
    private DateTime dateTime;
    private int networkSignal;

    public GeoLocation() {
    }

    /**
     * Leaves trailerId, truckId and tabletGeoPingId at zero.
     */
    public GeoLocation(Location loc, int networkSignal) {
        geocode = new GeoCode(loc.getLatitude(), loc.getLongitude());
        speed = loc.getSpeed();
        direction = loc.getBearing();
        dateTime = Utils.fullDateTimeFromDate(new java.util.Date(loc.getTime()));
        this.networkSignal = networkSignal;
    }

    /**
     * Same copy as the two-argument constructor, plus the vehicle ids. For example, a fix with
     * trailer 12 and truck 5 gives trailerId 12 and truckId 5.
     */
    public GeoLocation(Location loc, int networkSignal, int trailerId, int truckId) {
        geocode = new GeoCode(loc.getLatitude(), loc.getLongitude());
        speed = loc.getSpeed();
        direction = loc.getBearing();
        dateTime = Utils.fullDateTimeFromDate(new java.util.Date(loc.getTime()));
        this.networkSignal = networkSignal;
        this.trailerId = trailerId;
        this.truckId = truckId;
    }

    /**
     * Leaves networkSignal at zero along with the ids, so a ping built here cannot be told apart
     * from one with a zero signal.
     */
    public GeoLocation(Location loc) {
        geocode = new GeoCode(loc.getLatitude(), loc.getLongitude());
        speed = loc.getSpeed();
        direction = loc.getBearing();
        dateTime = Utils.fullDateTimeFromDate(new java.util.Date(loc.getTime()));
    }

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
}
