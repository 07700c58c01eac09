/*
 * Robolectric tests for the frame that CommonActivity gives the home screen (MainActivity), and
 * for the transaction tables behind it. setUp resets static flags and counters, starts the stub
 * server, signs a driver in and empties the stored transactions, so each test begins with an empty
 * queue. The screen tests build MainActivity and read its views, its injected repositories and the
 * activity it launches. The queue tests write through CommonActivity.saveTransaction or
 * DatabaseModifyDAO, then read the tables directly with rows(). They also read what StubServer
 * received.
 */
package com.quadaza.welltrax.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.database.TransactionConnect;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.main.model.MessageAcknowledge;
import com.quadaza.welltrax.schedule.data.repository_impl.DriverRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.LocationRepositoryImpl;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import stubserver.StubServer;

/** The frame every driver screen gets from CommonActivity, and the transaction queue behind it. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    /**
     * Building a new activity does not reset static fields, so the logout hook, the dialog flag
     * and the service counters are cleared here before the test signs in.
     */
    @Before
    public void setUp() throws Exception {
        // The database path is static (the first test's folder): a test that closed it must find the folder again.
        new File(TransactionConnect.DATABASE_NAME).getParentFile().mkdirs();
        CommonActivity.autoLogout = null;
        PendingTransLogoutDialog.dialogClosed = false;
        PersistentTransactionService.messageCounter = 0;
        PersistentTransactionService.checkCounter = 0;
        TestEnv.startServer();
        TestEnv.signInAs("jdoe", "haul-101");
        new TransactionComm().clearTransactions();
    }

    /**
     * Pairs with TestEnv.startServer in setUp, so each test gets a fresh server start.
     */
    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView, and
     * NullPointerException if the screen has no view with that id.
     */
    private static String text(MainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenIsInjectedThroughItsHiltBaseAndFramedWithHeaderAndFooter() {
        // setup() drives the activity through create, start and resume, so the footer and buttons
        // are bound before they are read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.getApplication() instanceof Welltrax);
        assertTrue(home.locationRepository instanceof LocationRepositoryImpl);
        assertTrue(home.driverRepository instanceof DriverRepositoryImpl);
        // The same driver id 101 comes back as the DRIVER_ID of every queued row in the tests
        // below.
        assertEquals(101, home.driverRepository.getDriver().getId());

        assertEquals("John Doe", text(home, R.id.txt_common_footer_driverName));
        assertEquals("T-100", text(home, R.id.txt_footer_truckNumber));
        assertEquals("TR-10", text(home, R.id.txt_footer_trailerNumber));
        // Zero because setUp cleared every stored transaction.
        assertEquals("0", text(home, R.id.txt_footer_unsentTransactionCount));

        // A signed-in driver without ELD gets the home, message and loads buttons.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_message).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_eld).getVisibility());
        home.findViewById(R.id.btn_load).performClick();
        // Robolectric only records the intent from the click, so this checks which screen the
        // button asks for without starting it.
        assertEquals(LoadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the FixedDataDB archive in place, the home screen opens before the server has sent the archive's hash, and
     * the hash that comes after is still compared: a changed one deletes the archive for the new download.
     */
    @Test
    public void homeScreenOpensBeforeTheArchiveHashArrivesAndStillComparesIt() throws Exception {
        // One byte is enough, since the test only needs the archive file to exist.
        File archive = new File(Welltrax.DATABASE_PATH + "FixedDataDB.7z");
        archive.getParentFile().mkdirs();
        Files.write(archive.toPath(), new byte[]{7});
        // The handler waits on this latch until setup() has returned, so the hash can only arrive
        // after the screen is open. If opening the screen waited for the hash, setup() would hang
        // until the handler's 20-second wait ran out.
        CountDownLatch homeOpened = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back for pointAppAt.
        HttpServer server = HttpServer.create(new InetSocketAddress(StubServer.host(), 0), 0);
        server.createContext("/" + TestEnv.CONTEXT_ROOT + VolleyComnAPI.FIXED_DATA_DB_DIR, exchange -> {
            try {
                homeOpened.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] hash = "0123456789abcdef0123456789abcdef\n".getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, hash.length);
            exchange.getResponseBody().write(hash);
            exchange.close();
        });
        // With the default executor, handlers run on the server's one dispatch thread, so a
        // handler blocked on the latch would stall every other request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            TestEnv.pointAppAt(StubServer.host(), server.getAddress().getPort());
            Robolectric.buildActivity(MainActivity.class).setup();
            homeOpened.countDown();
            assertTrue(TestEnv.waitFor(() -> !archive.exists(), 20000));
        } finally {
            server.stop(0);
            archive.delete();
        }
    }

    /** "TYPE SEQUENCE_NO ACK DRIVER_ID" of each row of the table. */
    private static List<String> rows(String table) {
        // Joins five columns with spaces, DATA included, in _id order, which is insertion order.
        // The table name is concatenated into the SQL, and only literal names are passed in.
        List<String> rows = new ArrayList<>();
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery(
                "SELECT TRANSACTION_TYPE, SEQUENCE_NO, ACK, DRIVER_ID, DATA FROM " + table + " ORDER BY _id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3) + " " + c.getString(4));
            }
        }
        return rows;
    }

    @Test
    public void savedTransactionsAreQueuedInTheirTableNumberedPerType() {
        MessageAcknowledge ack = new MessageAcknowledge();
        ack.setMessageId(7);
        String data = new Gson().toJson(ack);

        CommonActivity.saveTransaction(ack, TransactionType.ACKNOWLEDGE);
        assertTrue(TestEnv.waitFor(() -> rows("transactions").size() == 1, 5000));
        CommonActivity.saveTransaction(ack, TransactionType.ACKNOWLEDGE);
        assertTrue(TestEnv.waitFor(() -> rows("transactions").size() == 2, 5000));
        CommonActivity.saveTransaction("hello", TransactionType.MESSAGE);
        assertTrue(TestEnv.waitFor(() -> rows("transactions").size() == 3, 5000));

        // ACK stays 0 because this test never starts the transaction service. Gson serialises the
        // plain string as a quoted JSON string, so the row holds "hello" with its quotes.
        assertEquals(List.of("ACKNOWLEDGE 1 0 101 " + data, "ACKNOWLEDGE 2 0 101 " + data, "MESSAGE 1 0 101 \"hello\""),
                rows("transactions"));
    }

    @Test
    public void mediaWhoseFileIsGoneIsClosedAndReportedToTheServer() {
        MediaFile media = new MediaFile();
        // The only URL points to a file that does not exist on disk.
        media.setUrlList(new ArrayList<>(List.of("/gone/inspection.jpg")));
        media.setDocumentType(DocumentType.OTHER);
        Transaction transaction = new Transaction();
        transaction.setData(new Gson().toJson(media));
        transaction.setTransactionType(TransactionType.VEHICLE_INSPECTION_MEDIA);
        transaction.setServerUrl(VolleyComnAPI.INSPECTION_MEDIA_FILES_ENDPOINT + "11/21/true/101/2024-05-01");
        transaction.setDriverId(101);
        // The 11 passed here is read back as the media row's SEQUENCE_NO.
        new DatabaseModifyDAO().databaseInsertion(transaction, 11, TransactionTableType.MEDIA, TransactionTableType.TRANSACTION,
                TransactionType.VEHICLE_INSPECTION_MEDIA, 0);

        TestEnv.startTransactionService();
        TestEnv.tick();
        // Passes once the media row's ACK has turned to 1 and a Schedule object has been stored in
        // shared preferences.
        assertTrue(TestEnv.waitFor(() -> rows("media").get(0).startsWith("VEHICLE_INSPECTION_MEDIA 11 1 ")
                && SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class) != null, 10000));
        // Passes once the transactions table holds exactly one row: a MEDIA_MISSING transaction
        // with sequence 1, acknowledged, for driver 101.
        assertTrue(TestEnv.sendUntil(null, () -> rows("transactions").size() == 1 && rows("transactions").get(0).startsWith("MEDIA_MISSING 1 1 101 "), 15000));
        // The server received that one transaction and no media upload, so the missing file was
        // reported but never sent.
        assertEquals(1, StubServer.transactions().size());
        assertEquals("MEDIA_MISSING", StubServer.transactions().get(0).get("transactionType").getAsString());
        assertTrue(StubServer.media().isEmpty());
    }
}
