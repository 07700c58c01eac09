/*
 * Tests the station-log flow for a station user. It files a manual ticket with its open/close
 * entry, sends it to the stub server, and finds it again through Search BOL and the last-7-days
 * list. It also checks that the open/close form is built correctly when the screen is recreated
 * during its build delay. setUp resets static state in CommonActivity, ContainerActivity and
 * PendingTransLogoutDialog, because that state outlives a single test. stationLogMode must run
 * before sign-in so that the station-log settings are in place, and formAfterDelay advances the
 * main looper so the delayed form build runs.
 */
package com.quadaza.welltrax.stationlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;
import com.williamww.silkysignature.views.SignaturePad;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import stubserver.StubServer;

/** A station user's ticket and open/close, sent to the server and found again. */
@RunWith(RobolectricTestRunner.class)
public class StationLogJobTest {

    @Before
    public void setUp() throws Exception {
        // These statics hold signatures, form layouts and dialog flags. Without the reset, one
        // test's values would reach the next test.
        CommonActivity.signature = "";
        CommonActivity.witnessSignature = "";
        CommonActivity.formLayoutList = new ArrayList<>();
        ContainerActivity.driverHasSigned = false;
        ContainerActivity.isShowPictures = false;
        ContainerActivity.isPrint = false;
        PendingTransLogoutDialog.dialogClosed = false;
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** Settings' station-log mode, as Settings saves it: on, type Pickup, the server's station 3001. */
    private static void stationLogMode() {
        StationLogLocation[] stations = new StationLogLocation[1];
        // The station list is requested with the MD5 of TestEnv.ORG. The error callback does
        // nothing, so a failed request shows up as the timeout below.
        VolleyComnAPI.getInstance().getPICKUPDROPOFFType(Utils.md5(TestEnv.ORG), answer -> stations[0] = answer, error -> { });
        assertTrue(TestEnv.waitFor(() -> stations[0] != null, 10000));
        SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG, true);
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE, "Pickup");
        // The first pickup from the server's answer is stored as JSON, the form Settings saves.
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME,
                new Gson().toJson(stations[0].getPickups().get(0)));
    }

    @Test
    public void stationUserFilesTicketWithOpenCloseThenFindsItBySearchAndLast7Days() {
        stationLogMode();
        StationLogActivity menu = next(TestEnv.signInAtLogin("station1", "gauge-501"), StationLogActivity.class);
        // The menu is ready once isCompleted is true and two form layouts have loaded; the ticket
        // and open/close forms need both.
        assertTrue(TestEnv.waitFor(() -> menu.isCompleted && CommonActivity.formLayoutList.size() == 2, 15000));

        // Manual entry: the ticket, then (station 3001 opens/closes with every ticket) the open/close.
        menu.findViewById(R.id.img_main_manually_ticket).performClick();
        ContainerActivity container = next(menu, ContainerActivity.class);
        // The ticket form is built after a delay, so its fields exist only after this call.
        formAfterDelay();
        setText(container, R.id.ed_bol, "BOL-7001");
        setText(container, R.id.ed_confirmation_number, "CN-7001");
        setText(container, R.id.ed_ticket, "TK-7001");
        container.findViewById(R.id.spPickupDropoffName).performClick();
        // The dialog the spinner click opened is searched for a row containing "Gulf Station".
        pick(ShadowDialog.getLatestDialog(), "Gulf Station");
        TestEnv.firstEditText(container.findViewById(R.id.lDataLeft)).setText("120");
        Button next = container.findViewById(R.id.btn_next);
        // The button reads "Next" because the open/close form still follows the ticket.
        assertEquals("Next", next.getText().toString());
        next.performClick();
        formAfterDelay();
        assertTrue(container.currentFragment instanceof OpenCloseFragment);
        TestEnv.firstEditText(container.findViewById(R.id.lDataLeft)).setText("4500");
        // Print opens the signing dialog, and the stroke drawn there is the signature the submit
        // needs.
        container.findViewById(R.id.btn_print).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        TestEnv.drawStroke(TestEnv.signaturePad(sign));
        sign.findViewById(R.id.btn_pickUp_cancel).performClick();
        container.findViewById(R.id.btn_submit).performClick();

        // The wait ends once at least one STATION_LOG transaction has reached the stub server.
        assertTrue(TestEnv.sendUntil(container, () -> !logsSent().isEmpty(), 20000));
        JsonObject sent = logsSent().get(0);
        // The transaction is filed under driver id 501.
        assertEquals(501, sent.get("driverId").getAsInt());
        // data is a JSON string inside the JSON transaction, so it is parsed a second time.
        JsonObject log = JsonParser.parseString(sent.get("data").getAsString()).getAsJsonObject();
        assertEquals("BOL-7001", log.get("bolNumber").getAsString());
        assertEquals("Gulf Station", log.getAsJsonObject("ticket").get("stationName").getAsString());
        // openClose carries its own dynamicFields beside the ticket.
        assertNotNull(log.getAsJsonObject("openClose").get("dynamicFields"));

        // "Home screen", then Search BOL by the ticket number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StationLogActivity home = next(container, StationLogActivity.class);
        home.findViewById(R.id.img_main_search_bol).performClick();
        SearchBOLActivity search = next(home, SearchBOLActivity.class);
        ((EditText) search.findViewById(R.id.edt_ticket)).setText("TK-7001");
        search.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity on the next line returns
        // the same intent.
        assertTrue(TestEnv.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 10000));
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals("TicketData", found.getStringExtra("type"));
        assertEquals("BOL-7001", ((StationLog) found.getSerializableExtra("stationLog")).getBolNumber());

        // The last 7 days' tickets list it; its row opens the details.
        StationLogActivity home2 = Robolectric.buildActivity(StationLogActivity.class,
                new Intent().putExtra("isFirst", false)).setup().get();
        home2.findViewById(R.id.img_main_seven_last_ticket).performClick();
        Last7DaysTicketActivity last7 = next(home2, Last7DaysTicketActivity.class);
        ListView rows = last7.findViewById(R.id.list_ticket);
        // Two rows are expected in the last-7-days list, and the loop finds the one for Gulf
        // Station.
        assertTrue(TestEnv.waitFor(() -> rows.getAdapter() != null && rows.getCount() == 2, 10000));
        int position = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // getView is called with no convertView, so each row is built fresh from the adapter
            // without laying out the ListView.
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.ticket_pickup_dropoff_name)).getText().toString().equals("Gulf Station")) {
                position = i;
            }
        }
        // The last matching row wins if several match, and -1 means no row matched.
        assertTrue(position >= 0);
        rows.performItemClick(null, position, 0);
        ShowDetailsTicketDataActivity details = next(last7, ShowDetailsTicketDataActivity.class);
        // The details fill in asynchronously, so the first field is waited for before the rest are
        // read.
        assertTrue(TestEnv.waitFor(() -> text(details, R.id.ed_bol).equals("BOL-7001"), 10000));
        assertEquals("TK-7001", text(details, R.id.ed_ticket));
        assertEquals("Gulf Station", text(details, R.id.spPickupDropoffName));
    }

    /** Turned within the open/close form's delay, the screen builds the form once again, and the turned-away one's delay does nothing. */
    @Test
    public void openCloseFormIsBuiltWhenTheScreenIsTurnedWithinItsDelay() {
        stationLogMode();
        StationLogActivity menu = next(TestEnv.signInAtLogin("station1", "gauge-501"), StationLogActivity.class);
        assertTrue(TestEnv.waitFor(() -> menu.isCompleted && CommonActivity.formLayoutList.size() == 2, 15000));
        menu.findViewById(R.id.img_main_open_close).performClick();
        // The controller is kept so the activity can be recreated before its delayed build runs.
        ActivityController<ContainerActivity> form = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        form.recreate();
        formAfterDelay();
        // One child in lDataLeft rules out both an empty form and a duplicate set of fields.
        assertEquals(1, ((ViewGroup) form.get().findViewById(R.id.lDataLeft)).getChildCount());
    }

    /** The ticket and open/close forms are built after a delay on the main thread. */
    private static void formAfterDelay() {
        // idleFor moves the main looper's clock forward three seconds and runs every task due in
        // that window, which includes the delayed form build.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestEnv.settle(100);
    }

    private static void setText(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The first item whose toString contains the text is clicked, so a partial match is enough. If
     * none matches, an AssertionError names the text.
     */
    private static void pick(Dialog searchable, String text) {
        // If the dialog has no ListView, findList gives null and the loop throws.
        ListView list = findList(searchable.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(text)) {
                // The position is also passed as the row id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Consumes the next started intent, asserts its target class, and builds that activity through
     * setup.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Keeps only the stub server's STATION_LOG transactions, in the order the server returns them.
     */
    private static List<JsonObject> logsSent() {
        return StubServer.transactions().stream()
                .filter(t -> "STATION_LOG".equals(t.get("transactionType").getAsString()))
                .collect(Collectors.toList());
    }
}
