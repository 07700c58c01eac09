/*
 * Obtains one location fix and hands it to a caller-supplied LocationResult callback. getLocation
 * checks which providers are enabled, registers a listener for GPS when it is on or else for the
 * network provider, and starts a 20-second Timer. Whichever finishes first decides the result. A
 * listener's onLocationChanged cancels the timer and unregisters both listeners, while the timer's
 * GetLastLocation task unregisters them and falls back to last known fixes. All request state
 * lives in instance fields, so a second getLocation call overwrites locationResult and timer1.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class GetGeoCode {

    /**
     * Callback for the current request; set on each getLocation call and read by both listeners
     * and by the timer task.
     */
    LocationResult locationResult;
    Timer timer1;
    LocationManager lm;
    boolean gps_enabled = false;
    boolean network_enabled = false;
    TelephonyManager telephonyMan;
    /**
     * True when getDeviceId returns non-null; a SecurityException, as thrown when phone-state
     * permission is not granted, makes it false. When true, GetLastLocation never reads the
     * network provider's last known fix.
     */
    boolean isDevice4G;

    /**
     * Callback type; gotLocation can receive null when the timer fires and no last known fix is
     * found.
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    /**
     * Returns false when neither provider is enabled, and then no callback follows. Otherwise one
     * listener is registered with minTime 0 and minDistance 0, and GetLastLocation reports the
     * last known fix if no new one arrives within 20 seconds.
     */
    public boolean getLocation(Context context, LocationResult altlocResult) {
        locationResult = altlocResult;
        telephonyMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            isDevice4G = telephonyMan.getDeviceId()!=null;
        } catch (SecurityException e) {
            isDevice4G = false;
        }

        // Fetched on the first call and reused by later calls on the same instance.
        if (lm == null)
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // exceptions will be thrown if provider is not permitted.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Log.e("Welltrax", e.getMessage(), e);
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Log.e("Welltrax", e.getMessage(), e);
        }

        if (!gps_enabled && !network_enabled) {
            return false;
        }

        // Only one provider is listened to: GPS takes priority, and the network listener is
        // registered only when GPS is disabled.
        if (gps_enabled) {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                    locationListenerGps);
        } else if (network_enabled) {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                    locationListenerNetwork);
        }
        // A new Timer is created on each call; the listeners cancel it, so the 20000 ms fallback
        // runs only if no fix arrives first.
        timer1 = new Timer();
        timer1.schedule(new GetLastLocation(), 20000);

        return true;
    }

    /**
     * Both listeners are removed and the fallback timer cancelled before the result is delivered,
     * so a request reports at most one fix.
     */
    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer1.cancel();
            lm.removeUpdates(this);
            lm.removeUpdates(locationListenerNetwork);
            locationResult.gotLocation(location);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    LocationListener locationListenerNetwork = new LocationListener() {
        // Works like the GPS listener, except the callback is delivered before the updates are
        // removed.
        public void onLocationChanged(Location location) {
            timer1.cancel();
            locationResult.gotLocation(location);
            lm.removeUpdates(this);
            lm.removeUpdates(locationListenerGps);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Runs on the Timer's background thread, so gotLocation is called from that thread and not
     * from the thread that called getLocation.
     */
    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            lm.removeUpdates(locationListenerGps);
            lm.removeUpdates(locationListenerNetwork);

            Location net_loc = null, gps_loc = null;
            if (gps_enabled) {
                gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network fix is read only when isDevice4G is false, a GPS last fix was already
            // found and the network provider is enabled; with no GPS last fix, net_loc stays null.
            if (!isDevice4G) {
                if (gps_loc != null && network_enabled) {
                    net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            // if there are both values use the latest one
            if (gps_loc != null && net_loc != null) {
                // Compares fix times in milliseconds and keeps the newer one; on a tie, for
                // example both 1000, the network fix is reported.
                if (gps_loc.getTime() > net_loc.getTime())
                    locationResult.gotLocation(gps_loc);
                else
                    locationResult.gotLocation(net_loc);
                return;
            }

            if (gps_loc != null) {
                locationResult.gotLocation(gps_loc);
                return;
            }
            if (net_loc != null) {
                locationResult.gotLocation(net_loc);
                return;
            }
            // Reached when neither provider gave a fix, so the callback must accept null.
            locationResult.gotLocation(null);
        }
    }
}
