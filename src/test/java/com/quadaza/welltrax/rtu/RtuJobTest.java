/*
 * Drives the RTU screens end to end under Robolectric against the stub server. Each case signs a
 * driver in, opens the list or the create/edit form, picks ticket and form type through the
 * spinners, signs on the dialog's pad and checks what reaches the server. Screens are followed by
 * taking the next started intent from the current activity's shadow and building that activity, so
 * the steps of a case must run in order. Sent RTUs are read back from StubServer's transaction
 * log, filtered to REQUEST_TASK_UPDATE, with the RTU nested as JSON text under "data".
 */
package com.quadaza.welltrax.rtu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.utility.Utils;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A driver's RTU requests, created and signed in the app, sent to the server and listed again. */
@RunWith(RobolectricTestRunner.class)
public class RtuJobTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static signature so that one left by an earlier case cannot decide whether
        // the unsigned-refusal case passes.
        CommonActivity.signature = "";
        // The server is started before signing in and stopped in tearDown, so each case gets a
        // fresh one.
        TestEnv.startServer();
        TestEnv.signInAtLogin("jdoe", "haul-101");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    @Test
    public void rtuCreatedInAppReachesServerThenListsAndOpensForEdit() {
        // setup() runs create, start and resume, so the view tree exists and can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_main_rtu).performClick();
        // next() fails unless the click started exactly this screen.
        RTUActivity list = next(main, RTUActivity.class);
        // The list fills asynchronously, and rows() returns -1 until an adapter is set, so this
        // waits for the single RTU the list starts with.
        assertTrue(TestEnv.waitFor(() -> rows(list) == 1, 10000));
        list.findViewById(R.id.btn_rtu_new).performClick();
        RTUCEActivity form = next(list, RTUCEActivity.class);
        fillRepairRequest(form);
        // This opens the signing dialog rather than submitting, which is why the latest dialog is
        // read next.
        form.findViewById(R.id.btn_rtu_sign_print_submit).performClick();

        Dialog sign = ShadowDialog.getLatestDialog();
        // The stroke must leave ink on the pad, or the submit is refused as unsigned (see
        // rtuWithoutSignatureIsRefused).
        TestEnv.drawStroke(TestEnv.signaturePad(sign));
        assertFalse(TestEnv.signaturePad(sign).isEmpty());
        // Pressing this button on the signed dialog is what queues the RTU; the next line waits
        // for it at the server.
        sign.findViewById(R.id.btn_pickUp_cancel).performClick();
        // True once at least one REQUEST_TASK_UPDATE has reached the stub server within 20
        // seconds.
        assertTrue(TestEnv.sendUntil(form, () -> !rtusSent().isEmpty(), 20000));
        JsonObject sent = rtusSent().get(0);
        assertEquals(101, sent.get("driverId").getAsInt());
        // The RTU travels as a JSON string inside "data", so it is parsed a second time and its
        // "rtu" object taken.
        JsonObject rtu = JsonParser.parseString(sent.get("data").getAsString()).getAsJsonObject().getAsJsonObject("rtu");
        assertEquals("Brake pedal feels soft", rtu.get("driverNotes").getAsString());

        // "RTU list" on the success message: the new RTU is listed, waiting for the supervisor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        // That button starts the list again from the form.
        RTUActivity again = next(form, RTUActivity.class);
        // Two rows: the RTU the list started with, plus the new one.
        assertTrue(TestEnv.waitFor(() -> rows(again) == 2, 10000));
        ListView rows = again.findViewById(R.id.list_rtu);
        // Stays -1 if no row matches; the loop keeps the last matching row and checks both type
        // columns on each match.
        int position = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row view is built straight from the adapter with no recycled view, so the check
            // does not depend on which rows the ListView has laid out.
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.rtu_status)).getText().toString().equals("WAITING SUPERVISOR FEEDBACK")) {
                position = i;
                assertEquals("Repair", ((TextView) row.findViewById(R.id.rtu_ticket_type)).getText().toString());
                assertEquals("Repair request", ((TextView) row.findViewById(R.id.rtu_form_type)).getText().toString());
            }
        }
        assertTrue(position >= 0);
        // A click on the matched position must start the edit screen, read back from the next
        // started intent.
        rows.performItemClick(null, position, 0);
        Intent edit = shadowOf(again).getNextStartedActivity();
        assertEquals(RTUActivity.ACTION_EDIT, edit.getStringExtra("type"));
        // The sent RTU carried number 1001, which the opened form must show as well.
        assertEquals(1001, rtu.get("rtuNumber").getAsInt());
        // Built from the captured intent so the form loads that RTU for editing.
        RTUCEActivity opened = Robolectric.buildActivity(RTUCEActivity.class, edit).setup().get();
        // Fields load asynchronously, so this waits for the notes typed in fillRepairRequest.
        assertTrue(TestEnv.waitFor(() -> text(opened, R.id.editDriverNotes).equals("Brake pedal feels soft"), 10000));
        assertTrue(text(opened, R.id.editRtuNumber).contains("1001"));
    }

    @Test
    public void rtuWithoutSignatureIsRefused() {
        // A create intent with idrtu 0 opens a blank form directly, without going through the
        // list.
        Intent create = new Intent().putExtra("type", RTUActivity.ACTION_CREATE).putExtra("idrtu", 0);
        RTUCEActivity form = Robolectric.buildActivity(RTUCEActivity.class, create).setup().get();
        fillRepairRequest(form);
        form.findViewById(R.id.btn_rtu_sign_print_submit).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        // The pad is left empty on purpose.
        assertTrue(TestEnv.signaturePad(sign).isEmpty());
        sign.findViewById(R.id.btn_pickUp_cancel).performClick();

        // The refusal is a new dialog titled with the signature-required string, while the signing
        // dialog stays open beneath it.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(form.getString(R.string.driver_signature_required), title.getText().toString());
        assertTrue(sign.isShowing());
        // Nothing was kept: the static signature is still empty, no signature file was written,
        // and the transaction count read with false is zero.
        assertEquals("", CommonActivity.signature);
        assertFalse(new File(Utils.generateDriverSignatureFileName()).exists());
        assertEquals(0, Utils.getSentORUnsentTransactionsCount(false));
    }

    /** The sign-and-submit dialog opens only once a ticket type and a form type are picked. */
    @Test
    public void submitNeedsTicketTypeAndFormType() {
        Intent create = new Intent().putExtra("type", RTUActivity.ACTION_CREATE).putExtra("idrtu", 0);
        RTUCEActivity form = Robolectric.buildActivity(RTUCEActivity.class, create).setup().get();
        Spinner supervisors = form.findViewById(R.id.spSupervisor);
        // Waits until the supervisor spinner holds more than its first entry, the same readiness
        // check fillRepairRequest uses.
        assertTrue(TestEnv.waitFor(() -> supervisors.getCount() > 1, 15000));
        // Remembered so the last assert can show that neither click opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btn_rtu_sign_print_submit).performClick();
        // The toast names the first missing choice; once a ticket type is picked, the form type is
        // the one asked for.
        assertEquals("Select any Ticket Type", ShadowToast.getTextOfLatestToast());
        select(form.findViewById(R.id.spRtuTicketType), "Repair");
        form.findViewById(R.id.btn_rtu_sign_print_submit).performClick();
        assertEquals("Select any Form Type", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /** An RTU edited and sent again keeps its date when the driver does not pick another one. */
    @Test
    public void rtuSentAgainKeepsItsDate() {
        // Edit intent for the existing RTU with id 1, instead of a new one.
        Intent edit = new Intent().putExtra("type", RTUActivity.ACTION_EDIT).putExtra("idrtu", 1);
        RTUCEActivity form = Robolectric.buildActivity(RTUCEActivity.class, edit).setup().get();
        Spinner supervisors = form.findViewById(R.id.spSupervisor);
        assertTrue(TestEnv.waitFor(() -> supervisors.getCount() > 1, 15000));
        ViewGroup fields = form.findViewById(R.id.linearLayout3);
        // The form's fields are added to linearLayout3 after loading; only the first EditText is
        // changed.
        assertTrue(TestEnv.waitFor(() -> fields.getChildCount() > 0, 5000));
        TestEnv.firstEditText(fields).setText("Brake repaired");
        form.findViewById(R.id.btn_rtu_sign_print_submit).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        TestEnv.drawStroke(TestEnv.signaturePad(sign));
        sign.findViewById(R.id.btn_pickUp_cancel).performClick();

        // rtuSent(1) returns the last sent RTU whose id is 1, or null while none has arrived.
        assertTrue(TestEnv.sendUntil(form, () -> rtuSent(1) != null, 20000));
        // Only the time part of rtuDatetime is checked; re-stamping the date on send would change
        // it.
        assertEquals("05:45:00", rtuSent(1).getAsJsonObject("rtuDatetime").get("time").getAsString());
    }

    /** Print and submit with no printer paired waits for the pairing question; "No" submits without printing. */
    @Test
    public void printAndSubmitWithoutPrinterWaitsForPairingAnswer() {
        Intent create = new Intent().putExtra("type", RTUActivity.ACTION_CREATE).putExtra("idrtu", 0);
        RTUCEActivity form = Robolectric.buildActivity(RTUCEActivity.class, create).setup().get();
        fillRepairRequest(form);
        form.findViewById(R.id.btn_rtu_sign_print_submit).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        TestEnv.drawStroke(TestEnv.signaturePad(sign));
        // Print instead of plain submit; with no printer paired, a pairing question opens on top.
        sign.findViewById(R.id.btn_pickUp_print).performClick();

        // No activity has started, and the signing dialog still shows while the question is open.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(sign.isShowing());
        // Answering "No" sends the RTU without printing, and still no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(TestEnv.sendUntil(form, () -> !rtusSent().isEmpty(), 20000));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Waits for the create chain, then picks ticket type Repair and its form, and fills them in. */
    private static void fillRepairRequest(RTUCEActivity form) {
        Spinner supervisors = form.findViewById(R.id.spSupervisor);
        // A supervisor list with more than one entry shows the lookups that fill the form have
        // finished.
        assertTrue(TestEnv.waitFor(() -> supervisors.getCount() > 1, 15000));
        select(form.findViewById(R.id.spRtuTicketType), "Repair");
        // Picked after the ticket type; select throws an AssertionError if this form type is not
        // offered at that point.
        select(form.findViewById(R.id.spRtuFormType), "Repair request");
        ViewGroup fields = form.findViewById(R.id.linearLayout3);
        // The form's fields are built after the form type is chosen, so this waits for at least
        // one.
        assertTrue(TestEnv.waitFor(() -> fields.getChildCount() > 0, 5000));
        TestEnv.firstEditText(fields).setText("Front left brake drags");
        ((EditText) form.findViewById(R.id.editDriverNotes)).setText("Brake pedal feels soft");
    }

    /**
     * Matches the trimmed item text exactly and takes the first match; settle(100) gives the
     * selection listeners time to run before returning.
     */
    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().trim().equals(text)) {
                spinner.setSelection(i);
                TestEnv.settle(100);
                return;
            }
        }
        // Reached only when no item matches, which fails the test with the missing text.
        throw new AssertionError(text + " is not offered");
    }

    /**
     * Takes the next started intent; a null intent means the click started nothing.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns -1 rather than 0 before an adapter exists, so "no list yet" differs from "empty
     * list".
     */
    private static int rows(RTUActivity list) {
        ListView view = list.findViewById(R.id.list_rtu);
        return view.getAdapter() == null ? -1 : view.getAdapter().getCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The RTU with this id as last sent to the server, or null. */
    private static JsonObject rtuSent(int id) {
        JsonObject found = null;
        for (JsonObject sent : rtusSent()) {
            JsonObject rtu = JsonParser.parseString(sent.get("data").getAsString()).getAsJsonObject().getAsJsonObject("rtu");
            if (rtu.has("id") && rtu.get("id").getAsInt() == id) {
                found = rtu;
            }
        }
        return found;
    }

    /**
     * RTU sends are the transactions of type REQUEST_TASK_UPDATE, returned in the order the server
     * logged them.
     */
    private static List<JsonObject> rtusSent() {
        return StubServer.transactions().stream()
                .filter(t -> "REQUEST_TASK_UPDATE".equals(t.get("transactionType").getAsString()))
                .collect(java.util.stream.Collectors.toList());
    }
}
