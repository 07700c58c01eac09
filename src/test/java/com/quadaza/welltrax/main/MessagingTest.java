/*
 * Runs MessagingActivity under Robolectric against StubServer. Each test starts from reset
 * CommonActivity statics, a running server, an empty local transaction database and a signed-in
 * driver, and only then builds the screen. Tests click the thread list, the compose form and the
 * reply button, then check two things: the NEW_MESSAGE shared preference, which holds the unread
 * threads, and the transactions StubServer received. Those transactions are read back through
 * StubServer.transactions(), and their "data" string is parsed again as JSON where fields are
 * compared. Every test calls loaded() first, because the thread list and the recipient lists
 * arrive asynchronously.
 */
package com.quadaza.welltrax.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.main.model.MessageThread;
import com.quadaza.welltrax.preferences.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Messages between a signed-in driver and dispatch, through the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * The activity under test; setUp builds it, and the reopening test replaces it with a second
     * instance.
     */
    private MessagingActivity screen;

    @Before
    public void setUp() throws Exception {
        // These selections are static on CommonActivity, so they are put back here so that a
        // thread list or index left by an earlier test cannot carry into this one.
        CommonActivity.messageThreadList = null;
        CommonActivity.selectedMessageIndex = 0;
        CommonActivity.selectedDetailMessageIndex = 0;
        // The server must be running before sign-in and before the screen is built, because both
        // send requests to it.
        TestEnv.startServer();
        // An empty queue lets messageWithoutRecipientSubjectOrBodyIsRefused count zero MESSAGE
        // rows without interference from earlier tests.
        TestEnv.clearTransactionDb();
        TestEnv.signInAs("jdoe", "haul-101");
        // setup() takes the activity through create, start and resume, so its requests for threads
        // and recipients go out here.
        screen = Robolectric.buildActivity(MessagingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * Looks the list up on every call instead of caching it, so after the screen is rebuilt it
     * returns the new activity's list.
     */
    private ListView threads() {
        return screen.findViewById(R.id.listView_messaging_messageList);
    }

    /** Waits for the seeded thread; the recipient lists, asked for at the same time, clear the form when they answer. */
    private void loaded() {
        // Waits up to 15000 ms for exactly one thread in the adapter and for TestEnv.answered().
        // Without this wait, text typed later could be wiped when the recipient answers arrive.
        assertTrue(TestEnv.waitFor(() -> threads().getAdapter() != null && threads().getAdapter().getCount() == 1 && TestEnv.answered(), 15000));
    }

    /**
     * Plain substring match on the raw JSON in "data". Callers pass the key and value exactly as
     * serialized, for example "\"messageId\":1", along with the transactionType the app sets.
     */
    private boolean serverGot(String type, String text) {
        return StubServer.transactions().stream().anyMatch(t -> type.equals(t.get("transactionType").getAsString())
                && t.get("data").getAsString().contains(text));
    }

    @Test
    public void messageOnServerIsShownAcknowledgedAndMarkedRead() {
        loaded();
        // The first adapter item is the thread seeded on the server, and its subject is "Welcome".
        assertEquals("Welcome", ((MessageThread) threads().getAdapter().getItem(0)).getSubject());
        String unread = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
        assertTrue(unread, unread.contains("Welcome"));

        // getView with a null convertView builds a row, because the list under Robolectric need
        // not be laid out; performItemClick then fires the item listener for position 0.
        View row = threads().getAdapter().getView(0, null, threads());
        threads().performItemClick(row, 0, 0);
        unread = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
        // Opening the thread removes it from the stored unread list.
        assertFalse(unread, unread.contains("Welcome"));

        // TestEnv.sendUntil gets the screen, a condition and a 15000 ms limit; the test passes
        // only once an ACKNOWLEDGE carrying messageId 1 has reached the server.
        assertTrue(TestEnv.sendUntil(screen, () -> serverGot("ACKNOWLEDGE", "\"messageId\":1"), 15000));
    }

    /** The seeded thread lists driver 101 as participant 2. */
    @Test
    public void acknowledgementNamesTheDriversParticipant() {
        loaded();
        // No row is clicked before this check.
        assertTrue(TestEnv.sendUntil(screen, () -> serverGot("ACKNOWLEDGE", "\"threadParticipantId\":2"), 15000));
    }

    @Test
    public void threadStillUnreadWhenTheScreenOpensAgainStaysUnread() {
        loaded();
        // Replaces the stored unread list with one other thread, id 7, before the screen opens
        // again.
        SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE, "[{\"id\":7,\"subject\":\"Fuel stop\"}]");
        // Reassigned so that threads() and loaded() read the new activity.
        screen = Robolectric.buildActivity(MessagingActivity.class).setup().get();
        loaded();
        String unread = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
        // Both subjects must be present, so reopening adds the server's unread thread to the
        // stored list rather than overwriting it.
        assertTrue(unread, unread.contains("Fuel stop") && unread.contains("Welcome"));
    }

    @Test
    public void composedMessageReachesServer() {
        loaded();
        screen.findViewById(R.id.btn_messaging_compose).performClick();
        // A driver (the other one), then a dispatcher, each listed and sent by name.
        screen.findViewById(R.id.radioBtn_messaging_driver).performClick();
        // With the driver radio selected, this opens the picker list listView1 filled with
        // drivers.
        screen.findViewById(R.id.imgButton_messaging_allDispatchers).performClick();
        ListView drivers = screen.findViewById(R.id.listView1);
        // Exactly one driver is listed: Ann Smith, the signed-in driver 101 not among them.
        assertTrue(TestEnv.waitFor(() -> drivers.getAdapter() != null && drivers.getAdapter().getCount() == 1, 5000));
        CheckBox driver = drivers.getAdapter().getView(0, null, drivers).findViewById(R.id.checkBox1);
        assertEquals("Ann Smith", driver.getText().toString());
        driver.performClick();
        // Switching to dispatchers refills the same listView1, now with two entries.
        screen.findViewById(R.id.radioBtn_messaging_dispatcher).performClick();
        ListView recipients = screen.findViewById(R.id.listView1);
        assertTrue(TestEnv.waitFor(() -> recipients.getAdapter() != null && recipients.getAdapter().getCount() == 2, 5000));
        // Index 1 is Dana Dispatch, as the To field check below shows.
        View dispatcher = recipients.getAdapter().getView(1, null, recipients);
        dispatcher.findViewById(R.id.checkBox1).performClick();
        screen.findViewById(R.id.btn_messaging_done).performClick();
        // Done appends each chosen name followed by ", ", hence the trailing separator.
        assertEquals("Ann Smith, Dana Dispatch, ", ((EditText) screen.findViewById(R.id.multiAutoComplete_messaging_toList)).getText().toString());
        ((EditText) screen.findViewById(R.id.edittxt_messaging_subject)).setText("Flat tire");
        ((Spinner) screen.findViewById(R.id.spinner_messaging)).setSelection(4);
        // Selection 4 of the spinner fills the body with a canned text; the short settle lets that
        // selection listener run.
        TestEnv.settle(50);
        assertEquals("Running late", ((EditText) screen.findViewById(R.id.edittxt_messaging_msgBody)).getText().toString());
        screen.findViewById(R.id.btn_messaging_send).performClick();

        assertTrue(TestEnv.sendUntil(screen, () -> serverGot("MESSAGE", "Running late"), 15000));
        // Takes the first MESSAGE transaction; its "data" is itself a JSON string, so it is parsed
        // a second time.
        JsonObject thread = StubServer.transactions().stream().filter(t -> "MESSAGE".equals(t.get("transactionType").getAsString()))
                .map(t -> JsonParser.parseString(t.get("data").getAsString()).getAsJsonObject()).findFirst().get();
        assertEquals("Flat tire", thread.get("subject").getAsString());
        // Recipients keep the order they were picked in: the driver first (102, DRIVER), then the
        // dispatcher (user 8, USER).
        JsonObject recipient = thread.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("recipients").get(0).getAsJsonObject();
        assertEquals(102, recipient.get("sourceID").getAsInt());
        assertEquals("DRIVER", recipient.get("sourceType").getAsString());
        assertEquals("Ann Smith", recipient.get("name").getAsString());
        recipient = thread.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("recipients").get(1).getAsJsonObject();
        assertEquals(8, recipient.get("sourceID").getAsInt());
        assertEquals("USER", recipient.get("sourceType").getAsString());
        assertEquals("Dana Dispatch", recipient.get("name").getAsString());
    }

    /** A prefix typed in the To field narrows its suggestions only; the picker still lists both dispatchers. */
    @Test
    public void typedPrefixLeavesThePickerListWhole() {
        loaded();
        screen.findViewById(R.id.btn_messaging_compose).performClick();
        screen.findViewById(R.id.radioBtn_messaging_dispatcher).performClick();
        ((EditText) screen.findViewById(R.id.multiAutoComplete_messaging_toList)).append("Da");
        // Gives the To field's filtering time to run before the picker opens.
        TestEnv.settle(300);
        screen.findViewById(R.id.imgButton_messaging_allDispatchers).performClick();
        ListView recipients = screen.findViewById(R.id.listView1);
        // Both dispatchers are still listed even though "Da" was typed.
        assertEquals(2, recipients.getAdapter().getCount());
    }

    @Test
    public void replyGoesBackToTheSenderInTheSameThread() {
        loaded();
        // Opens the thread first, because Reply acts on the selected thread.
        threads().performItemClick(threads().getAdapter().getView(0, null, threads()), 0, 0);
        screen.findViewById(R.id.btn_messaging_reply).performClick();
        // A reply fills in the sender's name without the ", " that the picker adds.
        assertEquals("Dana Dispatch", ((EditText) screen.findViewById(R.id.multiAutoComplete_messaging_toList)).getText().toString());
        assertEquals("Welcome", ((EditText) screen.findViewById(R.id.edittxt_messaging_subject)).getText().toString());
        ((EditText) screen.findViewById(R.id.edittxt_messaging_msgBody)).setText("On my way");
        screen.findViewById(R.id.btn_messaging_send).performClick();

        assertTrue(TestEnv.sendUntil(screen, () -> serverGot("MESSAGE", "On my way"), 15000));
        JsonObject thread = StubServer.transactions().stream().filter(t -> "MESSAGE".equals(t.get("transactionType").getAsString()))
                .map(t -> JsonParser.parseString(t.get("data").getAsString()).getAsJsonObject()).findFirst().get();
        // Thread id 1 on the thread and threadID 1 on the message keep the reply in the existing
        // thread instead of starting a new one.
        assertEquals(1, thread.get("id").getAsInt());
        JsonObject message = thread.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals(1, message.get("threadID").getAsInt());
        // Recipient 8 is Dana Dispatch, the same user the compose test sends to.
        assertEquals(8, message.getAsJsonArray("recipients").get(0).getAsJsonObject().get("sourceID").getAsInt());
    }

    @Test
    public void messageWithoutRecipientSubjectOrBodyIsRefused() {
        loaded();
        screen.findViewById(R.id.btn_messaging_compose).performClick();
        screen.findViewById(R.id.btn_messaging_send).performClick();
        // The refusal dialog puts one error on each line, with the recipient error first.
        String errors = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString();
        assertTrue(errors, errors.startsWith("Recipient : Required field") && errors.split("\n").length == 3);
        // Try-with-resources closes the cursor. Zero MESSAGE rows shows the refused message was
        // never queued locally.
        try (Cursor queued = Welltrax.transDBConn.getReadableDB().rawQuery(
                "SELECT _id FROM transactions WHERE TRANSACTION_TYPE = ?", new String[]{"MESSAGE"})) {
            assertEquals(0, queued.getCount());
        }
    }
}
