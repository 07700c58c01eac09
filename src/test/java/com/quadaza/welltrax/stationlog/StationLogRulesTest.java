/*
 * Robolectric tests of the station-log screens, driven through StationLogActivity (the menu) and
 * ContainerActivity (the form). setUp clears static fields these activities share and stores a
 * station-log setting and a driver in SharedPref. station() then writes the station JSON that
 * decides whether an open/close is due, and each test builds its screen only after that. The
 * looping tests rewrite the station before building each case's screen, so every case is judged on
 * its own settings alone. Some results are read back from static fields such as
 * ContainerActivity.stationLog, which outlive the activity that filled them.
 */
package com.quadaza.welltrax.stationlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.LogOutTimerUtil;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.StationLogTicket;

/** The rules the station-log screens rest on: when an open/close is due, and the inactivity logout. */
@RunWith(RobolectricTestRunner.class)
public class StationLogRulesTest {

    /**
     * Toast text the menu shows when Open/Close is refused; it is compared whole, so any change to
     * the wording breaks every blocked case.
     */
    private static final String BLOCKED = "Open/Close has been completed for day or is disable.";
    /**
     * The three stamps are taken once, when the class loads, in the MM/dd/yyyy and HH:mm:ss forms
     * the station JSON uses; YESTERDAY is exactly 86,400,000 ms (24 hours) before that moment.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
    private static final String YESTERDAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
    private static final String NOW = new SimpleDateFormat("HH:mm:ss").format(new Date());

    @Before
    public void setUp() {
        // Static fields survive from one test to the next in the same JVM, so the form list and
        // the picture, print and dialog flags are reset before any screen is built.
        CommonActivity.formLayoutList = new ArrayList<>();
        ContainerActivity.isShowPictures = false;
        ContainerActivity.isPrint = false;
        PendingTransLogoutDialog.dialogClosed = false;
        // Station logging is switched on, with the Pickup log type, for every test.
        SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG, true);
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE, "Pickup");
        // A member driver who is not third-party; the third-party test overwrites this object
        // after setUp has run.
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT,
                "{\"id\":501,\"userName\":\"station1\",\"firstName\":\"Gary\",\"lastName\":\"Gauger\",\"member\":true,\"is3rdParty\":false}");
        // Same id, 501, as the stored driver object above.
        SharedPref.putInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID, 501);
    }

    /** Station 3001 with the given open/close frequency (null: none), opened/closed daily at 00:00, last on lastDate. */
    private static void station(String frequency, String lastDate) {
        // The daily open/close time is 00:00 on YESTERDAY, so that time has already passed today.
        // With frequency null the openCloseFrequency key is left out altogether; with
        // "ONCE_PER_DAY" the settings end in ,"openCloseFrequency":"ONCE_PER_DAY"}.
        String settings = "{\"ticketLayoutId\":11,\"openCloseLayoutId\":12,\"openCloseDatetime\":{\"date\":\"" + YESTERDAY + "\",\"time\":\"00:00:00\"}"
                + (frequency == null ? "" : ",\"openCloseFrequency\":\"" + frequency + "\"") + "}";
        // With lastDate TODAY the last open/close reads today at NOW; with null no
        // lastOpenCloseDatetime key is written at all.
        String last = lastDate == null ? "" : ",\"lastOpenCloseDatetime\":{\"date\":\"" + lastDate + "\",\"time\":\"" + NOW + "\"}";
        // Overwrites the single stored station, so each call replaces whatever an earlier case
        // wrote.
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME,
                "{\"id\":3001,\"stationNumber\":\"ST-1\",\"stationName\":\"Ridge Station\",\"stationLogSettings\":" + settings + last + "}");
    }

    /** The station log screen of this intent, once its forms are built after their delay. */
    private static ContainerActivity form(Intent intent) {
        // setup() runs create, start and resume; the intent extras (type, isDirect, stationLog and
        // others) choose which form is shown.
        ContainerActivity form = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Robolectric's main looper is paused, so delayed posts run only when its clock is moved;
        // three seconds are advanced here before any view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return form;
    }

    private static StationLogActivity menu() {
        // The menu is built with isFirst false, and the resumed activity is returned.
        return Robolectric.buildActivity(StationLogActivity.class, new Intent().putExtra("isFirst", false)).setup().get();
    }

    /** The menu's Open/Close opens the form only when the station's frequency makes one due. */
    @Test
    public void menuOpensOpenCloseOnlyWhenOneIsDue() {
        // Each row holds the open/close frequency, the date of the last open/close, and whether
        // the menu "opens" the form or is "blocked".
        String[][] cases = {
                {null, null, "blocked"},
                {"NONE", null, "blocked"},
                {"EVERY_TICKET", TODAY, "opens"},
                {"ONCE_PER_DAY", TODAY, "blocked"},      // done today: the next one is tomorrow at 00:00
                {"ONCE_PER_DAY", YESTERDAY, "opens"},
        };
        for (String[] c : cases) {
            station(c[0], c[1]);
            // Cleared so the latest toast can only come from this case's click.
            ShadowToast.reset();
            StationLogActivity menu = menu();
            menu.findViewById(R.id.img_main_open_close).performClick();
            // Takes the next started intent off the shadow's queue; it is null when the click
            // started nothing.
            Intent started = shadowOf(menu).getNextStartedActivity();
            // Names the failing row in assertion messages, for example "NONE last null".
            String label = c[0] + " last " + c[1];
            if (c[2].equals("opens")) {
                // Opening means a ContainerActivity started with type "OpenClose".
                assertEquals(label, ContainerActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(label, "OpenClose", started.getStringExtra("type"));
            } else {
                // Blocked means no activity started and the BLOCKED toast was shown instead.
                assertNull(label, started);
                assertEquals(label, BLOCKED, ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Once a day, with the last open/close yesterday, today's open/close (past the 00:00 time) is dated today. */
    @Test
    public void onceADayOpenCloseIsDatedTodayAfterTheDaysTime() {
        station("ONCE_PER_DAY", YESTERDAY);
        // A direct OpenClose form; its station date field is read once the form is built.
        ContainerActivity form = form(new Intent().putExtra("type", "OpenClose").putExtra("isDirect", true));
        // With the last open/close yesterday and today's 00:00 already past, the expected date is
        // TODAY, not YESTERDAY.
        assertEquals(TODAY, ((TextView) form.findViewById(R.id.ed_station_date)).getText().toString());
    }

    /** Printed and signed twice, then submitted, the open/close leaves one driver signature on the log's ticket. */
    @Test
    public void openClosePrintedTwiceLeavesOneDriverSignatureOnTheTicket() {
        // EVERY_TICKET with no last open/close, so an open/close is due for this log.
        station("EVERY_TICKET", null);
        // The log handed to the form starts with an empty ticket, so any attachment found
        // afterwards came from this run.
        StationLog log = new StationLog();
        log.setTicket(new StationLogTicket());
        ContainerActivity form = form(new Intent().putExtra("type", "OpenClose").putExtra("stationLog", log));
        // Two rounds of print, sign and close; each Print opens a fresh signature dialog.
        for (int i = 0; i < 2; i++) {
            form.findViewById(R.id.btn_print).performClick();
            // The dialog that Print has just opened; a stroke is drawn on its signature pad before
            // it is closed.
            Dialog sign = ShadowDialog.getLatestDialog();
            TestEnv.drawStroke(TestEnv.signaturePad(sign));
            sign.findViewById(R.id.btn_pickUp_cancel).performClick();
        }
        // Submit fills ContainerActivity.stationLog, which is read below.
        form.findViewById(R.id.btn_submit).performClick();
        // The second signing has to replace the first driver signature rather than add a second
        // one, so the count is 1, not 2.
        assertEquals(1, ContainerActivity.stationLog.getTicket().getAttachments().stream()
                .filter(a -> "DRIVER_SIGNATURE".equals(a.getDocument().getDocumentType())).count());
    }

    /** The ticket form submits the log by itself unless an open/close is due, which "Next" leads on to. */
    @Test
    public void ticketFormSubmitsAloneUnlessAnOpenCloseIsDue() {
        // Each row holds the frequency, the last open/close date, and the label btn_next must
        // show.
        String[][] cases = {
                {null, null, "Submit"},
                {"ONCE_PER_DAY", TODAY, "Submit"},
                {"ONCE_PER_DAY", YESTERDAY, "Next"},
        };
        for (String[] c : cases) {
            station(c[0], c[1]);
            // A non-direct ManualEntry form, whose Next button label depends on the station's
            // open/close state.
            ContainerActivity form = form(new Intent().putExtra("type", "ManualEntry").putExtra("isDirect", false));
            Button next = form.findViewById(R.id.btn_next);
            assertEquals(c[0] + " last " + c[1], c[2], next.getText().toString());
            // Print is visible exactly in the "Submit" rows and hidden in the "Next" row.
            assertEquals(c[2].equals("Submit"), form.findViewById(R.id.btn_print).getVisibility() == View.VISIBLE);
        }
    }

    /** Turned on the manual-entry form, and again on its pictures, the recreated screen builds the form again. */
    @Test
    public void manualEntryFormIsBuiltAgainWhenTheScreenIsRecreated() {
        station(null, null);
        // The controller is kept, not just the activity, so recreate() can be called on it later.
        ActivityController<ContainerActivity> form = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("type", "ManualEntry").putExtra("isDirect", false)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // recreate() destroys the activity and builds a new one, as on a configuration change;
        // form.get() afterwards returns the new instance.
        form.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The pictures keep the form in place, so the system's recreated one is what the user comes back to.
        form.get().findViewById(R.id.btn_picture_video).performClick();
        form.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The title on the last instance shows the ManualEntry form was built again after both
        // recreations.
        assertEquals("Manual Entry", ((TextView) form.get().findViewById(R.id.ticketdataTitle)).getText().toString());
    }

    /** A third-party driver who opens a found ticket without third-party data is shown the external fields that Submit requires. */
    @Test
    public void thirdPartyDriverIsShownExternalFieldsOnAFoundTicket() {
        station(null, null);
        // Replaces the setUp driver with one whose is3rdParty is true.
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT,
                "{\"id\":502,\"userName\":\"hauler1\",\"firstName\":\"Hal\",\"lastName\":\"Hauler\",\"member\":true,\"is3rdParty\":true}");
        // A found log carries only a ticket number and an empty ticket, so it has no third-party
        // data.
        StationLog found = new StationLog();
        found.setTicketNumber("TK-7001");
        found.setTicket(new StationLogTicket());
        // The found log is passed as stationLog, with isSearch true and isDirect false.
        ContainerActivity form = form(new Intent().putExtra("type", "TicketData").putExtra("isSearch", true).putExtra("isDirect", false).putExtra("stationLog", found));
        // Both external fields, BOL and trailer, must be shown to this driver.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tExtBol).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tExtTrailer).getVisibility());
    }

    /** A ticket saved with a drop-off chosen from the spinner carries that drop-off's federal/Indian number and country/state. */
    @Test
    public void ticketCarriesTheChosenLocationsFederalNumberAndState() {
        station(null, null);
        // A single drop-off, Gulf Station, with its own federal/Indian number and country/state,
        // and no pickups.
        SharedPref.putString(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_PICK_UP_DROP_OFF,
                "{\"pickups\":[],\"dropoffs\":[{\"id\":3002,\"stationNumber\":\"ST-2\",\"stationName\":\"Gulf Station\",\"fedOrIndianNumber\":\"FED-22\",\"countryAndState\":\"US-OK\"}]}");
        ContainerActivity form = form(new Intent().putExtra("type", "ManualEntry").putExtra("isDirect", false));
        ((TextView) form.findViewById(R.id.ed_bol)).setText("BOL-7001");
        ((TextView) form.findViewById(R.id.ed_confirmation_number)).setText("CN-7001");
        ((TextView) form.findViewById(R.id.ed_ticket)).setText("TK-7001");
        ((Spinner) form.findViewById(R.id.spPickupDropoffName)).setSelection(1);
        // Next saves the ticket into ContainerActivity.stationLog.
        form.findViewById(R.id.btn_next).performClick();
        // Both values must come from the chosen drop-off's record.
        assertEquals("FED-22", ContainerActivity.stationLog.getTicket().getFedOrIndianPickupNumber());
        assertEquals("US-OK", ContainerActivity.stationLog.getTicket().getCountryAndState());
    }

    /** After 10 idle minutes the station user is signed out to Login, but only while the app is in the foreground. */
    @Test
    public void inactivityLogoutSignsOutOnlyInForeground() {
        station("EVERY_TICKET", null);
        StationLogActivity screen = menu();
        // A process entry for this app's package, with pid 1; only its importance changes between
        // the two checks.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(screen.getPackageName(), 1, null);
        // The first check runs with the app in the background and must not sign anyone out.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager manager = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow ActivityManager reports this list as the running processes.
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        // ForegroundCallable is an inner class of the LogOutTimerUtil singleton, hence the
        // qualified new; the menu screen is passed for both arguments.
        LogOutTimerUtil.getInstance().new ForegroundCallable(screen, screen).execute();
        // Half a second for the check to finish before asserting that nothing happened.
        TestEnv.settle(500);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The second check runs with the process marked foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        LogOutTimerUtil.getInstance().new ForegroundCallable(screen, screen).execute();
        // Waits up to five seconds for the screen to finish.
        assertTrue(TestEnv.waitFor(screen::isFinishing, 5000));
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Signing out leaves no stored driver object.
        assertTrue(Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT)));
    }
}
