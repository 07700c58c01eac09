/*
 * Exercises VolleyComnAPI's login, RTU list, generic GET and base-URL building, and
 * VolleyProcessingBatch's batch post, against StubServer or a small local HttpServer. Replies
 * arrive on Volley's callbacks, so each call stores its result in the answer or error reference
 * and awaitReply polls until one is set. queueAndSendLogin saves a LOGIN row, reads the unacked
 * rows back from SQLite as Transaction objects and posts them as one JSON array; the test then
 * waits for rows(null) to show them acked. The default time zone is restored and the server
 * stopped after each case.
 */
package com.quadaza.welltrax.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.model.Transaction;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import stubserver.StubServer;

/** VolleyComnAPI and VolleyProcessingBatch against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class VolleyComnAPITest {

    /**
     * Captured when the instance is built, so tearDown can undo the zone changes made by the
     * header test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Typed as Object because calls answer with a Driver, a list or an RtuDTO.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        CommonActivity.sendTransImmediate = false;
        TestEnv.startServer();
        new TransactionComm().clearTransactions();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        TestEnv.stopServer();
    }

    /** Waits for the answer or the error of the request just made. */
    private void awaitReply() {
        assertTrue("no reply", TestEnv.waitFor(() -> answer.get() != null || error.get() != null, 15000));
    }

    private void getRtus() {
        // Both are cleared so awaitReply waits for this call's reply, not an earlier one.
        answer.set(null);
        error.set(null);
        // Signed with the Authentication header built from the stored driver, so it gets 401 when
        // that driver is missing or carries another key.
        VolleyComnAPI.getInstance().getRTULast60Days(answer::set, error::set);
        awaitReply();
    }

    /** "TYPE ACK" of each local transaction row, and the rows still to send, as the service reads them. */
    private static List<String> rows(List<Transaction> pending) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery(
                "SELECT _id, UUID, DRIVER_ID, TRANSACTION_TYPE, DATA, ACK FROM transactions ORDER BY _id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(3) + " " + c.getInt(5));
                // Only unacked rows go into pending, rebuilt with the fields the batch sends.
                if (pending != null && c.getInt(5) == 0) {
                    Transaction t = new Transaction();
                    t.setId(c.getInt(0));
                    t.setUuID(c.getString(1));
                    t.setDriverId(c.getInt(2));
                    t.setTransactionType(TransactionType.valueOf(c.getString(3)));
                    t.setData(c.getString(4));
                    pending.add(t);
                }
            }
        }
        return rows;
    }

    /** Queues the driver's LOGIN the way the screens do and sends it as one batch. */
    private static void queueAndSendLogin(Driver driver) {
        CommonActivity.saveTransaction(driver, TransactionType.LOGIN);
        // Saving happens off the test thread, so this waits for the unacked LOGIN row.
        assertTrue(TestEnv.waitFor(() -> rows(null).contains("LOGIN 0"), 5000));
        List<Transaction> pending = new ArrayList<>();
        rows(pending);
        VolleyProcessingBatch batch = new VolleyProcessingBatch(RuntimeEnvironment.getApplication());
        batch.setTransactions(pending);
        // All pending rows are serialized into one JSON string, which is the batch's single
        // element.
        batch.executePost(new ArrayList<>(List.of(new Gson().toJson(pending))));
    }

    @Test
    public void loginPostAndListGetComeBackParsed() {
        VolleyComnAPI.getInstance().login("jdoe", "haul-101", answer::set, error::set);
        awaitReply();
        Driver driver = (Driver) answer.get();
        assertEquals(101, driver.getId());
        assertEquals("jdoe-tablet", driver.getAlias().getRequester());
        assertEquals("T-100", driver.getTruckList().get(0).getTruckNumber());
        // Stored so the RTU request that follows builds its header from this driver.
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, new Gson().toJson(driver));

        getRtus();
        assertNull(error.get());
        // Unchecked cast: the list call answers with a List of RtuDTO.
        RtuDTO rtu = ((List<RtuDTO>) answer.get()).get(0);
        assertEquals(1000, rtu.getRtuNumber());
    }

    @Test
    public void wrongPasswordIsRefusedWith401() {
        VolleyComnAPI.getInstance().login("jdoe", "haul-999", answer::set, error::set);
        awaitReply();
        assertNull(answer.get());
        assertEquals(401, error.get().networkResponse.statusCode);
        // A 401 on login is reported with the invalid-login message.
        assertEquals(VolleyUtils.ERROR_INVALID_LOGIN, error.get().getMessage());
    }

    @Test
    public void queuedTransactionIsSentByTheBatchAndAcked() {
        Driver driver = TestEnv.signInAs("jdoe", "haul-101");
        queueAndSendLogin(driver);
        // The row turns acked only after the server accepts the batch.
        assertTrue(TestEnv.waitFor(() -> rows(null).equals(List.of("LOGIN 1")), 15000));
        assertEquals("LOGIN", StubServer.transactions().get(0).get("transactionType").getAsString());
        // The driver's JSON, truck list included, travels in the row's data.
        assertTrue(StubServer.transactions().get(0).get("data").getAsString().contains("\"truckNumber\":\"T-100\""));
    }

    /**
     * The hourly Authentication header of both senders is the one the server checks, also where
     * the local date is not the GMT date (one of the two zones is such at any hour); a header with
     * the wrong key, or none, gets 401.
     */
    @Test
    public void authenticationHeaderIsCheckedByTheServer() {
        Driver driver = TestEnv.signInAs("jdoe", "haul-101");
        // Etc/GMT+12 is twelve hours behind GMT (the sign in Etc names is inverted) and Kiritimati
        // fourteen ahead; in each zone both the RTU GET and the batch post must pass.
        for (String id : new String[]{"Pacific/Kiritimati", "Etc/GMT+12"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            getRtus();
            assertNull(id, error.get());
            // Cleared so the expected list holds only this round's LOGIN.
            new TransactionComm().clearTransactions();
            queueAndSendLogin(driver);
            assertTrue(id, TestEnv.waitFor(() -> rows(null).equals(List.of("LOGIN 1")), 15000));
        }

        // The stored driver now carries another key, and the server answers 401.
        driver.getAlias().setAuthenticationPrivateKey("0000000000000000");
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, new Gson().toJson(driver));
        getRtus();
        assertEquals(401, error.get().networkResponse.statusCode);

        // With the stored driver emptied, no Authentication header is built at all.
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, "");
        assertNull(VolleyComnAPI.getInstance().getAuthenticationHeaders().get("Authentication"));
        getRtus();
        assertEquals(401, error.get().networkResponse.statusCode);
    }

    /**
     * A CustomException answer is an error even with status 200, its message shown; an error status
     * without one gets the message of that status.
     */
    @Test
    public void customExceptionAnswerGoesToTheErrorListener() throws Exception {
        // Bound to port 0 so a free port is chosen; paths ending in /custom/ answer with a
        // CustomException body and status 200, all others with a plain 403.
        HttpServer server = HttpServer.create(new InetSocketAddress(StubServer.host(), 0), 0);
        server.createContext("/", exchange -> {
            boolean custom = exchange.getRequestURI().getPath().endsWith("/custom/");
            byte[] body = (custom ? "{\"class\":\"com.quadaza.wellsite.common.exception.CustomException\",\"message\":\"Load 5001 is locked\"}"
                    : "Forbidden").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(custom ? 200 : 403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Points the app's base URL at this server for both calls.
            TestEnv.pointAppAt(StubServer.host(), server.getAddress().getPort());
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.REST + "custom/", RtuDTO.class, answer::set, error::set);
            awaitReply();
            assertNull(answer.get());
            // The error carries the message from the CustomException body.
            assertEquals("Load 5001 is locked", error.get().getMessage());

            error.set(null);
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.REST + "plain/", RtuDTO.class, answer::set, error::set);
            awaitReply();
            assertNull(answer.get());
            // A 403 without such a body is reported with the login-not-allowed message.
            assertEquals(VolleyUtils.ERROR_LOGIN_NOT_ALLOWED, error.get().getMessage());
        } finally {
            server.stop(0);
        }
    }

    /** BASEURL_WELLTRAX: protocol from IS_SSL, then ip:port/root; restored from LOCAL_DATA when the settings are gone. */
    @Test
    public void baseUrlIsBuiltFromTheSettings() {
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP, "10.1.2.3");
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_PORT, "8443");
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT, "Root");
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_URL, "10.1.2.3:8443/Root");
        SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL, true);
        VolleyComnAPI.getInstance().initBaseUrl();
        // IS_SSL true gives https in front of ip:port/root.
        assertEquals("https://10.1.2.3:8443/Root", VolleyComnAPI.BASEURL_WELLTRAX);
        // Saved to the database while IS_SSL is still true.
        new DatabaseModifyDAO().insertServerSettingsIntoDatabase(true);

        // Only the preference changes here; the saved database copy still says true.
        SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL, false);
        VolleyComnAPI.getInstance().initBaseUrl();
        assertEquals("http://10.1.2.3:8443/Root", VolleyComnAPI.BASEURL_WELLTRAX);

        // With preferences cleared, loadUrl restores from the database copy, so the protocol goes
        // back to https as saved.
        SharedPref.clearSharedPref(true, true);
        VolleyComnAPI.getInstance().loadUrl();
        assertEquals("https://10.1.2.3:8443/Root", VolleyComnAPI.BASEURL_WELLTRAX);
    }
}
