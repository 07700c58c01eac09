/*
 * Runs the tools on the Settings screen: the three-inch printer toggle, send-now, send-all, fetch
 * layouts, database upload over FTP, and database reset. Most tools answer LOCKED until the access
 * code is entered; fetch layouts instead asks for a signed-in driver, and FTP upload runs without
 * unlocking. setUp puts a set of static flags back to false, empties the local transaction
 * database, then starts the server. queue() saves an ACKNOWLEDGE row through CommonActivity and
 * waits until it is stored. Outcomes are checked in StubServer's received transactions and FTP
 * files, in rows(), in the backup folder, and in the printer output file under the temporary
 * folder.
 */
package com.quadaza.welltrax.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.utils.DateTime;
import stubserver.StubServer;

/** The 3-inch printer setting and the advanced tools of the Settings screen, behind its access code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsToolsTest {

    /**
     * The toast text every locked tool shows.
     */
    private static final String LOCKED = "Please enter Advanced Settings password";

    /**
     * A fresh directory for each test, removed afterwards; the printer output file is written into
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // These are static flags that persist from one test to the next, so each is reset so that
        // a send or upload left running cannot carry over.
        Login.isAlpha = false;
        PersistentTransactionService.isTransSending = false;
        CommonActivity.sendAllTransactions = false;
        CommonActivity.sendTransImmediate = false;
        PendingTransLogoutDialog.dialogClosed = false;
        Welltrax.resetTransaction = false;
        Welltrax.isDBUploadProcessing = false;
        // Cleared before the server starts, so rows() and the unsent counts begin at zero.
        TestEnv.clearTransactionDb();
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
        // Cleared so that later tests do not write printer output into this test's deleted folder.
        System.clearProperty("printer.standin.dir");
    }

    /** Today's access code, by the rule the screen checks: (month + day) / 2, then "google". */
    private static String code() {
        Calendar today = Calendar.getInstance();
        return (today.get(Calendar.MONTH) + 1 + today.get(Calendar.DAY_OF_MONTH)) / 2 + "google";
    }

    private static Settings open() {
        // Built without an intent, unlike SettingsTest, which goes through Login.
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /** Unlocks with the developer form of the code, which leaves SSL off (the stand-in server is plain HTTP). */
    private static void unlock(Settings settings) {
        ((EditText) settings.findViewById(R.id.edittxt_setup_pwadvsettings)).setText("dev" + code());
        settings.findViewById(R.id.enterButton).performClick();
        // Runs the posted unlock work so the tools see the unlocked state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String click(Settings settings, int id) {
        // Resetting first means the returned text belongs to this click, or is null if the click
        // showed no toast.
        ShadowToast.reset();
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void queue(String data) {
        Transaction transaction = new Transaction();
        transaction.setTransactionType(TransactionType.ACKNOWLEDGE);
        transaction.setData(data);
        transaction.setDriverId(101);
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        // The unsent count is taken before saving, so the wait below can tell when the new row has
        // been written.
        int unsent = Utils.getSentORUnsentTransactionsCount(false);
        CommonActivity.saveTransaction(transaction);
        // Waits up to 5000 ms for the count to rise, which shows the row is stored before the test
        // goes on.
        assertTrue(TestEnv.waitFor(() -> Utils.getSentORUnsentTransactionsCount(false) > unsent, 5000));
    }

    /** Rows in the local queue (transactions and media). */
    private static int rows() {
        // One row, one column: the sum of both table counts. For example, one queued transaction
        // and no media gives 1.
        try (Cursor c = Welltrax.transDBConn.getReadableDB().rawQuery(
                "SELECT (SELECT COUNT(*) FROM transactions) + (SELECT COUNT(*) FROM media)", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static String sent(File prn) {
        try {
            // A missing file reads as "", so the polling loop can begin before any output exists.
            // ISO_8859_1 maps every byte to one char, so string offsets equal byte offsets.
            return prn.exists() ? new String(Files.readAllBytes(prn.toPath()), StandardCharsets.ISO_8859_1) : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static AlertDialog resultDialog() {
        // ProgressDialog extends AlertDialog, so the progress dialog shown during upload is
        // skipped; the wait ends only on the result dialog.
        assertTrue(TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 15000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void threeInchPrinterIsSavedOnlyOnceUnlockedAndTheTicketIsPrintedThreeInchesWide() throws Exception {
        TestEnv.startShift("jdoe", "haul-101", 2, 2, "160950");
        Settings settings = open();
        ToggleButton threeInch = settings.findViewById(R.id.threeInchPrinter);
        // While locked, the click shows LOCKED and changes neither the toggle nor the preference.
        assertEquals(LOCKED, click(settings, R.id.threeInchPrinter));
        assertFalse(threeInch.isChecked());
        assertFalse(SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER));

        unlock(settings);
        click(settings, R.id.threeInchPrinter);
        assertTrue(SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER));
        // A second Settings screen reads the saved preference and shows the toggle checked.
        assertTrue(((ToggleButton) open().findViewById(R.id.threeInchPrinter)).isChecked());

        // A paired Citizen printer and a saved inspection; the inspection's Print starts PrintPortrait so.
        String address = "00:11:22:33:44:66";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(address)));
        // With this property set, printer output goes under the temporary folder, in a file named
        // after the address (see prn below).
        System.setProperty("printer.standin.dir", folder.getRoot().getPath());
        SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE, "CITIZEN");
        SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS, address);
        VehicleInspection inspection = new VehicleInspection();
        inspection.setDatetime(new DateTime(new Date()));
        inspection.setTruckInspectionItems(new ArrayList<>());
        inspection.setTrailerInspectionItems(new ArrayList<>());
        inspection.setTruckConditionId(3);
        inspection.setTrailerConditionId(3);
        // PrintPortrait with sourceType "inspection" prints this saved inspection.
        SharedPref.putObject(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA, inspection);
        Robolectric.buildActivity(PrintPortrait.class, new Intent(settings, PrintPortrait.class)
                .putExtra("sourceType", "inspection").putExtra("copies", 1)).setup();

        // ':' is replaced by '_', giving 00_11_22_33_44_66.prn.
        File prn = new File(folder.getRoot(), address.replace(':', '_') + ".prn");
        // The print screen waits out its print delay on the main looper's clock.
        for (long end = System.currentTimeMillis() + 15000; !sent(prn).contains("IEND") && System.currentTimeMillis() < end; ) {
            // Each turn moves the main looper's clock on 100 ms and sleeps 20 ms of real time. The
            // loop stops once the PNG's IEND chunk appears or after 15000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        byte[] sent = Files.readAllBytes(prn.toPath());
        // Because of the ISO_8859_1 decoding, this string index is also the byte offset of the PNG
        // signature.
        int png = sent(prn).indexOf("\u0089PNG");
        // The image's width, from the PNG header: 550 dots on 3-inch paper (770 on 4-inch).
        assertEquals(550, ByteBuffer.wrap(sent, png + 16, 4).getInt());
    }

    @Test
    public void sendToolsNeedTheCodeAndBringTheQueuedRowsToTheServer() {
        TestEnv.signInAs("jdoe", "haul-101");
        // The running service, without its own timer: only the tools send.
        Robolectric.buildService(PersistentTransactionService.class).create();
        queue("{\"messageId\":1,\"threadParticipantId\":1}");
        Settings settings = open();
        assertEquals(LOCKED, click(settings, R.id.sendTransactionsImmediate));
        assertEquals(LOCKED, click(settings, R.id.sendTransactions));
        // Waits a second to show that the locked clicks sent nothing.
        TestEnv.settle(1000);
        assertEquals(0, StubServer.transactions().size());

        unlock(settings);
        click(settings, R.id.sendTransactionsImmediate);
        assertTrue(TestEnv.waitFor(() -> StubServer.transactions().size() == 1, 15000));
        // The send is complete once no unsent rows remain and the sendTransImmediate flag is
        // cleared.
        assertTrue(TestEnv.waitFor(() -> Utils.getSentORUnsentTransactionsCount(false) == 0
                && !CommonActivity.sendTransImmediate, 5000));

        // Send: the closeable wait screen, which pushes the rows out and closes once none is left.
        queue("{\"messageId\":2,\"threadParticipantId\":1}");
        click(settings, R.id.sendTransactions);
        Intent wait = shadowOf(settings).getNextStartedActivity();
        assertEquals(PendingTransLogoutDialog.class.getName(), wait.getComponent().getClassName());
        // canClose lets the user close the wait screen, unlike the logout wait.
        assertTrue(wait.getBooleanExtra("canClose", false));
        PendingTransLogoutDialog dialog = Robolectric.buildActivity(PendingTransLogoutDialog.class, wait).setup().get();
        TestEnv.settle(500);
        // After 500 ms only the first transaction has arrived; the second has not yet been sent.
        assertEquals(1, StubServer.transactions().size());
        // Moves the main looper's clock on by the service's run time, so work posted for that
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(PersistentTransactionService.persistentRunTime));
        assertTrue(TestEnv.waitFor(() -> StubServer.transactions().size() == 2 && Utils.getSentORUnsentTransactionsCount(false) == 0, 15000));
        // One more second lets the wait screen notice the empty queue and finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        assertTrue(StubServer.transactions().get(1).get("data").getAsString().contains("\"messageId\":2"));
    }

    @Test
    public void fetchLayoutsNeedsASignedInDriverAndStoresTheServersLayouts() {
        Settings settings = open();
        // With no driver signed in, the tool refuses and makes no request.
        assertEquals("Please Log In first.", click(settings, R.id.fetchLayouts));

        TestEnv.signInAs("jdoe", "haul-101");
        // Layout 2 is absent before the fetch, so finding it afterwards shows the fetch stored it.
        assertEquals(null, new DatabaseRetrieveDAO().getLayoutById(2));
        settings.findViewById(R.id.fetchLayouts).performClick();
        assertTrue(TestEnv.waitFor(() -> "Successfully updated site layouts.".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals("Crude pick-up", new DatabaseRetrieveDAO().getLayoutById(1).getName());
        assertEquals("Crude drop-off", new DatabaseRetrieveDAO().getLayoutById(2).getName());
        assertFalse(new DatabaseRetrieveDAO().getLayoutById(1).getLayoutFields().isEmpty());
    }

    @Test
    public void ftpUploadSendsTheDatabaseAndResetUploadsItThenEmptiesTheQueue() throws Exception {
        // The upload goes to port 21, so the FTP server listens there.
        StubServer.startFtp(21);
        TestEnv.signInAs("jdoe", "haul-101");
        queue("{\"messageId\":1,\"threadParticipantId\":1}");
        Settings settings = open();

        // Runs without unlocking: the FTP upload is not behind the code.
        click(settings, R.id.btn_setup_ftpDB);
        assertEquals("DB uploaded successfully!", shadowOf(resultDialog()).getMessage().toString());
        assertEquals(1, StubServer.ftpFiles().size());
        String name = StubServer.ftpFiles().keySet().iterator().next();
        // The file name carries the org, the driver id and the user name.
        assertTrue(name, name.startsWith("/driverUploads/WellTrax_TransactionDB_" + TestEnv.ORG + "_DriverId=101_jdoe_"));
        // Every SQLite database file starts with these 15 header bytes, so the uploaded file is
        // the database itself.
        assertEquals("SQLite format 3", new String(StubServer.ftpFiles().get(name), 0, 15));
        // A plain upload leaves the queued row in place.
        assertEquals(1, rows());

        assertEquals(LOCKED, click(settings, R.id.btn_setup_resetDB));
        unlock(settings);
        File backups = new File(Welltrax.BACKUP_DATABASE_PATH);
        // list() returns null if the folder does not exist yet, which is counted as 0.
        int archives = backups.list() == null ? 0 : backups.list().length;
        // A backup made at a logout three weeks ago, named as BackupDB names it.
        Calendar weeksAgo = Calendar.getInstance();
        weeksAgo.add(Calendar.DATE, -21);
        backups.mkdirs();
        File old = new File(backups, "WellTrax_TransactionDB_DriverId=101_Date=" + Utils.dateFormatterHyphen(weeksAgo.getTime(), true) + ".db");
        // The old backup is created after archives was counted. Removing it and adding one new
        // archive leaves archives + 1, for example 0 + 1 - 1 + 1 = 1.
        assertTrue(old.createNewFile());
        // Reset so that resultDialog() cannot return the earlier upload's dialog.
        ShadowAlertDialog.reset();
        click(settings, R.id.btn_setup_resetDB);
        AlertDialog done = resultDialog();
        assertEquals("Reset Transaction DB", shadowOf(done).getTitle().toString());
        assertEquals("DB uploaded and transactions reset successfully!", shadowOf(done).getMessage().toString());
        // A successful reset empties both tables.
        assertEquals(0, rows());
        assertEquals(archives + 1, backups.list().length);
        assertFalse(old.exists());
    }

    @Test
    public void aResetWhoseFtpLoginIsRefusedKeepsTheRows() throws Exception {
        // an FTP host on the upload's port that has no account of the upload's user
        ListenerFactory listener = new ListenerFactory();
        // The FTP server is given no users, so the upload's login is refused.
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        FtpServerFactory host = new FtpServerFactory();
        host.addListener("default", listener.createListener());
        FtpServer refusing = host.createServer();
        refusing.start();
        try {
            TestEnv.signInAs("jdoe", "haul-101");
            queue("{\"messageId\":1,\"threadParticipantId\":1}");
            Settings settings = open();
            unlock(settings);
            settings.findViewById(R.id.btn_setup_resetDB).performClick();
            // Waits for the upload flag to drop, then settles briefly so the failure toast is
            // shown.
            assertTrue(TestEnv.waitFor(() -> !Welltrax.isDBUploadProcessing, 15000));
            TestEnv.settle(100);
            assertEquals(1, rows());
            assertEquals("FTP login failed. Upload FAILED!!!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopped in finally so that port 21 is free for other tests even when an assertion
            // fails.
            refusing.stop();
        }
    }

    @Test
    public void aResetThatCannotReachTheServerKeepsTheRowsAndALaterUploadOnlyUploads() throws Exception {
        TestEnv.signInAs("jdoe", "haul-101");
        queue("{\"messageId\":1,\"threadParticipantId\":1}");
        Settings settings = open();
        unlock(settings);
        // The port is kept so the server can come back where the saved settings point.
        int port = StubServer.port();
        TestEnv.stopServer();
        settings.findViewById(R.id.btn_setup_resetDB).performClick();
        assertTrue(TestEnv.waitFor(() -> "Error connecting to server".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(1, rows());
        // No upload is left running: the service's UPLOAD_DB / DELETE_TRANSACTIONS requests wait on this.
        assertFalse(Welltrax.isDBUploadProcessing);

        // Restarting on the same port lets the app reach the server again without changing
        // settings.
        StubServer.start(null, port);
        StubServer.startFtp(21);
        ShadowAlertDialog.reset();
        click(settings, R.id.btn_setup_ftpDB);
        assertEquals("DB uploaded successfully!", shadowOf(resultDialog()).getMessage().toString());
        // The later upload leaves the row queued; the failed reset is not carried out now.
        assertEquals(1, rows());
    }
}
