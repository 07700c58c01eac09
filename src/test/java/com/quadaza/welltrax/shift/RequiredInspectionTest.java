/*
 * Tests that a required inspection, opened for a truck whose earlier pre-trip inspection reported
 * a defect, saves the driver signature drawn in its popup. The test queues a VEHICLE_INSPECTION
 * transaction that carries the defect and waits until the stub server has it. It then starts a
 * shift, picks the RequiredInspectionPopup intent out of the screens the inspection activity
 * starts, and fills, signs and confirms that popup. Success is read from the local media table
 * through lastMedia and from the signature file on disk.
 */
package com.quadaza.welltrax.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quadaza.com.globalutilities.mobile.model.TransactionType;
import stubserver.StubServer;

/** The required inspection of a truck left with a defect, signed in its popup. */
@RunWith(RobolectricTestRunner.class)
public class RequiredInspectionTest {

    @Before
    public void setUp() throws Exception {
        // imageListNew is a static field, so it is set back to null before each test; otherwise
        // images left by an earlier test in the same run could reach this one.
        VehicleInspectionDetails.imageListNew = null;
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    @Test
    public void driverSignatureDrawnInThePopupIsSavedForItsMediaRow() {
        // An earlier pre-trip inspection marked T-100's brakes.
        TestEnv.signInAs("jdoe", "haul-101");
        Transaction defect = new Transaction();
        defect.setTransactionType(TransactionType.VEHICLE_INSPECTION);
        // The defect names truck id 11, condition id 4 and one inspection item, id 61, and marks
        // itself as a pre-inspection.
        defect.setData("{\"truck\":{\"id\":11},\"truckConditionId\":4,\"truckInspectionItems\":[{\"id\":61}],\"isPreInspection\":true}");
        defect.setDriverId(101);
        defect.setServerUrl(VolleyComnAPI.TRANSACTION);
        CommonActivity.saveTransaction(defect);
        // The check requires exactly one transaction on the stub server, so the defect is the only
        // thing sent before the shift starts.
        assertTrue(TestEnv.sendUntil(null, () -> StubServer.transactions().size() == 1, 20000));

        Login login = TestEnv.startShift("jdoe", "haul-101", 2, 2, "160950");
        VehicleInspectionDetails inspection = Robolectric.buildActivity(VehicleInspectionDetails.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda below store the intent, because a lambda can only
        // capture effectively final locals.
        Intent[] popup = new Intent[1];
        assertTrue(TestEnv.waitFor(() -> {
            // Each poll consumes the next started intent, so screens other than the popup are
            // dropped and the loop keeps the popup intent once it has appeared.
            Intent next = shadowOf(inspection).getNextStartedActivity();
            if (next != null && RequiredInspectionPopup.class.getName().equals(next.getComponent().getClassName())) {
                popup[0] = next;
            }
            return popup[0] != null;
        }, 15000));
        // The popup lists the defect's items from the item lists the inspection screen stores.
        assertTrue(TestEnv.waitFor(() -> !SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRUCK_LIST).isEmpty()
                && !SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRAILER_LIST).isEmpty(), 15000));
        RequiredInspectionPopup required = Robolectric.buildActivity(RequiredInspectionPopup.class, popup[0]).setup().get();
        ((Spinner) required.findViewById(R.id.truckCondition)).setSelection(3);
        // A ListView creates child rows only after layout, so without layOut the getChildAt call
        // on the next lines would return null.
        ListView items = required.findViewById(R.id.truckInspectionItems);
        TestEnv.layOut(items, 400);
        CheckBox brakes = items.getChildAt(0).findViewById(R.id.checkBox1);
        assertEquals("Brakes", brakes.getText().toString());
        brakes.performClick();
        // Both the driver pad and the repairer pad get a stroke before confirm.
        TestEnv.drawStroke(TestEnv.signaturePad((ViewGroup) required.findViewById(R.id.signatureLayout)));
        TestEnv.drawStroke(TestEnv.signaturePad((ViewGroup) required.findViewById(R.id.repairerSignatureLayout)));
        // The expected file is the generated driver-signature name with .png turned into .jpg.
        // Deleting it first means a non-empty file afterwards can only come from this confirm.
        File signature = new File(Utils.generateDriverSignatureFileName().replace(".png", ".jpg"));
        signature.delete();
        required.findViewById(R.id.confirm).performClick();

        assertTrue(required.isFinishing());
        // The media row is waited for instead of read at once, because it may be written after the
        // popup has finished.
        assertTrue(TestEnv.waitFor(() -> lastMedia("DRIVER_SIGNATURE") != null, 10000));
        assertTrue(lastMedia("DRIVER_SIGNATURE").contains(signature.getName()));
        assertTrue(signature.length() > 0);
    }

    /**
     * Returns the DATA column of the last row the query yields for the given TRANSACTION_TYPE, or
     * null when there is none. try-with-resources closes the cursor on both paths.
     */
    private static String lastMedia(String type) {
        try (Cursor c = Welltrax.transDBConn.getReadableDB().rawQuery("SELECT DATA FROM media WHERE TRANSACTION_TYPE = ?", new String[]{type})) {
            return c.moveToLast() ? c.getString(0) : null;
        }
    }
}
