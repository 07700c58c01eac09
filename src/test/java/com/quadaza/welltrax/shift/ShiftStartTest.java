/*
 * Tests the start of a shift: choosing a truck and trailer at login, the pre-trip inspection and
 * its outcomes, the shift screen's trailer change, history tab and submit button, and the in-use
 * warning for a truck another driver holds. Each test drives real activities under Robolectric and
 * moves between screens with next, which builds whichever activity the previous screen started.
 * Results are read from the local transactions and media tables, from SharedPref and from the stub
 * server. setUp records per-type row counts in before, and queued reports only the rows added
 * since then.
 */
package com.quadaza.welltrax.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.williamww.silkysignature.views.SignaturePad;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

import stubserver.StubServer;

/** The shift starts with a truck and trailer, the pre-trip inspection, the shift screen. */
@RunWith(RobolectricTestRunner.class)
public class ShiftStartTest {

    /**
     * Row counts per TRANSACTION_TYPE, taken in setUp. Only LOGIN and VEHICLE_INSPECTION are
     * stored, so queued works only for those two types; any other type gets null from the map and
     * throws on unboxing.
     */
    private final Map<String, Integer> before = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // imageListNew is static and is cleared so that no images carry over from an earlier test.
        VehicleInspectionDetails.imageListNew = null;
        TestEnv.startServer();
        // The transaction database file outlives a test (its path is a static of the first one).
        before.put("LOGIN", count("LOGIN"));
        before.put("VEHICLE_INSPECTION", count("VEHICLE_INSPECTION"));
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * Consumes the next intent the given screen started, asserts that it targets the expected
     * class, and builds that activity through setup. Because the intent is consumed, repeated
     * calls step through the started screens one by one, and a missing or different screen fails
     * the test.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Rows of that type this test added to the transaction queue. */
    private int queued(String type) {
        // Example: if before holds 5 LOGIN rows and the table now has 6, queued("LOGIN") returns
        // 1.
        return count(type) - before.get(type);
    }

    /** The rows of a type queued since the test began, once the background write has had time to land. */
    private int queued(String type, int expected) {
        // The waitFor result is ignored on purpose. If the count never reaches expected, the
        // caller's assertEquals on the returned value fails and shows the actual count.
        TestEnv.waitFor(() -> queued(type) >= expected, 10000);
        return queued(type);
    }

    private static int count(String type) {
        // Every matching row is counted; getCount alone gives the total, so no column is read.
        try (Cursor c = Welltrax.transDBConn.getReadableDB().rawQuery("SELECT * FROM transactions WHERE TRANSACTION_TYPE = ?", new String[]{type})) {
            return c.getCount();
        }
    }

    private static String lastData(String table, String type) {
        // The table name is concatenated and the type is bound as a parameter. With no rows the
        // method returns an empty string, so the callers' contains checks fail instead of
        // throwing.
        try (Cursor c = Welltrax.transDBConn.getReadableDB().rawQuery("SELECT DATA FROM " + table + " WHERE TRANSACTION_TYPE = ?", new String[]{type})) {
            return c.moveToLast() ? c.getString(0) : "";
        }
    }

    private static Driver storedDriver() {
        // The current driver, with its shift, is stored as a serialized object under the DRIVER
        // preferences.
        return (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
    }

    /** Taps the searchable spinner, types into its search field and taps the one row left. */
    private static void pick(FragmentActivity screen, View spinner, String text) {
        // Clicking the spinner opens its search dialog as a fragment tagged SearchDialog. settle
        // runs before the lookup so that fragment exists when it is looked for.
        spinner.performClick();
        TestEnv.settle(50);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SearchDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_search)).setText(text);
        RecyclerView list = dialog.getView().findViewById(R.id.list);
        // The RecyclerView creates rows only once it is laid out. The assertion then requires the
        // search text to leave exactly one match, so the text passed in must identify a single
        // item.
        TestEnv.layOut(list, 800);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        TestEnv.settle(50);
    }

    /** The latest alert, answered with its middle button; returns its title. */
    private static String answerAlert() {
        // The latest dialog must be the app's own layout with tv_title and btn_central. Other
        // dialogs have no such views, and the lookup would give null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        dialog.findViewById(R.id.btn_central).performClick();
        return title;
    }

    /** Opens the pre-trip inspection of a new shift on T-100 / TR-10, with its item lists loaded and its required-maintenance check answered. */
    private VehicleInspectionDetails preTrip() {
        // Starts the shift with odometer 160950, and next asserts that the inspection screen was
        // the screen started.
        Login login = TestEnv.startShift("jdoe", "haul-101", 2, 2, "160950");
        VehicleInspectionDetails inspection = next(login, VehicleInspectionDetails.class);
        ListView trailerItems = inspection.findViewById(R.id.listview4_vehicleinspection);
        // The item lists load in the background, so tests wait for the trailer list to hold two
        // items and for TestEnv.answered() before they touch the condition spinners.
        assertTrue(TestEnv.waitFor(() -> trailerItems.getAdapter() != null && trailerItems.getAdapter().getCount() == 2 && TestEnv.answered(), 15000));
        return inspection;
    }

    /** Save, sign in the dialog the missing signature opens, accept it, save again. */
    private static void saveSigned(VehicleInspectionDetails inspection) {
        // The first save has no signature, so it raises the Driver Signature Required alert;
        // answering that alert opens the signing dialog.
        inspection.findViewById(R.id.btn_vehicleinspection_save).performClick();
        assertEquals("Driver Signature Required", answerAlert());
        Dialog signDialog = ShadowDialog.getLatestDialog();
        TestEnv.drawStroke(TestEnv.signaturePad(signDialog));
        // This click must accept the signature and close the dialog, as the next assertion checks.
        signDialog.findViewById(R.id.clearWitnessSignature).performClick();
        assertFalse(signDialog.isShowing());
        // The tests wait 1100 ms of settle before each later save click.
        TestEnv.settle(1100);
        inspection.findViewById(R.id.btn_vehicleinspection_save).performClick();
    }

    @Test
    public void shiftStartsWithChosenTruckAndTrailerAndTheServerGetsTheLoginRow() {
        // signInAtLogin signs in only, unlike startShift, so the test can choose the truck and
        // trailer itself.
        Login login = TestEnv.signInAtLogin("jdoe", "haul-101");
        // The layout that holds the truck and trailer pickers becomes visible only after sign-in
        // completes.
        assertTrue(TestEnv.waitFor(() -> login.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE, 15000));
        pick(login, login.findViewById(R.id.sp_truck), "T-200");
        pick(login, login.findViewById(R.id.sp_trailer), "TR-20");
        ((EditText) login.findViewById(R.id.edittxt_login_odometer)).setText("160950");
        login.findViewById(R.id.btn_login_login).performClick();

        // One LOGIN row is the shift start this test made.
        assertEquals(1, queued("LOGIN", 1));
        // The chosen truck is stored at once in the driver's saved shift.
        assertEquals("T-200", storedDriver().getShift().getTruck().getTruckNumber());
        VehicleInspectionDetails inspection = next(login, VehicleInspectionDetails.class);
        assertEquals("PRE-TRIP VEHICLE INSPECTION REPORT", ((TextView) inspection.findViewById(R.id.titleText)).getText().toString());

        // The inspection activity is passed as the context while the queue is sent. The wait ends
        // once any LOGIN transaction reaches the stub server.
        assertTrue(TestEnv.sendUntil(inspection, () -> StubServer.transactions().stream().anyMatch(t -> "LOGIN".equals(t.get("transactionType").getAsString())), 20000));
        String sent = StubServer.transactions().stream().filter(t -> "LOGIN".equals(t.get("transactionType").getAsString())).findFirst().get().get("data").getAsString();
        // The odometer appears without quotes, so the typed text "160950" is sent as a number.
        // Passing sent as the message shows the full data if the check fails.
        assertTrue(sent, sent.contains("\"truckNumber\":\"T-200\"") && sent.contains("\"truckNumber\":\"TR-20\"") && sent.contains("\"odometerStart\":160950"));
    }

    @Test
    public void preTripInspectionSavesItsTransaction() {
        // Spinner position 3 shows up as "truckConditionId":3 in the queued data checked below.
        VehicleInspectionDetails inspection = preTrip();
        ((Spinner) inspection.findViewById(R.id.truckCondition)).setSelection(3);
        ((Spinner) inspection.findViewById(R.id.trailerCondition)).setSelection(3);
        saveSigned(inspection);

        // Exactly one inspection row is queued for a satisfactory truck and trailer.
        assertEquals(1, queued("VEHICLE_INSPECTION", 1));
        String data = lastData("transactions", "VEHICLE_INSPECTION");
        assertTrue(data, data.contains("\"truckConditionId\":3") && data.contains("\"isPreInspection\":true"));
        // The signature drawn in saveSigned is stored as a DRIVER_SIGNATURE media row.
        assertTrue(lastData("media", "DRIVER_SIGNATURE").contains("DRIVER SIGNATURE"));
        // The pre-inspection flag is set only when the inspection passes; the unsatisfactory test
        // below expects it false.
        assertTrue(SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE));
        // After a satisfactory inspection the next screen must be MainActivity.
        next(inspection, MainActivity.class);
    }

    @Test
    public void unsatisfactoryTruckNeedsAnItemAndSendsTheDriverBackToChooseAnotherVehicle() {
        // Position 4 on the truck marks it unsatisfactory, and the trailer stays at 3.
        VehicleInspectionDetails inspection = preTrip();
        ((Spinner) inspection.findViewById(R.id.truckCondition)).setSelection(4);
        ((Spinner) inspection.findViewById(R.id.trailerCondition)).setSelection(3);
        saveSigned(inspection);
        // An unsatisfactory truck with no item checked is refused after signing.
        assertEquals("Inspection Items Required", answerAlert());
        // Zero queued rows show that the refused save wrote nothing.
        assertEquals(0, queued("VEHICLE_INSPECTION"));

        ListView truckItems = inspection.findViewById(R.id.listview3_vehicleinspection);
        TestEnv.layOut(truckItems, 400);
        ((CheckBox) truckItems.getChildAt(0).findViewById(R.id.checkBox1)).performClick();
        TestEnv.settle(1100);
        inspection.findViewById(R.id.btn_vehicleinspection_save).performClick();
        // With an item checked the inspection is queued even though the truck fails.
        assertEquals(1, queued("VEHICLE_INSPECTION", 1));
        assertFalse(SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE));
        assertEquals("Unsatisfactory Vehicle Condition", answerAlert());

        // Started intents are consumed one by one until one targets Login. Any screens started
        // before it are skipped, and null means Login was never started.
        Intent back = shadowOf(inspection).getNextStartedActivity();
        while (back != null && !Login.class.getName().equals(back.getComponent().getClassName())) {
            back = shadowOf(inspection).getNextStartedActivity();
        }
        assertNotNull(back);
        Login login = Robolectric.buildActivity(Login.class, back).setup().get();
        // The vehicle pickers are shown and the credential form is hidden, so the driver returns
        // straight to choosing a vehicle.
        assertEquals(View.VISIBLE, login.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_container).getVisibility());
    }

    @Test
    public void itemCheckedThenScrolledOutOfViewStillCountsForAnUnsatisfactoryTruck() {
        VehicleInspectionDetails inspection = preTrip();
        ((Spinner) inspection.findViewById(R.id.truckCondition)).setSelection(4);
        ((Spinner) inspection.findViewById(R.id.trailerCondition)).setSelection(3);
        // A list one row high: Brakes is checked, then the list is scrolled down to Lights.
        ListView truckItems = inspection.findViewById(R.id.listview3_vehicleinspection);
        TestEnv.layOut(truckItems, 400);
        // The height of one row is measured at 400 px and reused to lay the list out exactly one
        // row high.
        int rowHeight = truckItems.getChildAt(0).getHeight();
        TestEnv.layOut(truckItems, rowHeight);
        ((CheckBox) truckItems.getChildAt(0).findViewById(R.id.checkBox1)).performClick();
        // Scrolling to position 1 pushes the checked row out of the only visible slot, so its view
        // is recycled.
        truckItems.setSelection(1);
        TestEnv.layOut(truckItems, rowHeight);
        // First visible position 1 confirms that row 0 is no longer on screen when the save reads
        // the checked items.
        assertEquals(1, truckItems.getFirstVisiblePosition());
        TestEnv.settle(1100);
        saveSigned(inspection);

        assertEquals(1, queued("VEHICLE_INSPECTION", 1));
        String data = lastData("transactions", "VEHICLE_INSPECTION");
        // Item id 61 in the data shows that the check made on the row now scrolled away was kept.
        assertTrue(data, data.contains("\"truckConditionId\":4") && data.contains("\"id\":61"));
    }

    @Test
    public void shiftScreenChangesTheTrailer() {
        // The shift is started first so that a driver and a truck exist before the old inspection
        // is queued.
        Login login = TestEnv.startShift("jdoe", "haul-101", 2, 2, "160950");
        // Yesterday's inspection of T-100 and TR-10, sent from this tablet.
        VehicleInspection yesterday = new VehicleInspection();
        yesterday.setDriver(new Driver(101));
        // 24L * 60 * 60 * 1000 is 86,400,000 ms, one day. The L keeps the product in long
        // arithmetic.
        yesterday.setDatetime(new DateTime(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        yesterday.setTruck(new TruckTrailer(11, SourceType.TRUCK));
        yesterday.setTrailer(new TruckTrailer(21, SourceType.TRAILER));
        yesterday.setTruckConditionId(3);
        yesterday.setTrailerConditionId(3);
        // The inspection is queued with an explicit VEHICLE_INSPECTION type and then sent to the
        // stub server, which keeps it for the history tab.
        CommonActivity.saveTransaction(yesterday, TransactionType.VEHICLE_INSPECTION);
        assertTrue(TestEnv.sendUntil(login, () -> StubServer.transactions().stream()
                .anyMatch(t -> "VEHICLE_INSPECTION".equals(t.get("transactionType").getAsString())), 20000));
        // The shift screen is opened with sourceType "mainActivity" in its intent.
        ShiftDvirActivity shift = Robolectric.buildActivity(ShiftDvirActivity.class,
                new Intent().putExtra("sourceType", "mainActivity")).setup().get();
        // The wait continues until btn_shift_save can be found.
        assertTrue(TestEnv.waitFor(() -> shift.findViewById(R.id.btn_shift_save) != null, 10000));
        pick(shift, shift.findViewById(R.id.sp_truck), "T-100");
        pick(shift, shift.findViewById(R.id.sp_trailer), "TR-20");
        ((EditText) shift.findViewById(R.id.edittxt_login_odometer)).setText("160990");
        shift.findViewById(R.id.btn_shift_save).performClick();

        // Two LOGIN rows are expected: one from startShift and one from the shift screen's save.
        assertEquals(2, queued("LOGIN", 2));
        assertEquals("TR-20", storedDriver().getShift().getTrailer().getTruckNumber());
        // The alert's title is not checked; answering it lets the screen go on to MainActivity.
        answerAlert();
        next(shift, MainActivity.class);

        ((TabLayout) shift.findViewById(R.id.tab_container)).getTabAt(1).select();
        assertTrue(TestEnv.waitFor(() -> !SharedPref.getString(SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST).isEmpty(), 15000));
        ListView days = shift.findViewById(R.id.inspectionDates);
        // The history lists one entry per day, seven in all.
        assertEquals(7, days.getAdapter().getCount());
        // The first day listed, yesterday, shows that inspection's truck and driver.
        assertEquals("T-100", ((TextView) shift.findViewById(R.id.truckNumber)).getText().toString());
        // The driver name shown comes from the inspection's driver, id 101.
        assertEquals("John Doe", ((TextView) shift.findViewById(R.id.truckDriverName)).getText().toString());
    }

    @Test
    public void submitShiftOnTheHistoryTabLeavesTheSubmitScreenOnTop() {
        // The shift is started without keeping the Login activity, because the test only needs the
        // signed-in state.
        TestEnv.startShift("jdoe", "haul-101", 2, 2, "160950");
        // One load on the driver's schedule, its post-trip inspection done.
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT,
                new Schedule(new Driver(101), new ScheduleEntry(1)));
        // Setting the post-inspection flag makes the submit path take the no-inspection-needed
        // branch.
        SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE, true);
        ShiftDvirActivity shift = Robolectric.buildActivity(ShiftDvirActivity.class,
                new Intent().putExtra("sourceType", "mainActivity")).setup().get();
        ((TabLayout) shift.findViewById(R.id.tab_container)).getTabAt(1).select();
        // The button exists only once the history tab has loaded.
        assertTrue(TestEnv.waitFor(() -> shift.findViewById(R.id.dvirAndSubmitShiftButton) != null && TestEnv.answered(), 15000));
        // The shared queue of started intents is emptied, so the two intents read below come only
        // from this click.
        shadowOf(shift.getApplication()).clearNextStartedActivities();
        shift.findViewById(R.id.dvirAndSubmitShiftButton).performClick();

        // The screen started last is the one the driver sees; it is the first one handed back.
        Intent top = shadowOf(shift).getNextStartedActivity();
        assertNotNull(top);
        assertEquals(ShiftSubmit.class.getName(), top.getComponent().getClassName());
        // MainActivity was started before ShiftSubmit, so it is handed back second.
        assertEquals(MainActivity.class.getName(), shadowOf(shift).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void truckAnotherDriverIsOnShowsAsInUse() {
        // Ann Smith starts her shift on T-100 (its LOGIN reaches the server), then John Doe signs in.
        Login first = TestEnv.startShift("asmith", "haul-102", 2, 2, "321900");
        // The wait checks for driverId 102, so it ignores any LOGIN rows left by other drivers.
        assertTrue(TestEnv.sendUntil(first, () -> StubServer.transactions().stream()
                .anyMatch(t -> "LOGIN".equals(t.get("transactionType").getAsString()) && t.get("driverId").getAsInt() == 102), 20000));
        Login login = TestEnv.signInAtLogin("jdoe", "haul-101");
        // Driver id 101 in the preferences shows that the second sign-in has replaced the first
        // driver's session before the truck is picked.
        assertTrue(TestEnv.waitFor(() -> SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID) == 101
                && login.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE, 15000));

        pick(login, login.findViewById(R.id.sp_truck), "T-100");
        // Picking a truck that another driver holds opens a standard AlertDialog, not the app's
        // own alert layout.
        AlertDialog inUse = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(inUse).getMessage().toString();
        assertTrue(message, message.startsWith("Driver Ann Smith is logged into truck T-100."));

        // No; then the list's refresh, answered for this driver, still has her on it.
        inUse.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SearchableSpinner<?> trucks = login.findViewById(R.id.sp_truck);
        // Resetting the selection to 0 triggers a refresh of the truck list, which the toast
        // confirms.
        trucks.setSelection(0);
        assertTrue(TestEnv.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.truck_trailer_list_updated)), 15000));
        pick(login, trucks, "T-100");
        // A different dialog object proves that the warning was raised again after the refresh and
        // is not the dismissed one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != inUse);
        message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("Driver Ann Smith is logged into truck T-100."));
    }
}
