/*
 * Holds a postal address as plain serializable fields plus a GeoCode. Each getter returns the
 * stored reference and each setter replaces it with no check, so null, empty or malformed values
 * pass through unchanged.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;

/**
 * Postal address with its geocode; the base of Contact, ContactDTO and Company. Every field is
 * null until set.
 */
public class Address implements Serializable {

    /**
     * Up to three street lines; unused lines can simply stay null.
     */
    private String streetLine1;
    private String streetLine2;
    private String streetLine3;
    private String city;
    private String county;
    private String state;
    private String country;
    /**
     * The postal code is kept as two strings, the five-digit part and the four-digit extension, so
     * leading zeros, as in 01234, survive.
     */
    private String zip5;
    private String zip4;
    /**
     * Stored by reference: getGeocode hands out the same GeoCode, so changing its latitude changes
     * this address's geocode too.
     */
    private GeoCode geocode;

    public String getStreetLine1() {
        return streetLine1;
    }

    public void setStreetLine1(String streetLine1) {
        this.streetLine1 = streetLine1;
    }

    public String getStreetLine2() {
        return streetLine2;
    }

    public void setStreetLine2(String streetLine2) {
        this.streetLine2 = streetLine2;
    }

    public String getStreetLine3() {
        return streetLine3;
    }

    public void setStreetLine3(String streetLine3) {
        this.streetLine3 = streetLine3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZip5() {
        return zip5;
    }

    public void setZip5(String zip5) {
        this.zip5 = zip5;
    }

    public String getZip4() {
        return zip4;
    }

    public void setZip4(String zip4) {
        this.zip4 = zip4;
    }

    public GeoCode getGeocode() {
        return geocode;
    }

    /**
     * Null is accepted and clears the geocode.
     */
    public void setGeocode(GeoCode geocode) {
        this.geocode = geocode;
    }
}
