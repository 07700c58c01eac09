package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;

/**
 * A latitude/longitude pair. Both are boxed, so callers compare with equals(0d) or unbox with
 * doubleValue(). A coordinate read from a NULL column arrives as 0.0, which callers treat as
 * "not geocoded".
 */
public class GeoCode implements Serializable {

    private Double latitude;
    private Double longitude;

    public GeoCode() {
    }

    public GeoCode(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * "latitude,longitude", for example "31.5,-102.25".
     */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
