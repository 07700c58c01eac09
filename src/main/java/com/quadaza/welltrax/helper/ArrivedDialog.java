package com.quadaza.welltrax.helper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.DynamicDropOff;
import com.quadaza.welltrax.dynamicfields.DynamicPickUp;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.utility.GeoFence;
import com.quadaza.welltrax.utility.Utils;

import java.util.Date;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Asks the driver to confirm arrival, opened by Direction's Arrived button or by a geofence entry
 * ("autoTriggered"). At a stop of the ongoing load, confirming records the arrival and opens the
 * pick-up or drop-off ticket of that stop. At the final destination ("isDriveToFinalDestination")
 * it ends the drive and opens the shift submit.
 */
@AndroidEntryPoint
public class ArrivedDialog extends Hilt_ArrivedDialog {

    /**
     * True from creation to destruction, so a second dialog is not opened and Direction closes
     * itself once the ticket covers it.
     */
    public static boolean arrivedDialogIsActive = false;

    @Inject
    LocationRepository locationRepository;

    private boolean isDriveToFinalDestination;
    private Schedule schedule;
    private ScheduleEntry scheduleEntry;
    private int ongoingEntryIndex = -1;
    private int ongoingLocationIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrivedDialogIsActive = true;
        setContentView(R.layout.arriveddialog);
        setFinishOnTouchOutside(false);

        Bundle extras = getIntent().getExtras();
        boolean autoTriggered = extras != null && extras.getBoolean("autoTriggered");
        isDriveToFinalDestination = extras != null && extras.getBoolean("isDriveToFinalDestination");

        if (!isDriveToFinalDestination && !findOngoingStop()) {
            // A geofence entry does not say where it was; once every stop is done it is the final
            // destination, if one is set. Otherwise there is nothing to arrive at.
            isDriveToFinalDestination = !Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION));
            if (!isDriveToFinalDestination) {
                Utils.toastHandler("No ongoing stop to arrive at.", this);
                finish();
                return;
            }
        }
        String destination;
        if (isDriveToFinalDestination) {
            Contact finalDestination = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, Contact.class);
            destination = finalDestination != null ? finalDestination.getFullName() : "Destination";
        } else {
            ScheduleLocation location = scheduleEntry.getLocationList().get(ongoingLocationIndex);
            destination = location.getLocationType().toString().replace('_', ' ') + " " + location.getContact().getFullName();
        }
        ((TextView) findViewById(R.id.txt_arrivedDialog_message)).setText(
                (autoTriggered ? "You have reached " + destination + ".\n" : "") + "Arrived at " + destination + "?");
        findViewById(R.id.btn_arrivedDialog_confirm).setOnClickListener(v -> confirmArrival());
        findViewById(R.id.btn_arrivedDialog_cancel).setOnClickListener(v -> finish());
    }

    /**
     * The current stop is the first open location of the ongoing load, as Direction finds it.
     */
    private boolean findOngoingStop() {
        schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        ongoingEntryIndex = Utils.findOngoingScheduleEntryIndex(schedule);
        if (ongoingEntryIndex >= 0) {
            scheduleEntry = schedule.getEntryList().get(ongoingEntryIndex);
            ongoingLocationIndex = Utils.findOngoingScheduleLocationIndex(scheduleEntry);
        }
        // The closing marker of a finished load is not a stop of its own.
        return ongoingLocationIndex >= 0 && scheduleEntry.getLocationList().get(ongoingLocationIndex).getIsLocation();
    }

    private void confirmArrival() {
        GeoFence.removeGeoFence();
        if (isDriveToFinalDestination) {
            // The drive has ended; the summary no longer offers the final destination.
            SharedPref.putString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, "");
            startActivity(new Intent(this, ShiftSubmit.class));
            finish();
            return;
        }

        // A stop split over several tickets is listed once per split; all of them arrive together.
        ScheduleLocation current = scheduleEntry.getLocationList().get(ongoingLocationIndex);
        GeoCode geoCode = locationRepository.getLastKnowGeoCode();
        DateTime now = new DateTime(new Date());
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            if (location.getLocationId() == current.getLocationId() && location.getLocationType() == current.getLocationType()
                    && location.getIsLocation() && location.getStatus() == StatusTypeLocation.PENDING) {
                location.updateLocation(StatusTypeLocation.ARRIVED, now, geoCode,
                        location.getEntryPointDateTimeActual(), location.getEntryPointGeocodeActual(),
                        location.getDepartureDatetimeActual(), location.getArrivalDateTimeProjected(),
                        location.getDepartureDateTimeProjected(), scheduleEntry.getLoad().getBillOfLadingNumber());
                CommonActivity.saveTransaction(location, TransactionType.SCHEDULE_LOCATION_UPDATE);
            }
        }
        schedule.getEntryList().set(ongoingEntryIndex, scheduleEntry);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);

        startActivity(new Intent(this, SourceType.PICK_UP.equals(current.getLocationType()) ? DynamicPickUp.class : DynamicDropOff.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        arrivedDialogIsActive = false;
        super.onDestroy();
    }
}
