/*
 * Runs the maintenance and fuel purchase tabs of MaintenanceFuelActivity end to end. Each test
 * signs a driver in against the local test server, fills a tab's form, and saves it into the local
 * transaction table. It then waits until the records reach the server as transactions. Helpers
 * watch progress dialogs to tell when a tab has loaded or a save has finished, and read what the
 * server received through StubServer. The static image lists are cleared first so each test starts
 * with none. Some tests rebuild the activity after clearing the table to check that records are
 * listed again from the server.
 */
package com.quadaza.welltrax.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.helper.FullScreenMediaDisplay;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.media.camera.CameraActivity;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.VehicleMaintenance;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;
import stubserver.StubServer;

/** Maintenance and fuel purchase records of a signed-in driver, with a photo, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceFuelTest {

    /**
     * Kept beside screen so a test can pause, resume or destroy the activity and then build a new
     * one; both fields are always replaced together.
     */
    private ActivityController<MaintenanceFuelActivity> controller;
    private MaintenanceFuelActivity screen;

    @Before
    public void setUp() throws Exception {
        MaintenanceFragment.imageListNew = null;
        FuelPurchaseFragment.imageListNew = null;
        MediaListForDialog.activeImageList = null;
        TestEnv.startServer();
        // Emptying the transaction table means every row and count seen later comes from this test
        // alone.
        TestEnv.clearTransactionDb();
        // The shift is on the second truck of the driver's list (T-200).
        Driver driver = TestEnv.signInAs("jdoe", "haul-101");
        // Index 1 of the driver's truck list; the driver is saved with this shift before the
        // activity is built below.
        driver.getShift().setTruck(driver.getTruckList().get(1));
        Utils.saveDriver(driver);
        // Grants the permissions the camera and media steps in takePhoto may ask for, before any
        // screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MaintenanceFuelActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** The tab's form once it has loaded its records, from the table or else from the server (two progress dialogs a tab). */
    private View tab(String tag, int progressDialogs) {
        // Counts every progress dialog shown since the last ShadowDialog.reset, not only this
        // tab's, so progressDialogs is a running total: with two a tab, the fuel tab opened after
        // the maintenance tab waits for 4. The tab is ready once that many have appeared and none
        // is still showing.
        assertTrue(TestEnv.waitFor(() -> {
            Fragment f = tabFragment(tag);
            List<Dialog> shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).collect(Collectors.toList());
            return f != null && f.getView() != null && shown.size() >= progressDialogs && shown.stream().noneMatch(Dialog::isShowing);
        }, 15000));
        return tabFragment(tag).getView();
    }

    /** The tabs are children of the screen's MaintenanceFuelFragment. */
    private Fragment tabFragment(String tag) {
        // Yields null until the host fragment is in R.id.container, so the wait above keeps
        // polling instead of throwing.
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        return host == null ? null : host.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void click(View form, int id) {
        View button = form.findViewById(id);
        // A click on a disabled button fails the test rather than being performed; the 50 ms
        // settle then lets posted work run.
        assertTrue(button.isEnabled());
        button.performClick();
        TestEnv.settle(50);
    }

    /** Waits until the save has finished: the table holds that many rows and no progress dialog shows. */
    private static void saved(TableLayout rows, int count) {
        // Requiring both the row count and no showing progress dialog keeps a save from being
        // taken as done while its dialog is still up or before its row exists.
        assertTrue(TestEnv.waitFor(() -> rows.getChildCount() == count
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 5000));
    }

    private static void selectRow(TableLayout rows, int i) {
        // Rows are added after loading, so the wait makes sure row i exists before clicking it to
        // load that record into the form.
        assertTrue(TestEnv.waitFor(() -> rows.getChildCount() > i, 5000));
        rows.getChildAt(i).performClick();
    }

    private static void answerYes() {
        // Presses the positive button of the newest dialog, which has to be the confirmation that
        // the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        TestEnv.settle(50);
    }

    /** The records of that type the server got, each once (a batch can be posted again before its answer). */
    private static List<JsonObject> sent(String type) {
        // Keys on uuID joined with the data string, so a batch posted twice counts once while an
        // edit that sends new data counts again. After one save and one edit, sent gives 2. Each
        // kept data string is then parsed into a JSON object.
        Set<String> seen = new HashSet<>();
        return StubServer.transactions().stream().filter(t -> type.equals(t.get("transactionType").getAsString()))
                .filter(t -> seen.add(t.get("uuID").getAsString() + t.get("data").getAsString())).map(t -> JsonParser.parseString(t.get("data").getAsString()).getAsJsonObject()).collect(Collectors.toList());
    }

    /** Takes a picture from the media dialog with the camera stand-in and returns to the form. */
    private String takePhoto(View form, int cameraButton) {
        // Pauses the form as if the media dialog covered it. Robolectric records started intents
        // without launching them, so the media dialog, camera and full-screen viewer are each
        // built by hand from the recorded intent.
        controller.pause();
        click(form, cameraButton);
        Intent dialogIntent = shadowOf(screen).getNextStartedActivity();
        ActivityController<MediaListForDialog> dialog = Robolectric.buildActivity(MediaListForDialog.class, dialogIntent).setup();
        dialog.get().findViewById(R.id.btn_mediaDialog_takePicture).performClick();
        Intent cameraIntent = shadowOf(dialog.get()).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.btn_capture).performClick();
        TestEnv.waitFor(() -> camera.findViewById(R.id.btn_ok) != null, 5000);
        camera.findViewById(R.id.btn_ok).performClick();
        assertTrue(camera.isFinishing());
        // The camera's result code and intent are passed back to the dialog by hand, in place of
        // the result delivery a device would perform.
        shadowOf(dialog.get()).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ListView listed = dialog.get().findViewById(R.id.media_listView);
        assertEquals(1, listed.getAdapter().getCount());
        String photo = (String) listed.getAdapter().getItem(0);
        // A non-empty file shows the capture was written to disk, not just named.
        assertTrue(new File(photo).length() > 0);
        listed.getAdapter().getView(0, null, listed).findViewById(R.id.image).performClick();
        Intent fullScreen = shadowOf(dialog.get()).getNextStartedActivity();
        // Tapping the thumbnail must open the full-screen viewer on the same file path.
        assertEquals(photo, fullScreen.getStringExtra(FullScreenMediaDisplay.EXTRA_MEDIA_URI));
        assertEquals(View.VISIBLE, Robolectric.buildActivity(FullScreenMediaDisplay.class, fullScreen).setup().get()
                .findViewById(R.id.fullScreenImageView).getVisibility());
        dialog.get().findViewById(R.id.btn_mediaDialog_done).performClick();
        // The dialog is torn down and the form resumed, returning to it; the caller then checks
        // the typed text survived.
        dialog.pause().stop().destroy();
        controller.resume();
        TestEnv.settle(50);
        return photo;
    }

    @Test
    public void maintenanceRecordWithPhotoIsSavedEditedDeletedAndSent() {
        View form = tab("tab1", 2);
        TableLayout rows = form.findViewById(R.id.tbllayout_maintenance_records);
        ((Spinner) form.findViewById(R.id.spinner_maintenance_type)).setSelection(1);
        TestEnv.settle(50);
        assertEquals(12, ((TruckTrailer)
                ((Spinner) form.findViewById(R.id.spinner_maintenance_number)).getSelectedItem()).getId());
        type(form, R.id.edittxt_maintenance_repairer, "Joe's Garage");
        type(form, R.id.edittxt_maintenance_maintenancePerformedActiveEntry, "Oil change");
        type(form, R.id.edittxt_maintenance_cost, "120.50");
        String photo = takePhoto(form, R.id.btn_maintenance_camera);
        assertEquals("Oil change", ((TextView) form.findViewById(R.id.edittxt_maintenance_maintenancePerformedActiveEntry)).getText().toString());
        click(form, R.id.btn_maintenance_save);
        saved(rows, 1);
        // The camera icon on the saved row shows the photo was kept with the record.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.cameraIcon).getVisibility());

        String photoName = new File(photo).getName();
        // Waits up to 20000 ms through TestEnv.sendUntil on this screen until the server holds one
        // maintenance record and a media upload carrying the photo's file name.
        assertTrue(TestEnv.sendUntil(screen, () -> sent("MAINTENANCE").size() == 1
                && StubServer.media().stream().anyMatch(m -> photoName.equals(m.get("fileName").getAsString())), 20000));
        JsonObject record = sent("MAINTENANCE").get(0);
        assertEquals("Joe's Garage", record.get("repairer").getAsString());
        assertEquals(12, record.getAsJsonObject("truckTrailer").get("id").getAsInt());
        // The cost typed as the text 120.50 arrives as the number 120.5.
        assertEquals(120.5, record.get("repairCost").getAsDouble(), 0.001);
        // The photo goes to the record it was taken for: same driver and sequence number.
        JsonObject parent = StubServer.transactions().stream().filter(t -> "MAINTENANCE".equals(t.get("transactionType").getAsString())).findFirst().get();
        JsonObject media = StubServer.media().stream().filter(m -> photoName.equals(m.get("fileName").getAsString())).findFirst().get()
                .getAsJsonObject("transaction");
        assertEquals("VEHICLE_MAINTENANCE_MEDIA", media.get("transactionType").getAsString());
        assertEquals(parent.get("sequenceNo").getAsInt(), media.get("sequenceNo").getAsInt());
        assertEquals(101, media.get("driverId").getAsInt());

        selectRow(rows, 0);
        assertEquals("Joe's Garage", ((TextView) form.findViewById(R.id.edittxt_maintenance_repairer)).getText().toString());
        // Editing the selected row and saving posts a second maintenance transaction, which sent
        // counts separately because its data differs.
        click(form, R.id.btn_maintenance_edit);
        type(form, R.id.edittxt_maintenance_repairer, "Roadside Repair");
        click(form, R.id.btn_maintenance_save);
        assertTrue(TestEnv.sendUntil(screen, () -> sent("MAINTENANCE").size() == 2, 20000));
        assertEquals("Roadside Repair", sent("MAINTENANCE").get(1).get("repairer").getAsString());
        assertEquals("Roadside Repair", ((TextView) rows.getChildAt(0).findViewById(R.id.edittxt_maintenance_repair)).getText().toString());

        // On a tablet without the record, the screen lists it from the server once, as edited.
        controller.pause().stop().destroy();
        TestEnv.clearTransactionDb();
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(MaintenanceFuelActivity.class).setup();
        screen = controller.get();
        form = tab("tab1", 2);
        rows = form.findViewById(R.id.tbllayout_maintenance_records);
        // One row shows the server lists the edited record once, not the original beside it.
        assertEquals(1, rows.getChildCount());
        assertEquals("Roadside Repair", ((TextView) rows.getChildAt(0).findViewById(R.id.edittxt_maintenance_repair)).getText().toString());

        selectRow(rows, 0);
        click(form, R.id.btn_maintenance_delete);
        answerYes();
        assertEquals(0, rows.getChildCount());
        // The yes answer removes both the row and the stored record.
        assertTrue(new DatabaseRetrieveDAO().getMaintenanceFromDB().isEmpty());
    }

    /** A record listed from the server without a repairer, stored after another, still has its row, so the row after it opens its own record. */
    @Test
    public void storedRecordWithoutRepairerKeepsTheNextRowOnItsRecord() {
        // Lets the first load finish before two records are stored by hand, the second with a null
        // repairer.
        tab("tab1", 2);
        for (String repairer : new String[]{"Joe's Garage", null}) {
            VehicleMaintenance record = new VehicleMaintenance();
            record.setTruckTrailer(new TruckTrailer(12, "T-200", SourceType.TRUCK));
            record.setDateOfService(new DateTime(new Date()));
            record.setMaintenancePerformed("Oil change");
            record.setRepairer(repairer);
            // Stored as the screen stores the records the server lists.
            Transaction transaction = new Transaction();
            transaction.setData(new Gson().toJson(record));
            transaction.setTransactionType(TransactionType.MAINTENANCE);
            new DatabaseModifyDAO().databaseInsertion(transaction, -1, TransactionTableType.VEHICLE_MAINTENANCE, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE, 1);
        }
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(MaintenanceFuelActivity.class).setup();
        screen = controller.get();
        // Only one progress dialog is awaited after the reset, since the records are already in
        // the table.
        View form = tab("tab1", 1);
        TableLayout rows = form.findViewById(R.id.tbllayout_maintenance_records);
        // Row 1 must exist and open the record stored first, which has a repairer, so the record
        // without one has not shifted rows onto the wrong record.
        selectRow(rows, 1);
        assertEquals("Joe's Garage", ((TextView) form.findViewById(R.id.edittxt_maintenance_repairer)).getText().toString());
    }

    private View fuelTab(int progressDialogs) {
        // The maintenance tab accounts for two of the progress dialogs, so it is awaited at
        // progressDialogs - 2 before switching to tab index 1. With 4, tab1 waits for 2 and tab2
        // for all 4.
        tab("tab1", progressDialogs - 2);
        ((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        return tab("tab2", progressDialogs);
    }

    @Test
    public void fuelPurchaseIsSavedListedFromServerEditedDeletedAndSent() {
        View form = fuelTab(4);
        TableLayout rows = form.findViewById(R.id.tbllayout_fuelPurchase_records);
        type(form, R.id.edittxt_fuelPurchase_odometer, "160950");
        type(form, R.id.edittxt_fuelPurchase_totalGallons, "52.5");
        type(form, R.id.edittxt_fuelPurchase_fuelCost, "189.99");
        click(form, R.id.btn_fuelPurchase_save);
        saved(rows, 1);
        // A fuel save shows a success dialog, which is answered with its positive button before
        // sending.
        assertEquals("Save Successful!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        answerYes();
        assertTrue(TestEnv.sendUntil(screen, () -> sent("FUEL_PURCHASE").size() == 1, 20000));
        // The gallons typed as text arrive as the number 52.5, on truck id 12 from the shift.
        assertEquals(52.5, sent("FUEL_PURCHASE").get(0).get("totalGallons").getAsDouble(), 0.001);
        assertEquals(12, sent("FUEL_PURCHASE").get(0).getAsJsonObject("truckTrailer").get("id").getAsInt());

        // On a tablet without the record, the screen lists it from the server.
        controller.pause().stop().destroy();
        TestEnv.clearTransactionDb();
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(MaintenanceFuelActivity.class).setup();
        screen = controller.get();
        form = fuelTab(4);
        TableLayout listed = form.findViewById(R.id.tbllayout_fuelPurchase_records);
        assertEquals(1, listed.getChildCount());
        // The row listed from the server shows the gallons as 52.5.
        assertEquals("52.5", ((TextView) listed.getChildAt(0).findViewById(R.id.fuelPurchase_gallons)).getText().toString());

        selectRow(listed, 0);
        click(form, R.id.btn_fuelPurchase_edit);
        type(form, R.id.edittxt_fuelPurchase_totalGallons, "48");
        click(form, R.id.btn_fuelPurchase_save);
        assertTrue(TestEnv.sendUntil(screen, () -> sent("FUEL_PURCHASE").size() == 2, 20000));
        // The 48 typed into the edited record arrives as 48.0.
        assertEquals(48.0, sent("FUEL_PURCHASE").get(1).get("totalGallons").getAsDouble(), 0.001);

        selectRow(listed, 0);
        click(form, R.id.btn_fuelPurchase_delete);
        answerYes();
        assertEquals(0, listed.getChildCount());
        List<?> kept = new DatabaseRetrieveDAO().getFuelPurchaseFromDB();
        // Either null or an empty list is accepted as no stored fuel records.
        assertTrue(kept == null || kept.isEmpty());
    }

    @Test
    public void recordsWithEmptyRequiredFieldsAreRefused() {
        // Only the repairer is filled, so the save must be refused with an error dialog and no row
        // added.
        View maintenance = tab("tab1", 2);
        type(maintenance, R.id.edittxt_maintenance_repairer, "Joe's Garage");
        click(maintenance, R.id.btn_maintenance_save);
        assertEquals("Error(s) found", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((TableLayout) maintenance.findViewById(R.id.tbllayout_maintenance_records)).getChildCount());

        ((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Waits for 4 progress dialogs in all: two from the maintenance tab above and two from
        // this tab, as no reset happens between them.
        View form = tab("tab2", 4);
        type(form, R.id.edittxt_fuelPurchase_odometer, "160950");
        type(form, R.id.edittxt_fuelPurchase_fuelCost, "189.99");
        click(form, R.id.btn_fuelPurchase_save);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Error(s) found", ((TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        // Total gallons is the only empty required field, so the body names just that one; trim
        // drops the whitespace around it.
        assertEquals("Total Gallons : Required field", ((TextView) alert.findViewById(R.id.tv_body)).getText().toString().trim());
        // The 300 ms pause lets a save that slipped through reach the table before the empty
        // checks.
        TestEnv.settle(300);
        assertEquals(0, ((TableLayout) form.findViewById(R.id.tbllayout_fuelPurchase_records)).getChildCount());
        List<?> saved = new DatabaseRetrieveDAO().getFuelPurchaseFromDB();
        assertTrue(saved == null || saved.isEmpty());
    }
}
