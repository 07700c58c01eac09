/*
 * Lets any implementing type expose a username and a password as strings.
 */
package quadaza.com.globalutilities.station_log.model;

public interface Accountable {
    String getUsername();
    String getPassword();
}
