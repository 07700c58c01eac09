/*
 * Feeds geofence transitions to GeofenceTransitionsReceiver the way Play services delivers them,
 * running the intent service directly and reading the activity it starts from the application's
 * shadow. Two pieces of static state outlive a case, ArrivedDialog.arrivedDialogIsActive and the
 * receiver's private geofenceTriggeredDate, so both are reset before each case. The first case
 * stores a schedule with its first location complete, so the dialog message is built from it; the
 * second checks which transitions start nothing.
 */
package com.quadaza.welltrax.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.location.Geofence;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.helper.ArrivedDialog;
import com.quadaza.welltrax.preferences.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.schedule.model.Schedule;

/** A geofence transition delivered to the intent GeoFence arms opens ArrivedDialog. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    @Before
    public void setUp() {
        ArrivedDialog.arrivedDialogIsActive = false;
        // Each case starts as a new process would, with no transition shown yet.
        ReflectionHelpers.setStaticField(GeofenceTransitionsReceiver.class, "geofenceTriggeredDate", null);
    }

    @After
    public void tearDown() {
        ArrivedDialog.arrivedDialogIsActive = false;
        TestEnv.stopServer();
    }

    /** Play services' delivery of a transition (or of an error) to GeoFence's pending intent. */
    private static Intent transition(int transition, int errorCode) {
        // GeofencingEvent reads the transition and the error code from these extras; an error code
        // of -1 means no error.
        return new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("gms_error_code", errorCode);
    }

    private static Intent deliver(Intent intent) {
        // handleIntent runs the service's work synchronously on the test thread, so any activity
        // it starts is already recorded; null means none was started.
        Robolectric.buildIntentService(GeofenceTransitionsReceiver.class, intent).create().handleIntent();
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void enteringTheGeofenceOpensArrivedDialog() throws Exception {
        TestEnv.startServer();
        TestEnv.signInAs("jdoe", "haul-101");
        PersistentTransactionService.promptLoadChange = true;
        TestEnv.receiveSchedule();
        // The driver has started the first load (SummaryActivity completes its start) and drives on.
        Schedule schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        schedule.getEntryList().get(0).getLocationList().get(0).setStatus(StatusTypeLocation.COMPLETE);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
        // Drops the activities started during sign-in and schedule receipt, so deliver sees only
        // what the transition starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Intent started = deliver(transition(Geofence.GEOFENCE_TRANSITION_ENTER, -1));
        assertEquals(ArrivedDialog.class.getName(), started.getComponent().getClassName());
        // The dialog is started from a service context, which requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ArrivedDialog dialog = Robolectric.buildActivity(ArrivedDialog.class, started).setup().get();
        String message = ((TextView) dialog.findViewById(R.id.txt_arrivedDialog_message)).getText().toString();
        assertEquals("You have reached PICK UP Ridge Lease 1.\nArrived at PICK UP Ridge Lease 1?", message);
        // The dialog raises the flag when it is created, which blocks further dialogs while it is
        // open.
        assertTrue(ArrivedDialog.arrivedDialogIsActive);
    }

    @Test
    public void onlyEnterOrExitWithoutErrorOpensItAndNeverASecondOne() {
        // A DWELL transition starts nothing, and neither does an ENTER that carries error code
        // 1000.
        assertNull(deliver(transition(Geofence.GEOFENCE_TRANSITION_DWELL, -1)));
        assertNull(deliver(transition(Geofence.GEOFENCE_TRANSITION_ENTER, 1000)));
        // While a dialog is marked active, even a valid ENTER starts nothing.
        ArrivedDialog.arrivedDialogIsActive = true;
        assertNull(deliver(transition(Geofence.GEOFENCE_TRANSITION_ENTER, -1)));
        ArrivedDialog.arrivedDialogIsActive = false;
        // A clean EXIT opens it, marked as triggered automatically.
        Intent started = deliver(transition(Geofence.GEOFENCE_TRANSITION_EXIT, -1));
        assertTrue(started.getBooleanExtra("autoTriggered", false));
        // Closed again, it stays closed for the next transitions of the following minutes.
        ArrivedDialog.arrivedDialogIsActive = false;
        // The first shown transition set geofenceTriggeredDate, which keeps this ENTER from
        // opening a second dialog; setUp clears it for the next case.
        assertNull(deliver(transition(Geofence.GEOFENCE_TRANSITION_ENTER, -1)));
    }
}
