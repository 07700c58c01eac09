/*
 * Runs the driver's work through the app's screens under Robolectric, against StubServer. Each
 * test first signs in at Login with a truck, trailer, odometer and location. It then walks home,
 * loads, run tickets, load changes or the rearrangement dialog. It checks what the server
 * received, read back by transaction type, or what the stored schedule in SharedPref holds.
 * Screens are built with show() and followed with next(). next() waits for the intent a screen
 * started, destroys the screens that finished and builds the next one. Every controller is
 * therefore kept in screens, in the order built.
 */
package com.quadaza.welltrax.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.TransactionConnectFixedDataDB;
import com.quadaza.welltrax.databinding.LoadvaluesBinding;
import com.quadaza.welltrax.dynamicfields.DynamicDropOff;
import com.quadaza.welltrax.dynamicfields.DynamicPickUp;
import com.quadaza.welltrax.helper.ArrivedDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.load.dialog.LoadRearrangeDialog;
import com.quadaza.welltrax.main.Direction;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentDownloadService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;

import java.io.File;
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

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import stubserver.StubServer;

/**
 * Home, loads, add and rearrange a load, directions: the driver signed in on the
 * Login screen with a truck and trailer, against the replacement server holding two loads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRunTest {

    /**
     * Controllers of every screen built in this test. next() destroys the ones that finished, and
     * tests pause or restart the last one to act as the driver leaving and coming back.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // As Settings leaves it after the server is saved.
        Welltrax.dataNeedsRefreshed = true;
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = false;
        ArrivedDialog.arrivedDialogIsActive = false;
        // The server is started before signing in and stopped in tearDown, so each test gets its
        // own.
        TestEnv.startServer();
        Login login = TestEnv.signInAtLogin("jdoe", "haul-101");
        // Waits up to ten seconds for the login form to be shown before its spinners and fields
        // are filled.
        assertTrue(TestEnv.waitFor(() -> login.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE, 10000));
        ((SearchableSpinner<?>) login.findViewById(R.id.sp_truck)).setSelection(2);
        ((SearchableSpinner<?>) login.findViewById(R.id.sp_trailer)).setSelection(2);
        ((EditText) login.findViewById(R.id.edittxt_login_odometer)).setText("160950");
        ((EditText) login.findViewById(R.id.edittxt_login_location)).setText("Midland, TX");
        // The sign-in only has to start some screen; the screen it starts is not followed.
        login.findViewById(R.id.btn_login_login).performClick();
        // The pre-trip inspection it opens is covered by ShiftStartTest; the tests go on from the screens below.
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    @Test
    public void homeRefreshesListsAndDownloadsFixedDataForTheAstmLookup() {
        // dataNeedsRefreshed, set in setUp, makes home refresh its lists, and the flag clears once
        // that is done.
        MainActivity home = show(MainActivity.class, new Intent());
        assertTrue(TestEnv.waitFor(() -> !Welltrax.dataNeedsRefreshed, 15000));
        // These lists are stored in SharedPref as strings, so each check is a text search for one
        // known entry.
        assertTrue(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE).contains("Sweet Crude"));
        assertTrue(SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST).contains("Tank too low"));
        assertTrue(SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.COMMODITIES).contains("Produced Water"));

        // The background download of the missing archive, from the configured server. One that an earlier test left is
        // replaced once its hash is compared off the main thread, so that download comes after the screen's other services.
        Intent[] download = new Intent[1];
        // Drains the services home started, one by one, until PersistentDownloadService's intent
        // appears. The array lets the lambda keep the intent it found.
        assertTrue(TestEnv.waitFor(() -> (download[0] = shadowOf(home).getNextStartedService()) != null
                && PersistentDownloadService.class.getName().equals(download[0].getComponent().getClassName()), 15000));
        // The URL is built from BASEURL_WELLTRAX, which must point at StubServer's host and port
        // for the download to reach it.
        assertEquals(VolleyComnAPI.BASEURL_WELLTRAX + "/tablet/database/", download[0].getStringExtra(PersistentDownloadService.FILE_URL));
        assertTrue(download[0].getStringExtra(PersistentDownloadService.FILE_URL).contains(StubServer.host() + ":" + StubServer.port()));

        // openLoads fetches FixedDataDB.db first, which the ASTM checks below need.
        LoadActivity loads = openLoads(home);
        assertNotNull(loads);
        TransactionConnectFixedDataDB astm = new TransactionConnectFixedDataDB();
        assertTrue(astm.checkFixedDataDb());
        // For gravity 35, the ASTM 6A factor is 1.0 at 60 and falls just below 1 at 80.
        assertEquals(1.0, astm.getValueFromASTM_6A(60, 35.0), 1e-9);
        double at80 = astm.getValueFromASTM_6A(80, 35.0);
        assertTrue(String.valueOf(at80), at80 > 0.98 && at80 < 1.0);
    }

    @Test
    public void bothLoadsListedAndOneDrivenThroughPickUpAndDropOffTickets() {
        // Loads are opened through home, as the driver would, which also fetches the fixed data.
        LoadActivity loads = openLoads(show(MainActivity.class, new Intent()));
        ListView list = loads.findViewById(R.id.list_load_loadList);
        // After the schedule is delivered, the list waits until it shows both loads.
        TestEnv.receiveSchedule();
        assertTrue(TestEnv.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        // Each row view is bound to read its load id, and the rows follow the schedule's order.
        assertEquals("BOL-5001", LoadvaluesBinding.bind(list.getAdapter().getView(0, null, list)).txtLoadValLoadId.getText().toString());
        assertEquals("BOL-5002", LoadvaluesBinding.bind(list.getAdapter().getView(1, null, list)).txtLoadValLoadId.getText().toString());

        // arrive() takes the first load through summary, directions and the arrival confirmation
        // to its pick-up ticket.
        DynamicPickUp pickUp = arrive(loads, DynamicPickUp.class);
        input(pickUp, "grossBarrels").setText("152.5");
        input(pickUp, "NOTES").setText("gauged cold");
        // The print dialog only has to appear; it is dismissed and Proceed is pressed.
        printAndProceed(pickUp);

        SummaryActivity summary = next(pickUp, SummaryActivity.class);
        // Two periods of the transaction service: the rows so far reach the server, then its
        // check hands back the schedule they changed.
        assertTrue(TestEnv.sendUntil(summary, () -> !sent("SCHEDULE_ENTRY_UPDATE").isEmpty(), 20000));
        TestEnv.tick();
        assertTrue(TestEnv.waitFor(TestEnv::answered, 15000));
        // After the pick-up, the direction screen's button points at the drop-off.
        summary.findViewById(R.id.btn_summary_proceedToDirection).performClick();
        Direction direction = next(summary, Direction.class);
        assertEquals("Arrived At Drop Off", ((TextView) direction.findViewById(R.id.btn_direction_arrived)).getText().toString());
        direction.findViewById(R.id.btn_direction_arrived).performClick();
        ArrivedDialog arrived = next(direction, ArrivedDialog.class);
        arrived.findViewById(R.id.btn_arrivedDialog_confirm).performClick();
        DynamicDropOff dropOff = next(arrived, DynamicDropOff.class);
        input(dropOff, "NET_BARRELS").setText("150.25");
        printAndProceed(dropOff);
        next(dropOff, SummaryActivity.class);

        // Several LOAD_UPDATE transactions can reach the server, so only the last one has to carry
        // COMPLETE.
        assertTrue(TestEnv.sendUntil(dropOff, () -> !sent("LOAD_UPDATE").isEmpty()
                && "COMPLETE".equals(sent("LOAD_UPDATE").get(sent("LOAD_UPDATE").size() - 1).get("status").getAsString()), 20000));
        // The first pick-up ticket carries the load id, the truck chosen at sign-in and each
        // field's value under its tag.
        JsonObject pickUpTicket = sent("DYNAMIC_PICKUP").get(0);
        assertEquals(5001, pickUpTicket.get("loadId").getAsInt());
        assertEquals("T-100", pickUpTicket.getAsJsonObject("truck").get("truckNumber").getAsString());
        assertEquals(152.5, value(pickUpTicket, "grossBarrels").get("numValue").getAsDouble(), 1e-9);
        assertEquals("gauged cold", value(pickUpTicket, "NOTES").get("stringValue").getAsString());
        // The split update uses the same ticket number as the ticket it belongs to.
        assertEquals(pickUpTicket.get("ticketNumber"), sent("TICKET_PICKUP_UPDATE_WITH_SPLIT").get(0).get("ticketNumber"));
        JsonObject dropOffTicket = sent("DYNAMIC_DROPOFF").get(0);
        assertEquals(2001, dropOffTicket.get("siteId").getAsInt());
        assertEquals(150.25, value(dropOffTicket, "NET_BARRELS").get("numValue").getAsDouble(), 1e-9);
        // This transaction's data is an array, so sentData is used, and the status is read from
        // its first element.
        assertEquals("COMPLETE", sentData("SCHEDULE_LOCATION_PICK_UP_UPDATE").get(0).getAsJsonArray().get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void pickUpIsRefusedWithGrossBarrelsEmptyOrAboveTheTrailer() {
        TestEnv.receiveSchedule();
        // Loads is shown directly, without home, so no fixed data download takes place.
        DynamicPickUp pickUp = arrive(show(LoadActivity.class, new Intent()), DynamicPickUp.class);
        input(pickUp, "NOTES").setText("gauged cold");
        // The refusal text doubles as the assertion message, so a failure shows what was refused.
        assertTrue(refusal(pickUp), refusal(pickUp).contains("Gross barrels is required."));

        // The trailer of the shift (TR-10) holds 200 barrels.
        input(pickUp, "grossBarrels").setText("250");
        // 250 is above the trailer's 200 barrels.
        String refused = refusal(pickUp);
        assertTrue(refused, refused.contains("Cannot exceed max value (200"));
    }

    @Test
    public void pickUpWhoseSiteIsNoLongerInTheLoadReturnsToTheLoads() {
        // The schedule is delivered first so that SharedPref holds one to edit.
        TestEnv.receiveSchedule();
        // Dispatch moved the load to another lease after the driver had started a ticket at this one.
        Schedule schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // Entry 0 gets a started pick-up ticket at site 1001 while its load's pick-up moves to
        // 1002. The ticket's site therefore no longer belongs to the load.
        ScheduleEntry entry = schedule.getEntryList().get(0);
        DynamicTicket started = new DynamicTicket("T-5001-1");
        started.setSiteId(1001);
        started.setAccount(new Account(1));
        started.getAccount().setPickUp(new PickUp(1001));
        entry.setDynamicLoad(new DynamicLoad(5001, "BOL-5001"));
        entry.getDynamicLoad().addPickUp(started);
        entry.getLoad().getPickUpList().get(0).setId(1002);
        // Written back so that the screens read the edited schedule.
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);

        DynamicPickUp pickUp = arrive(show(LoadActivity.class, new Intent()), DynamicPickUp.class);
        // The ticket screen finishes itself at once and starts Loads again.
        assertTrue(pickUp.isFinishing());
        next(pickUp, LoadActivity.class);
        // The started ticket is still stored under its number, not dropped.
        assertEquals("T-5001-1", SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class)
                .getEntryList().get(0).getDynamicLoad().getPickUpList().get(0).getTicketNumber());
    }

    @Test
    public void dropOffWhoseSiteIsNoLongerInTheLoadOpensAndKeepsOneTicket() {
        TestEnv.receiveSchedule();
        // The pick-up is done.
        Schedule schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // The start stop and the pick-up stop are marked complete, so the ongoing load's next stop
        // is the drop-off.
        schedule.getEntryList().get(0).getLocationList().get(0).setStatus(StatusTypeLocation.COMPLETE);
        schedule.getEntryList().get(0).getLocationList().get(1).setStatus(StatusTypeLocation.COMPLETE);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);

        LoadActivity loads = show(LoadActivity.class, new Intent());
        ListView list = loads.findViewById(R.id.list_load_loadList);
        // Tapping the first row opens its summary.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SummaryActivity summary = next(loads, SummaryActivity.class);
        summary.findViewById(R.id.btn_summary_proceedToDirection).performClick();
        Direction direction = next(summary, Direction.class);
        assertEquals("Arrived At Drop Off", ((TextView) direction.findViewById(R.id.btn_direction_arrived)).getText().toString());
        direction.findViewById(R.id.btn_direction_arrived).performClick();
        ArrivedDialog arrived = next(direction, ArrivedDialog.class);
        arrived.findViewById(R.id.btn_arrivedDialog_confirm).performClick();
        // Dispatch moved the load to another gate as the driver arrived.
        schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // next() builds the drop-off screen only after this edit, so the screen reads drop-off id
        // 2002 instead of the id the driver arrived at.
        schedule.getEntryList().get(0).getLoad().getDropOffList().get(0).setId(2002);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
        DynamicDropOff dropOff = next(arrived, DynamicDropOff.class);
        input(dropOff, "NET_BARRELS").setText("150.25");
        // The driver leaves the screen.
        screens.get(screens.size() - 1).pause().stop();
        assertEquals(1, SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class)
                .getEntryList().get(0).getDynamicLoad().getDropOffList().size());
    }

    @Test
    public void dropOffSplitRemovedTakesItsOwnStopAndKeepsThePickUp() throws Exception {
        TestEnv.receiveSchedule();
        // The pick-up is done, and dispatch split the drop-off in two at the same gate.
        Schedule schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        ScheduleEntry entry = schedule.getEntryList().get(0);
        entry.getLocationList().get(0).setStatus(StatusTypeLocation.COMPLETE);
        entry.getLocationList().get(1).setStatus(StatusTypeLocation.COMPLETE);
        // The first drop-off is added a second time, its stop is cloned into index 3 and a
        // matching segment is appended. The entry then holds five stops, two of them at one gate.
        entry.getLoad().getDropOffList().add(entry.getLoad().getDropOffList().get(0));
        entry.getLocationList().add(3, entry.getLocationList().get(2).clone());
        entry.getSegmentList().add(entry.getSegmentList().get(3));
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);

        DynamicDropOff dropOff = arrive(show(LoadActivity.class, new Intent()), DynamicDropOff.class);
        // The ticket shows itself as the first of two splits.
        assertEquals("1/2", ((TextView) dropOff.findViewById(R.id.textView_splitNumber)).getText().toString());
        dropOff.findViewById(R.id.removeSplit).performClick();
        // Confirms the removal in the dialog that opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        // start, pick-up, the one drop-off left and the closing stop
        List<Integer> stops = new ArrayList<>();
        SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class)
                .getEntryList().get(0).getLocationList().forEach(stop -> stops.add(stop.getLocationId()));
        // Five stops before the removal, four after, with the pick-up kept.
        assertEquals(List.of(1, 1001, 2001, 2001), stops);
    }

    @Test
    public void loadAddedAndModifiedByTheDriverReachesTheServer() {
        TestEnv.receiveSchedule();
        LoadActivity loads = show(LoadActivity.class, new Intent());
        // Opens the screen for a load the driver adds.
        loads.findViewById(R.id.btn_driver_added_load).performClick();
        DriverLoadModify modify = next(loads, DriverLoadModify.class);
        SpinnerAdvanced commodity = modify.findViewById(R.id.commodity_drop_down);
        // The account lists come from the server; then one row of pick-up and drop-off spinners.
        assertTrue(TestEnv.waitFor(() -> spinners(modify, R.id.load_drop_offs).size() == 3, 15000));
        // Position 1 is the first commodity offered.
        assertEquals("Crude Oil", commodity.getItemAtPosition(1).toString());
        pick(commodity, 1);
        fillAndSave(modify, "Extra load from Ridge");
        JsonArray entries = StubServer.schedule(101).getAsJsonArray("entryList");
        // The two loads received plus the one added.
        assertEquals(3, entries.size());
        // The added load's pick-up and drop-off are the first choices of their spinners, 1001 and
        // 2001.
        JsonObject added = entries.get(2).getAsJsonObject().getAsJsonObject("load");
        assertEquals(1001, added.getAsJsonArray("pickUpList").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2001, added.getAsJsonArray("dropOffList").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("Extra load from Ridge", entries.get(2).getAsJsonObject().get("modifiedNote").getAsString());
        // The app's stored schedule also holds the added entry.
        assertEquals(3, SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class).getEntryList().size());

        // A long press on the second load modifies it: one more pick-up and drop-off, in its own entry.
        DriverLoadModify modified = modifySecondLoad(loads);
        fillAndSave(modified, "Second pick-up at Ridge");
        entries = StubServer.schedule(101).getAsJsonArray("entryList");
        // Still three entries: modifying the second load changes its entry in place rather than
        // adding one.
        assertEquals(3, entries.size());
        assertEquals(5002, entries.get(1).getAsJsonObject().getAsJsonObject("load").get("id").getAsInt());
        assertEquals("Second pick-up at Ridge", entries.get(1).getAsJsonObject().get("modifiedNote").getAsString());
    }

    @Test
    public void loadModifiedWithASecondPickUpKeepsItsStopsInSequence() {
        TestEnv.receiveSchedule();
        LoadActivity loads = show(LoadActivity.class, new Intent());
        DriverLoadModify modified = modifySecondLoad(loads);
        // A second pick-up row is added before the spinners are filled, so fillAndSave fills both
        // rows.
        modified.findViewById(R.id.addPickUp).performClick();
        fillAndSave(modified, "Second pick-up at Ridge");
        // start, two pick-ups, drop-off and the closing stop, numbered 1 to 5
        JsonArray stops = StubServer.schedule(101).getAsJsonArray("entryList").get(1).getAsJsonObject().getAsJsonArray("locationList");
        List<Integer> sequence = new ArrayList<>();
        stops.forEach(stop -> sequence.add(stop.getAsJsonObject().get("sequenceNo").getAsInt()));
        // The stops are numbered without gaps after the added pick-up.
        assertEquals(List.of(1, 2, 3, 4, 5), sequence);
    }

    @Test
    public void loadModifiedKeepsOneSegmentPerStop() {
        TestEnv.receiveSchedule();
        LoadActivity loads = show(LoadActivity.class, new Intent());
        fillAndSave(modifySecondLoad(loads), "Same stops");
        // start, pick-up, drop-off and the closing stop: one segment ending at each
        JsonArray segments = StubServer.schedule(101).getAsJsonArray("entryList").get(1).getAsJsonObject().getAsJsonArray("segmentList");
        List<Integer> ends = new ArrayList<>();
        segments.forEach(segment -> ends.add(segment.getAsJsonObject().get("sequenceNoEndLocation").getAsInt()));
        // Each segment ends at one stop, in sequence.
        assertEquals(List.of(1, 2, 3, 4), ends);
    }

    @Test
    public void driverWithoutATerminalOpensTheRearrangementAndAnAddedLoadsRows() {
        TestEnv.receiveSchedule();
        Driver driver = SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        // A driver whose terminal is null. The test passes if both the rearrangement and the load
        // screen open and the spinners still fill.
        driver.setTerminal(null);
        SharedPref.putObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, driver);
        LoadActivity loads = show(LoadActivity.class, new Intent());
        openRearrangement(loads);
        loads.findViewById(R.id.btn_driver_added_load).performClick();
        DriverLoadModify modify = next(loads, DriverLoadModify.class);
        assertTrue(TestEnv.waitFor(() -> spinners(modify, R.id.load_drop_offs).size() == 3, 15000));
    }

    @Test
    public void rearrangementGoesOnWhenTheDriverComesBackToIt() {
        TestEnv.receiveSchedule();
        LoadActivity loads = show(LoadActivity.class, new Intent());
        DialogFragment dialog = openRearrangement(loads);

        // The driver switches to another app and back.
        screens.get(screens.size() - 1).pause().stop().restart().start().resume();
        // Gives work posted on resume time to run before the dialogs are checked.
        TestEnv.settle(200);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Any progress dialog still showing after the return fails the test.
            assertFalse("a spinner blocks the screen", shown instanceof ProgressDialog && shown.isShowing());
        }
        TextView countDown = dialog.requireView().findViewById(R.id.coundDown_TextView);
        String before = countDown.getText().toString();
        // Advancing the main looper by three seconds must change the countdown, so its timer runs
        // again after the return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, countDown.getText().toString());
    }

    @Test
    public void rearrangementReachesTheServer() {
        TestEnv.receiveSchedule();
        LoadActivity loads = show(LoadActivity.class, new Intent());
        DialogFragment dialog = openRearrangement(loads);
        RecyclerView rows = dialog.requireView().findViewById(R.id.list_load_loadList);
        // The second load's row, moved up.
        RecyclerView.ViewHolder second = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.btn_rearrange_up).performClick();
        ((EditText) dialog.requireView().findViewById(R.id.editTxt_loadChangeNotes)).setText("Urgent load first");
        dialog.requireView().findViewById(R.id.btn_load_rearrange_done).performClick();
        // Confirms the new order in the dialog that follows Done.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        // Waits until the server's first entry is load 5002.
        assertTrue(TestEnv.waitFor(() -> StubServer.schedule(101).getAsJsonArray("entryList").get(0).getAsJsonObject()
                .getAsJsonObject("load").get("id").getAsInt() == 5002, 15000));
        assertEquals(5001, StubServer.schedule(101).getAsJsonArray("entryList").get(1).getAsJsonObject().getAsJsonObject("load").get("id").getAsInt());
        // The note goes with the schedule, with the old and new order.
        JsonObject note = StubServer.schedule(101).getAsJsonObject("driver").getAsJsonObject("shift").getAsJsonArray("loadRearrangeNoteList").get(0).getAsJsonObject();
        assertEquals("Urgent load first", note.get("notes").getAsString());
        assertEquals(5001, note.getAsJsonArray("loadOrderOld").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(5002, note.getAsJsonArray("loadOrderNew").get(0).getAsJsonObject().get("id").getAsInt());
        // The app stores the new order on the server's answer.
        assertTrue(TestEnv.waitFor(() -> SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class)
                .getEntryList().get(0).getLoad().getId() == 5002, 15000));
    }

    @Test
    public void rearrangementCancelledLeavesNoLocalDatabaseOpen() {
        TestEnv.receiveSchedule();
        // A driver who may reroute, to the default drop-offs only: the changeable row reads them from the local store.
        Driver driver = SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        // With rerouting allowed and only default drop-offs shown, the changeable row reads the
        // local account data.
        driver.setDriverAllowedToRerouteDropOff(true);
        driver.setIsShowDefaultDropOffsOnly(true);
        SharedPref.putObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, driver);
        LoadActivity loads = show(LoadActivity.class, new Intent());
        // Open connections counted before the dialog; after the cancel the count must be the same.
        long open = openLocalData();
        DialogFragment dialog = openRearrangement(loads);
        dialog.requireView().findViewById(R.id.btn_load_rearrange_cancel).performClick();
        // The fragment is gone from the manager once the cancel has finished.
        assertTrue(TestEnv.waitFor(() -> loads.getSupportFragmentManager().findFragmentByTag("LoadRearrangeDialog") == null, 15000));
        assertEquals(open, openLocalData());
    }

    /** Rearrange tapped on Loads: the dialog, once it lists both loads. */
    private static DialogFragment openRearrangement(LoadActivity loads) {
        loads.findViewById(R.id.btn_load_rearrange).performClick();
        // Lets the fragment transaction run so the dialog can be found by its tag.
        TestEnv.settle(200);
        DialogFragment dialog = (DialogFragment) loads.getSupportFragmentManager().findFragmentByTag("LoadRearrangeDialog");
        RecyclerView rows = dialog.requireView().findViewById(R.id.list_load_loadList);
        // The dialog counts as open only once its adapter exists and lists both loads.
        assertTrue(TestEnv.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 15000));
        return dialog;
    }

    /** The local account databases open now: each lists its file once. */
    private static long openLocalData() {
        // SQLiteDebug lists open databases, and each connection to the file named LOCAL_DATA adds
        // one to the count.
        return SQLiteDebug.getDatabaseInfo().dbStats.stream().filter(db -> db.dbName.endsWith("/" + LoadRearrangeDialog.LOCAL_DATA)).count();
    }

    // ------------------------------------------------------------------ the screens

    /** Loads: FixedDataDB is fetched on the first tap (the download offered when it is missing). */
    private LoadActivity openLoads(MainActivity home) {
        // The file must be absent at first, so a test can call this only once.
        File fixedData = new File(Welltrax.DATABASE_PATH + "FixedDataDB.db");
        assertFalse(fixedData.exists());
        // The first tap, with the file missing, fetches it; the test waits up to fifteen seconds
        // for it to appear.
        home.findViewById(R.id.img_main_load).performClick();
        assertTrue(TestEnv.waitFor(fixedData::exists, 15000));
        // The second tap, with the file present, opens Loads.
        home.findViewById(R.id.img_main_load).performClick();
        return next(home, LoadActivity.class);
    }

    /** The ongoing load: summary, directions, Arrived, Yes, and its run ticket. */
    private <T extends Activity> T arrive(LoadActivity loads, Class<T> ticket) {
        ListView list = loads.findViewById(R.id.list_load_loadList);
        // Row 0 is the ongoing load.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SummaryActivity summary = next(loads, SummaryActivity.class);
        summary.findViewById(R.id.btn_summary_proceedToDirection).performClick();
        Direction direction = next(summary, Direction.class);
        direction.findViewById(R.id.btn_direction_arrived).performClick();
        ArrivedDialog arrived = next(direction, ArrivedDialog.class);
        arrived.findViewById(R.id.btn_arrivedDialog_confirm).performClick();
        return next(arrived, ticket);
    }

    /** A long press on the second load opens it for a change, its account lists in and its commodity picked. */
    private DriverLoadModify modifySecondLoad(LoadActivity loads) {
        ListView list = loads.findViewById(R.id.list_load_loadList);
        // The long-click listener is called directly, with a row view built for position 1.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        DriverLoadModify modified = next(loads, DriverLoadModify.class);
        assertTrue(TestEnv.waitFor(() -> spinners(modified, R.id.load_drop_offs).size() == 3, 15000));
        // The commodity is picked first, before the account spinners are filled.
        pick(modified.findViewById(R.id.commodity_drop_down), 1);
        return modified;
    }

    /** Picks the first choice of each account, site and tank spinner, writes the note and saves. */
    private static void fillAndSave(DriverLoadModify modify, String note) {
        // The pick-up rows are filled first, then the drop-off rows.
        for (int section : new int[]{R.id.load_pick_ups, R.id.load_drop_offs}) {
            // account, site, tank
            for (SpinnerAdvanced spinner : spinners(modify, section)) {
                // Each pick settles for 100 ms, so work posted by one choice runs before the next
                // spinner is set.
                pick(spinner, 1);
            }
        }
        ((EditText) modify.findViewById(R.id.load_modify_notes)).setText(note);
        modify.findViewById(R.id.button_load_modify_save).performClick();
        // A screen that finishes within fifteen seconds counts as saved.
        assertTrue(TestEnv.waitFor(modify::isFinishing, 15000));
    }

    /** Print is refused with the errors shown, and Proceed does nothing. */
    private static String refusal(Activity ticket) {
        // With a field invalid, Print shows the errors in a dialog whose body holds the messages.
        ticket.findViewById(R.id.dynamicPrint).performClick();
        Dialog errors = ShadowDialog.getLatestDialog();
        String message = ((TextView) errors.findViewById(R.id.tv_body)).getText().toString();
        errors.dismiss();
        // Proceed is disabled, and clicking it anyway must start no screen.
        assertFalse(ticket.findViewById(R.id.dynamicProceed).isEnabled());
        ticket.findViewById(R.id.dynamicProceed).performClick();
        assertNull(started(ticket));
        return message;
    }

    /** The next screen started, leaving aside the popup of dispatch's unread message. */
    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Unread-message popups can come first, so they are skipped until another screen or
        // nothing is left.
        while (intent != null && intent.getComponent().getClassName().endsWith(".MessagePopup")) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private static void printAndProceed(Activity ticket) {
        ticket.findViewById(R.id.dynamicPrint).performClick();
        Dialog print = ShadowDialog.getLatestDialog();
        // The print button shows the print dialog was offered, not an error list.
        assertNotNull(print.findViewById(R.id.btn_pickUp_print));
        print.dismiss();
        ticket.findViewById(R.id.dynamicProceed).performClick();
    }

    private <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; its controller is kept for
        // next() and for tests that pause it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The screen the last one started; screens that finished are destroyed, as the system does. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Lets the click's posted work run before the started intents are read.
        TestEnv.settle(200);
        Intent[] found = new Intent[1];
        // The waitFor result is ignored; the assertion below reports which screen started nothing.
        TestEnv.waitFor(() -> (found[0] = started(from)) != null, 10000);
        Intent intent = found[0];
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        // The started screen must be of the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (ActivityController<?> screen : screens) {
            // Finishing screens that are not yet destroyed are destroyed, so their stop and
            // destroy code runs as it would on a device.
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        return show(type, intent);
    }

    /** The input of the run-ticket field with the given internal tag. */
    private static EditText input(Activity ticket, String tag) {
        ViewGroup fields = ticket.findViewById(R.id.dynamicLayout);
        // The fields are built from the site's layout when the server's answer arrives.
        TestEnv.waitFor(() -> fields.findViewWithTag(tag) != null, 15000);
        View row = fields.findViewWithTag(tag);
        assertNotNull(tag, row);
        // Takes the first visible input inside the row, because a row can also hold hidden ones.
        EditText input = visibleEditText(row);
        assertNotNull(tag, input);
        return input;
    }

    private static EditText visibleEditText(View view) {
        // Depth-first: a visible EditText is returned at once, and hidden ones are passed over.
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = visibleEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the view tree holds no visible EditText.
        return null;
    }

    private static List<SpinnerAdvanced> spinners(Activity screen, int section) {
        List<SpinnerAdvanced> found = new ArrayList<>();
        // Collects the section's spinners in view order, which in one row is account, site, tank.
        collect(screen.findViewById(section), found);
        return found;
    }

    private static void collect(View view, List<SpinnerAdvanced> found) {
        // The children of a SpinnerAdvanced are not searched.
        if (view instanceof SpinnerAdvanced) {
            found.add((SpinnerAdvanced) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void pick(SpinnerAdvanced spinner, int position) {
        spinner.setSelection(position);
        // Lets the selection's listeners run before the caller goes on.
        TestEnv.settle(100);
    }

    /** The data of each transaction of the type the server received, in order. */
    private static List<JsonElement> sentData(String type) {
        // Each transaction StubServer received carries its type and its data as a JSON string.
        // Matching ones are parsed, in the order received.
        return StubServer.transactions().stream().filter(t -> type.equals(t.get("transactionType").getAsString()))
                .map(t -> JsonParser.parseString(t.get("data").getAsString())).collect(Collectors.toList());
    }

    private static List<JsonObject> sent(String type) {
        // Every payload of the type must be an object; array payloads must be read with sentData.
        return sentData(type).stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static JsonObject value(JsonObject ticket, String tag) {
        // The first entry in dynamicValues whose internalTagName matches is returned.
        for (JsonElement field : ticket.getAsJsonArray("dynamicValues")) {
            if (tag.equals(field.getAsJsonObject().get("internalTagName").getAsString())) {
                return field.getAsJsonObject();
            }
        }
        // The whole ticket goes into the message, so a missing tag can be checked against what was
        // sent.
        throw new AssertionError("no " + tag + " in " + ticket);
    }
}
