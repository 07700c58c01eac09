/*
 * Carries an org value and a station log token as a mutable bean with a no-argument constructor;
 * both fields start null. Unlike the other result types here, it does not implement Serializable.
 */
package quadaza.com.globalutilities.station_log.model.result;

/**
 * Holds the organization and the station log token.
 */
public class StationLogUserLogoutDTO {

    private String stationLogToken;
    private String org;

    public StationLogUserLogoutDTO() {
    }

    public String getStationLogToken() {
        return stationLogToken;
    }

    public void setStationLogToken(String stationLogToken) {
        this.stationLogToken = stationLogToken;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }
}
