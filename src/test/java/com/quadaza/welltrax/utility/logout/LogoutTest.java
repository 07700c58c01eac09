/*
 * Robolectric tests of the logout flows against a stub server. They cover a shift submit that must
 * wait for unsent transaction rows before it logs out, the odometer check that blocks a submit,
 * and the auto-logout alarm, which opens a logout dialog or is put off while rows are unsent.
 * setUp resets static flags on PendingTransLogoutDialog, ShiftSubmit, CommonActivity and
 * PersistentTransactionService so no value left by an earlier test leaks in. It then starts the
 * stub server, signs in and empties the transactions table. Tests advance time through the main
 * looper with runClock and find started screens by draining the started-activity queue with
 * nextStarted.
 */
package com.quadaza.welltrax.utility.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.shift.Policies;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.ShiftSubmit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import stubserver.StubServer;

/** Shift submit waiting for unsent rows, then logout; the auto-logout alarm. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Used to read the started-activity queue and to get the alarm service.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PendingTransLogoutDialog.dialogClosed = false;
        ShiftSubmit.isSoftLogout = false;
        // Null so no auto-logout object from an earlier test is reused.
        CommonActivity.autoLogout = null;
        PersistentTransactionService.messageCounter = 0;
        PersistentTransactionService.checkCounter = 0;
        PersistentTransactionService.promptLoadChange = true;
        TestEnv.startServer();
        TestEnv.signInAs("jdoe", "haul-101");
        // The table is cleared after sign-in, so any row queued earlier is gone and each test
        // counts unsent rows from zero.
        new TransactionComm().clearTransactions();
    }

    @After
    public void tearDown() {
        // Static flags the alarm and dialog tests set are cleared again so they do not reach the
        // next test.
        CommonActivity.autoLogout = null;
        AutoLogout.isAutoLogoutActive = false;
        PendingTransLogoutDialog.dialogClosed = false;
        TestEnv.stopServer();
    }

    /**
     * Queues one ACKNOWLEDGE row for driver 101 bound for the transaction endpoint; callers then
     * wait for the unsent count to reach 1 before going on.
     */
    private static void queueRow() {
        Transaction transaction = new Transaction();
        transaction.setTransactionType(TransactionType.ACKNOWLEDGE);
        transaction.setData("{\"messageId\":1,\"threadParticipantId\":1}");
        transaction.setDriverId(101);
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        CommonActivity.saveTransaction(transaction);
    }

    private static int unsent() {
        // The false flag asks for rows not yet sent.
        return new TransactionComm().getSentORUnsentTransactionsCount(quadaza.com.globalutilities.mobile.model.TransactionTableType.TRANSACTION, false);
    }

    private static String unsentType() {
        // Reads the type only when exactly one row has ACK = 0; zero or several such rows give
        // null.
        try (android.database.Cursor c = TransactionComm.transConn.getReadableDB().rawQuery(
                "SELECT TRANSACTION_TYPE FROM transactions WHERE ACK = 0", null)) {
            return c.getCount() == 1 && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Runs the clock a second at a time (the dialog's countdown) until the condition holds. */
    private static boolean runClock(int seconds, BooleanSupplier condition) throws InterruptedException {
        // Each step advances the main looper's clock by one second, then gives background work up
        // to 100 ms to make the condition true. The loop stops as soon as the condition holds, and
        // the condition is read once more for the result.
        for (int i = 0; i < seconds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestEnv.waitFor(condition, 100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Consumes the started-activity queue and discards intents for other screens, so a later call
     * only sees activities started after this one returned.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Null when no queued start was for that screen.
        return null;
    }

    @Test
    public void shiftSubmitWithUnsentRowsWaitsUntilTheyAreSentThenLogsOut() throws Exception {
        TestEnv.receiveSchedule();
        // The port is kept so the server can come back at the same address later.
        int port = StubServer.port();
        TestEnv.stopServer();
        // Queued with the server down, so the row stays unsent.
        queueRow();
        assertTrue(TestEnv.waitFor(() -> unsent() == 1, 5000));

        ActivityController<ShiftSubmit> submit = Robolectric.buildActivity(ShiftSubmit.class).setup();
        // The summary of a load not yet run shows no print icon.
        ListView loads = submit.get().findViewById(R.id.list_load_loadList);
        assertEquals(View.GONE, loads.getAdapter().getView(0, null, loads).findViewById(R.id.printTicket_Image).getVisibility());
        ((EditText) submit.get().findViewById(R.id.edittxt_submitShift_odometerEnd)).setText("160990");
        submit.get().findViewById(R.id.btn_shift_submit).performClick();
        // With one row unsent, submitting starts the waiting dialog instead of logging out.
        Intent waiting = nextStarted(PendingTransLogoutDialog.class);
        assertNotNull(waiting);
        // The submit screen is paused while the waiting dialog is in front, and resumed once the
        // dialog has closed.
        submit.pause();
        ActivityController<PendingTransLogoutDialog> dialog = Robolectric.buildActivity(PendingTransLogoutDialog.class, waiting).setup();

        // Dispatch is unreachable: it keeps waiting past a resend.
        assertFalse(runClock(30, () -> dialog.get().isFinishing()));
        // The dialog shows the one row it is still waiting on.
        assertEquals("Unsent transactions: 1", ((TextView) dialog.get().findViewById(R.id.unsentCountTxt)).getText().toString());

        // Once the server is back, the row is delivered (one transaction arrives) and the dialog
        // finishes itself, setting dialogClosed.
        StubServer.start(null, port);
        assertTrue(runClock(60, () -> dialog.get().isFinishing()));
        assertEquals(1, StubServer.transactions().size());
        assertTrue(PendingTransLogoutDialog.dialogClosed);

        submit.resume();
        // The LOGOUT row goes out while the driver is still signed in; the session ends on its answer.
        assertTrue(runClock(30, () -> "".equals(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT))));
        assertTrue(StubServer.transactions().stream().anyMatch(t -> "LOGOUT".equals(t.get("transactionType").getAsString())
                && t.get("data").getAsString().contains("logoutDateTime")));
        assertEquals(0, unsent());
        // Login opens with CLEAR_TASK, so the shift screens are not left behind it.
        Intent login = nextStarted(Login.class);
        assertNotNull(login);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aStrayMinusInTheEndOdometerIsRefusedWithAMessage() {
        TestEnv.receiveSchedule();
        ShiftSubmit submit = Robolectric.buildActivity(ShiftSubmit.class).setup().get();
        ((EditText) submit.findViewById(R.id.edittxt_submitShift_odometerEnd)).setText("-");
        submit.findViewById(R.id.btn_shift_submit).performClick();
        assertEquals("Odometer : Value is not a number",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString().trim());
        assertNull(nextStarted(PendingTransLogoutDialog.class));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The company as Login stores it (its auto-logout on), then the screen a driver is on. */
    private void openScreenWithAutoLogout() {
        Company[] company = new Company[1];
        // The error callback does nothing, so a failed fetch shows up only as the 15-second wait
        // timing out.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.GET_COMPANY, Company.class, c -> company[0] = c, e -> { });
        assertTrue(TestEnv.waitFor(() -> company[0] != null, 15000));
        assertTrue(company[0].getIsAutoLogoutActivated());
        SharedPref.putObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, company[0]);
        // Opening this screen with the company stored is what leaves an alarm scheduled for the
        // tests to peek.
        Robolectric.buildActivity(Policies.class).setup();
    }

    @Test
    public void autoLogoutAlarmOpensLogoutDialog() throws Exception {
        TestEnv.startTransactionService();
        openScreenWithAutoLogout();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        // Idling the main looper after firing lets the alarm's work start the dialog before the
        // queue is read.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent logoutDialog = nextStarted(LogoutDialog.class);
        assertNotNull(logoutDialog);

        LogoutDialog dialog = Robolectric.buildActivity(LogoutDialog.class, logoutDialog).setup().get();
        // Dispatch is unreachable: the session ends after the failed attempt, the row kept for the next sign-in.
        TestEnv.stopServer();
        dialog.findViewById(R.id.logout).performClick();
        assertTrue(runClock(30, () -> "".equals(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT))));
        assertNotNull(nextStarted(Login.class));
        // The LOGOUT row that could not reach the server is the only unsent row left.
        assertEquals("LOGOUT", unsentType());
    }

    @Test
    public void alarmWithUnsentRowsIsPutOffAndTheDialogCanPutItOff() {
        // While a row is unsent, firing the alarm starts no logout dialog and schedules a new
        // alarm. After cancelAlarm clears it, the dialog's delay button schedules one again and
        // closes without going to Login.
        openScreenWithAutoLogout();
        queueRow();
        assertTrue(TestEnv.waitFor(() -> unsent() == 1, 5000));
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(LogoutDialog.class));
        assertNotNull(alarms().peekNextScheduledAlarm());

        AutoLogout.cancelAlarm();
        assertNull(alarms().peekNextScheduledAlarm());
        // Built with no intent extras.
        LogoutDialog dialog = Robolectric.buildActivity(LogoutDialog.class).setup().get();
        dialog.findViewById(R.id.delayLogout).performClick();
        assertTrue(dialog.isFinishing());
        assertNotNull(alarms().peekNextScheduledAlarm());
        assertNull(nextStarted(Login.class));
    }

    @Test
    public void onlyACloseableWaitShowsCloseWhichEndsIt() {
        queueRow();
        assertTrue(TestEnv.waitFor(() -> unsent() == 1, 5000));
        PendingTransLogoutDialog shift = Robolectric.buildActivity(PendingTransLogoutDialog.class).setup().get();
        assertEquals(android.view.View.GONE, shift.findViewById(R.id.closeTransDialog).getVisibility());

        Intent fromSettings = new Intent(app, PendingTransLogoutDialog.class).putExtra("canClose", true);
        PendingTransLogoutDialog settings = Robolectric.buildActivity(PendingTransLogoutDialog.class, fromSettings).setup().get();
        settings.findViewById(R.id.closeTransDialog).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(PendingTransLogoutDialog.dialogClosed);
        assertFalse(shift.isFinishing());
    }
}
