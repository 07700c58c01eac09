/*
 * Applies a server redirect. When asked to, it stores a new IP and port in the settings, saves the
 * server settings to the database, rebuilds the stored server URL and makes VolleyComnAPI reload
 * it. A single lazily created instance is shared through getInstance.
 */
package com.quadaza.welltrax.utility;

import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType.SettingType;
import com.quadaza.welltrax.service.VolleyComnAPI;

public class TransitionUtils {
  private static TransitionUtils instance;

  public static TransitionUtils getInstance() {
    if (instance == null) {
      instance = new TransitionUtils();
    }
    return instance;
  }

  public void redirectNewServerUrl(Boolean redirectUrl, String newServerUrl) {
    // When the server returns a new ip and port, write them to the server settings
    if (redirectUrl != null && redirectUrl) {
      // Null and false both skip all work.
      String ipport = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_IP) + ":" +
          SharedPref.getString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_PORT);
      // The IP and port are rewritten only when newServerUrl is non-empty and differs from the
      // stored "ip:port". The database write, URL rebuild and reload below still run whenever
      // redirectUrl is true, even if nothing changed.
      if (!Utils.isStringEmpty(newServerUrl) && !ipport.equals(newServerUrl)) {
        // "hostA:9090" gives IP "hostA" and port "9090"; "hostA" alone updates only the IP and
        // keeps the old port; anything after a second colon is ignored.
        String[] ipPortSplit = newServerUrl.split(":");
        String newServerIp = null;
        String newServerPort = null;
        if (ipPortSplit.length > 0) {
          newServerIp = ipPortSplit[0];
        }
        if (ipPortSplit.length > 1) {
          newServerPort = ipPortSplit[1];
        }
        if (!Utils.isStringEmpty(newServerIp)) {
          SharedPref.putString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_IP, newServerIp);
        }
        if (!Utils.isStringEmpty(newServerPort)) {
          SharedPref.putString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_PORT, newServerPort);
        }
      }
      // Runs after the settings are written, so both the database copy and getBaseUrlFromSetting
      // see the new IP and port.
      new DatabaseModifyDAO().insertServerSettingsIntoDatabase(false);
      SharedPref.putString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_URL,
          getBaseUrlFromSetting());
      VolleyComnAPI.getInstance().loadUrl();
    }
  }

  /**
   * Joins the stored IP, port and context root as "ip:port/root", with no scheme prefix.
   */
  private String getBaseUrlFromSetting() {
    String clientName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_IP);
    String serverName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_PORT);
    String serverPath = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SettingType.SERVER_CONTEXT_ROOT);

    return clientName + ":" + serverName + "/" + serverPath;
  }

}
