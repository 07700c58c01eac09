/*
 * Runs as a foreground service that keeps an ongoing notification up, requests high-accuracy fused
 * location updates on the main looper, stores each fix through the location repository with the
 * current signal strength, and broadcasts the latest coordinates to this app's own package.
 * onCreate builds the notification, the request and the callback, onStartCommand subscribes, and
 * onDestroy removes the callback and stops the service once removal succeeds. currentLocation is
 * shared between the callback path and emitLatestLocation, which falls back to the repository's
 * last known geocode while no fix has arrived.
 */
package com.quadaza.welltrax.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.utility.LocationUtils;
import com.quadaza.welltrax.utility.Utils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.GeoCode;

@AndroidEntryPoint
public class ForegroundLocationService extends Hilt_ForegroundLocationService {
    /**
     * Broadcast action sent by emitLatestLocation; receivers read the GeoCode stored under
     * EXTRA_LATEST_GEOCODE.
     */
    public static final String LATEST_LOCATION = "com.quadaza.welltrax.service.latest_known_location";
    public static final String EXTRA_LATEST_GEOCODE = "com.quadaza.welltrax.service.latest_geocode";
    private static final int NOTIFICATION_ID = 9000;
    private static final String NOTIFICATION_CHANNEL_ID = "WELLTRAX_LOCATION_CHANNEL";
    private final String TAG = getClass().getSimpleName();
    protected FusedLocationProviderClient fusedLocationProviderClient;
    protected NotificationManager notificationManager;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Newest fix from the callback; it stays null until the first onLocationResult, and that null
     * drives the fallback in emitLatestLocation.
     */
    protected Location currentLocation;
    /**
     * Set by Hilt's generated injector, so it cannot be used before super.onCreate() has run.
     */
    @Inject LocationRepository locationRepository;

    @Override
    public void onCreate() {
        // The Hilt base class performs field injection here, so this must come before anything
        // that touches locationRepository.
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Promotes the service to the foreground straight away; currentLocation is still null at
        // this point, so the notification shows the service-is-running text rather than
        // coordinates.
        startMyService();
        setupLocationRequest();
        setupLocationCallback();
    }

    private void setupLocationRequest() {
        locationRequest = LocationRequest.create();
        // Updates are wanted about every 25 s, accepted as often as every 1 s, and may be batched
        // for up to 2 minutes before delivery.
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(25));
        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(1));
        locationRequest.setMaxWaitTime(TimeUnit.MINUTES.toMillis(2));
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void setupLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Runs on the main looper that subscribeToLocationChanges passes to the provider.
                processCurrentLocation(locationResult);
            }

            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                super.onLocationAvailability(availability);
                Log.d(TAG, availability.toString());
            }
        };
    }

    private void emitLatestLocation() {
        GeoCode latestKnownLocation = null;
        if (currentLocation == null)
            latestKnownLocation = locationRepository.getLastKnowGeoCode();
        else
            latestKnownLocation = new GeoCode(currentLocation.getLatitude(), currentLocation.getLongitude());
        Intent intent = new Intent(LATEST_LOCATION);
        // Restricting the intent to this package keeps the broadcast from reaching other apps.
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_LATEST_GEOCODE, latestKnownLocation);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    protected void processCurrentLocation(LocationResult location) {
        // With batching, one result can hold several fixes; only the newest is stored and
        // broadcast.
        currentLocation = location.getLastLocation();
        GeoLocation geoLocation = LocationUtils.mapLocation(currentLocation, true);
        int signalStrength = Utils.getSignalStrength(this);
        // The fix's own timestamp is stored, not the time it was processed.
        locationRepository.saveLocation(geoLocation, signalStrength, currentLocation.getTime());
        emitLatestLocation();
    }

    private void subscribeToLocationChanges() {
        // Returns without subscribing when neither fine nor coarse permission is granted, leaving
        // the service in the foreground with no updates; either permission alone is enough to
        // subscribe.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void unsubscribeFromLocationChanges() {
        try {
            // stopSelf is called only after the provider confirms removal; a failed removal is
            // only logged.
            Task<Void> removeLocationTask = fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            removeLocationTask.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Location callback removed");
                    stopSelf();
                } else {
                    Log.d(TAG, "Failed to remove location callback");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        subscribeToLocationChanges();
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then subscribes again.
        return START_STICKY;
    }

    private void startMyService() {
        // When no notification manager is available, startForeground is never called.
        if (notificationManager != null) {
            Log.d(TAG, "onStartCommand()");
            Notification notification = generateNotification(currentLocation);
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        unsubscribeFromLocationChanges();
    }

    protected Notification generateNotification(Location location) {
        // Shows coordinates formatted by the location_text resource when a location is given,
        // otherwise a generic running message.
        String txt = null;
        if (location != null)
            txt = getString(R.string.location_text,
                    location.getLatitude(), location.getLongitude());
        else
            txt = getString(R.string.location_service_is_running); // Last location not known yet

        String title = getString(R.string.app_name);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not duplicate it, so this can run on
            // every build.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(txt).setBigContentTitle(title);

        // Ongoing keeps the user from swiping the notification away while the service runs; public
        // visibility shows its text on the lock screen.
        return new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setStyle(bigTextStyle)
                .setContentTitle(title)
                .setContentText(txt)
                .setSmallIcon(R.drawable.welltrax_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build();
    }

}
