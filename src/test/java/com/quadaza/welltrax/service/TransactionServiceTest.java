/*
 * Runs PersistentTransactionService against StubServer and checks how queued rows are sent, acked
 * and kept, and how the server's remote requests (database upload, queue deletion, acking) and
 * driver checks are carried out. Static flags on the service, CommonActivity and Welltrax outlive
 * a case, so setUp resets them before signing in. Rows are queued with saveTransaction and read
 * straight from SQLite as "TYPE ACK FAILED_ATTEMPTS" strings. TestEnv.tick drives a service pass,
 * and results are awaited because sending happens off the test thread.
 */
package com.quadaza.welltrax.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.model.Transaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import stubserver.StubServer;

/** PersistentTransactionService against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TransactionServiceTest {

    @Before
    public void setUp() throws Exception {
        PersistentTransactionService.messageCounter = 0;
        PersistentTransactionService.checkCounter = 0;
        PersistentTransactionService.promptLoadChange = true;
        PersistentTransactionService.unreadMessages = false;
        CommonActivity.sendAllTransactions = false;
        CommonActivity.sendTransImmediate = false;
        Welltrax.isDbUploadSuccessful = false;
        Welltrax.isDBUploadProcessing = false;
        Welltrax.isResetTransactionSuccessful = false;
        Welltrax.resetTransaction = false;
        TestEnv.startServer();
        TestEnv.signInAs("jdoe", "haul-101");
        // Empties the queue so row lists start empty after the sign-in.
        new TransactionComm().clearTransactions();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** Queues a row the way the screens do. */
    private static void queue(TransactionType type, String data) {
        Transaction transaction = new Transaction();
        transaction.setTransactionType(type);
        transaction.setData(data);
        transaction.setDriverId(101);
        // Posted to the TRANSACTION endpoint, as every row queued here is.
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        CommonActivity.saveTransaction(transaction);
    }

    /** "TYPE ACK FAILED_ATTEMPTS" of each local row of the given table. */
    private static List<String> rows(String table) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery(
                "SELECT TRANSACTION_TYPE, ACK, FAILED_ATTEMPTS FROM " + table + " ORDER BY TRANSACTION_TYPE", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
            }
        }
        return rows;
    }

    private static int exceptionLogCount() {
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery("SELECT COUNT(*) FROM transaction_exception_log", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void rowsQueuedWhileServerIsDownGoOnceItIsBackAndARefusedRowIsKept() throws Exception {
        // Kept so the server can come back on the same port the app points at.
        int port = StubServer.port();
        TestEnv.stopServer();
        queue(TransactionType.ACKNOWLEDGE, "{\"messageId\":1,\"threadParticipantId\":1}");
        // "not json" is the row the server will refuse.
        queue(TransactionType.MESSAGE, "not json");
        // Saving happens off the test thread, so the test waits for both rows.
        assertTrue(TestEnv.waitFor(() -> rows("transactions").size() == 2, 5000));
        // Baseline so that only this case's refusal is counted.
        int loggedBefore = exceptionLogCount();

        TestEnv.startTransactionService();
        TestEnv.tick();
        TestEnv.settle(2000);
        // Connection refused: nothing sent, nothing counted as failed.
        assertEquals(List.of("ACKNOWLEDGE 0 0", "MESSAGE 0 0"), rows("transactions"));

        // Restarted on the same port; the next pass can now reach it.
        StubServer.start(null, port);
        TestEnv.tick();
        // The valid row ends acked with no failures, while the refused one stays unacked with one
        // failed attempt instead of being dropped.
        assertTrue(TestEnv.waitFor(() -> rows("transactions").equals(List.of("ACKNOWLEDGE 1 0", "MESSAGE 0 1")), 15000));
        // Only the accepted row reached the server's log.
        assertEquals(1, StubServer.transactions().size());
        assertEquals("ACKNOWLEDGE", StubServer.transactions().get(0).get("transactionType").getAsString());
        // The refusal adds exactly one row to transaction_exception_log.
        assertEquals(loggedBefore + 1, exceptionLogCount());
    }

    @Test
    public void dbUploadRequestedByTheServerIsCarriedOut() throws Exception {
        StubServer.startFtp(21);
        // An UPLOAD_DB request is queued for driver 101, to be picked up on the service's next
        // check.
        StubServer.queueRemoteRequest(101, "UPLOAD_DB");
        TestEnv.startTransactionService();
        TestEnv.tick();
        assertTrue(TestEnv.waitFor(() -> !StubServer.ftpFiles().isEmpty(), 15000));
        Map.Entry<String, byte[]> file = StubServer.ftpFiles().entrySet().iterator().next();
        // The upload's path carries the org, the driver id and the user name.
        assertTrue(file.getKey(), file.getKey().startsWith("/driverUploads/WellTrax_TransactionDB_" + TestEnv.ORG + "_DriverId=101_jdoe_"));
        // The first 15 bytes are the SQLite file header, which shows the database file itself was
        // uploaded.
        assertEquals("SQLite format 3", new String(file.getValue(), 0, 15));
        assertTrue(TestEnv.waitFor(() -> Welltrax.isDbUploadSuccessful, 5000));

        // Reported done on the next check, the request leaves the server's queue: no second upload.
        TestEnv.tick();
        assertTrue(TestEnv.waitFor(() -> !Welltrax.isDbUploadSuccessful, 15000));
        // Processing is not left on after the upload is reported.
        assertFalse(Welltrax.isDBUploadProcessing);
    }

    @Test
    public void deleteTransactionsRequestUploadsTheDbThenEmptiesTheQueue() throws Exception {
        StubServer.startFtp(21);
        queue(TransactionType.ACKNOWLEDGE, "{\"messageId\":1,\"threadParticipantId\":1}");
        assertTrue(TestEnv.waitFor(() -> rows("transactions").size() == 1, 5000));
        // Queued after the row exists, so the deletion has a row to remove.
        StubServer.queueRemoteRequest(101, "DELETE_TRANSACTIONS");
        TestEnv.startTransactionService();
        TestEnv.tick();
        // The database is uploaded once (one FTP file) before the queue is emptied.
        assertTrue(TestEnv.waitFor(() -> Welltrax.isResetTransactionSuccessful, 15000));
        assertEquals(1, StubServer.ftpFiles().size());
        assertEquals(List.of(), rows("transactions"));
    }

    @Test
    public void driverCheckStoresTheScheduleAndTheSecondTickAnnouncesNewMessages() {
        TestEnv.receiveSchedule();
        // The received schedule is stored in preferences with its two entries.
        assertEquals(2, SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT,
                Schedule.class).getEntryList().size());

        // The second pass brings the "Welcome" message, which is stored, broadcast with its
        // subject, and flagged as unread.
        TestEnv.tick();
        assertTrue(TestEnv.waitFor(() -> SharedPref.getString(SharedPref.SharedPrefType.MESSAGE,
                SharedPref.SharedPrefType.MessageType.NEW_MESSAGE).contains("Welcome"), 15000));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(i -> PersistentTransactionService.INCOMMING_MESSAGE.equals(i.getAction())
                && "Welcome".equals(i.getStringExtra(PersistentTransactionService.SUBJECT))));
        assertTrue(PersistentTransactionService.unreadMessages);
    }

    @Test
    public void ackTransactionsRequestAcksRowsTheServerAlreadyHolds() {
        queue(TransactionType.ACKNOWLEDGE, "{\"messageId\":1,\"threadParticipantId\":1}");
        TestEnv.startTransactionService();
        TestEnv.tick();
        // The first pass sends and acks the row.
        assertTrue(TestEnv.waitFor(() -> rows("transactions").equals(List.of("ACKNOWLEDGE 1 0")), 15000));
        // Its answer was lost and counted as a failure: an ordinary pass leaves it, the server's
        // ACK_TRANSACTIONS acks it.
        TransactionComm.transConn.getWriteableDB().execSQL("UPDATE transactions SET ACK = 0, FAILED_ATTEMPTS = 1");
        // ACK_TRANSACTIONS for driver 101, handled on the next pass.
        StubServer.queueRemoteRequest(101, "ACK_TRANSACTIONS");
        TestEnv.tick();
        // The row is acked while its failure count stays at one.
        assertTrue(TestEnv.waitFor(() -> rows("transactions").equals(List.of("ACKNOWLEDGE 1 1")), 15000));
        // Still a single send at the server, so the ack came without resending the row.
        assertEquals(1, StubServer.transactions().size());
    }
}
