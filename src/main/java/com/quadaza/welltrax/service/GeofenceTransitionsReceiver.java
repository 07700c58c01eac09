/*
 * Handles geofence events on a worker thread and, on enter or exit, opens ArrivedDialog as an
 * automatically triggered prompt, unless it is already showing or one was opened less than
 * nextDisplayTimeMinutes ago. The last trigger time is static, so the throttle spans service
 * instances.
 */
package com.quadaza.welltrax.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.quadaza.welltrax.helper.ArrivedDialog;

import java.util.Date;

public class GeofenceTransitionsReceiver extends IntentService {
    private static Date geofenceTriggeredDate;
    int nextDisplayTimeMinutes = 3;

    public GeofenceTransitionsReceiver(String name) {
        super(name);
    }

    public GeofenceTransitionsReceiver() {
        super(null);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        GeofencingEvent geofenceEvent = GeofencingEvent.fromIntent(intent);

        if (geofenceEvent.hasError())
            return;
        else {
            int geofenceTransition = geofenceEvent.getGeofenceTransition();

            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                    geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                if (geofenceTriggeredDate == null)
                    geofenceTriggeredDate = new Date(0);
                if (!ArrivedDialog.arrivedDialogIsActive &&
                        new Date().getTime() - geofenceTriggeredDate.getTime() >= nextDisplayTimeMinutes * 60 * 1000) {
                    geofenceTriggeredDate = new Date();
                    // NEW_TASK is required to start an activity from a service context.
                    Intent startIntent = new Intent(getBaseContext(), ArrivedDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.putExtra("autoTriggered", true);
                    startActivity(startIntent);
                }
            }
        }
    }
}
