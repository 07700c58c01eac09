/*
 * Registers a single entry geofence around a trip's ending location through the Google Play
 * services GoogleApiClient. All state is static, so every GeoFence instance shares one client, one
 * pending intent and one queued request. When the client is missing or not yet connected, the
 * location is stored and onConnected replays instantiateGeofence once connected. The static
 * context must be set before the first call, and endingGeoCode must be non-null.
 */
package com.quadaza.welltrax.utility;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.GeofenceTransitionsReceiver;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.GeoCode;

public class GeoFence implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {

    /**
     * Static fields shared across instances; a new instantiateGeofence call replaces the previous
     * fence and pending intent.
     */
    private static List<Geofence> geofence;
    public static PendingIntent geofencePendingIntent;
    public static GoogleApiClient googleApiClient;
    public static Context context;
    private static String endLocationName;
    private static GeoCode endGeoCode;

    /**
     * connect() returns before the connection completes; onConnected or onConnectionFailed reports
     * the outcome later through this object.
     */
    public void initializeGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(context).addApi(
                LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    public void instantiateGeofence(String endingLocationName, GeoCode endingGeoCode) {

        if (geofencePendingIntent != null) {
            // If geofence pending intent exists, first remove it
            removeGeoFence();
        }

        // In case the googleApiClient is null, store the coordinates and initialize client.
        if (googleApiClient == null) {
            // The first call only starts the connection. The fence is added when onConnected calls
            // this method again with the stored values.
            endLocationName = endingLocationName;
            endGeoCode = endingGeoCode;
            initializeGoogleApiClient();
        } else {
            // Google client has been initialized
            float geofenceRadius = 76f;
            // The radius starts at 76 meters. A positive company radius such as 200 replaces it
            // with 200f, while zero, a negative value or no stored company keeps 76.
            Company company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY,
                    Company.class);
            if(company != null && company.getGeoFenceAutoArrivalRadiusMeters() > 0) {
                // Set the radius to the geofence radius required by Company
                geofenceRadius = (float) company.getGeoFenceAutoArrivalRadiusMeters();
                Log.i("Welltrax", "Geofence radius set to " + geofenceRadius + " meters.");
            } else {
                // The default geofence radius is used when the Company has no positive geofence radius
                Log.i("Welltrax", "Defaulting to 150 meter geofence radius");
            }

            if(endingLocationName == null) {
                // If ending location name is unknown, assign it a temporary name
                endingLocationName = "Destination";
            }
            // A new one-element list is built each time, so only the latest destination is
            // registered.
            geofence = new ArrayList<>();
            geofence.add(new Geofence.Builder()
                    .setRequestId(endingLocationName)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .setCircularRegion(endingGeoCode.getLatitude(), endingGeoCode.getLongitude(), geofenceRadius)
                    // Expiration time has been set to 24 hours from now
                    .setExpirationDuration(86400000)
                    .build());

            Intent intent = new Intent(context, GeofenceTransitionsReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls get the same
            // PendingIntent with its extras updated. It starts GeofenceTransitionsReceiver as a
            // service when the fence is entered.
            geofencePendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Adding immediately clears the queued values, so a later onConnected does not
            // register the fence a second time.
            if (googleApiClient.isConnected()) {
                LocationServices.GeofencingApi.addGeofences(googleApiClient, geofence, geofencePendingIntent).setResultCallback(this);
                GeoFence.endLocationName = null;
                GeoFence.endGeoCode = null;
            } else {
                // Client not yet connected, store the coordinates for onConnected
                GeoFence.endLocationName = endingLocationName;
                GeoFence.endGeoCode = endingGeoCode;
            }
        }

    }

    /**
     * The fence is removed through the API only while the client is connected. The pending intent
     * is cancelled and cleared in every case, so a later instantiateGeofence starts from nothing.
     */
    public static void removeGeoFence() {
        if (geofencePendingIntent != null && LocationServices.GeofencingApi != null
                && googleApiClient.isConnected()) {
            LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofencePendingIntent);
        }
        if (geofencePendingIntent != null) {
            geofencePendingIntent.cancel();
        }
        geofencePendingIntent = null;
        Log.i("Welltrax", "GeoFence has been removed");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Reconnects at once on any failure and does not limit how many times this happens.
        Log.i("Welltrax", "GoogleApiClient onConnectionFailed " + connectionResult);
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i("Welltrax", "GoogleApiClient onConnected " + connectionHint);
        // Replays the request queued while the client was disconnected. Both values must be
        // present, so a null GeoCode stored earlier is never replayed.
        if(endLocationName != null && endGeoCode != null) {
            // If geofence data was stored, initialize geofence
            instantiateGeofence(endLocationName, endGeoCode);
            endLocationName = null;
            endGeoCode = null;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("Welltrax", "GoogleApiClient onConnectionSuspended " + i);
        googleApiClient.connect();
    }

    @Override
    public void onResult(Status arg0) {
        // Receives the status of addGeofences and only logs it; a failed registration is not
        // retried.
        Log.i("Welltrax", "GoogleApiClient onResult " + arg0);

    }

    public static void disconnectClient() {
        // Assumes initializeGoogleApiClient has already run, since the client is not checked for
        // null.
        if(googleApiClient.isConnected()) {
            // If the google client is connected, disconnect it
            googleApiClient.disconnect();
        }
    }

}
