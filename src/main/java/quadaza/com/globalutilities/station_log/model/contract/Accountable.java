/*
 * Exposes a username, password and org through read-only getters.
 */
package quadaza.com.globalutilities.station_log.model.contract;

public interface Accountable {
    String getUsername();

    String getPassword();

    String getOrg();
}
