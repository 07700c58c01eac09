/*
 * Checks that setTransactionAsAcknowledge marks exactly the row ids the server lists under each
 * table name, and marks them only in that table. It also checks that a row already acknowledged
 * keeps the ACK_DATE it had. Rows are written straight through TransactionComm's static transConn,
 * one acknowledgement covering both tables is applied, and acks() reads each table back in _id
 * order for comparison.
 */
package com.quadaza.welltrax.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.model.AckTransaction;
import quadaza.com.globalutilities.utils.DateTime;

/** The server's list of acked ids, table by table, as TransactionComm books it. */
@RunWith(RobolectricTestRunner.class)
public class TransactionAckBookkeepingTest {

    /**
     * A new instance is made per test, but the connection it books through, transConn, is static
     * and shared by every test in the process.
     */
    private final TransactionComm comm = new TransactionComm();

    @Before
    public void setUp() {
        // The database path is static (the first test's folder): a test that closed it must find the folder again.
        new File(TransactionConnect.DATABASE_NAME).getParentFile().mkdirs();
        // Runs before each test so that rows left by an earlier test do not show up in the
        // expected lists below.
        comm.clearTransactions();
    }

    /**
     * Fills every column a row needs with fixed values, so only ACK and ACK_DATE differ between
     * rows. The returned row id is what the acknowledgement lists.
     */
    private static long insert(String table, int ack, String ackDate) {
        ContentValues values = new ContentValues();
        values.put("DRIVER_ID", 101);
        values.put("TRANSACTION_DATE_MILLIS", 1L);
        values.put("TRANSACTION_DATE", "d");
        values.put("TRANSACTION_TYPE", "GEOCODE_PING");
        values.put("ATTEMPTED_DATE", "d");
        values.put("FAILED_ATTEMPTS", 0);
        values.put("ACK", ack);
        values.put("ACK_DATE", ackDate);
        return TransactionComm.transConn.getWriteableDB().insert(table, null, values);
    }

    /** "ACK ACK_DATE" of each row, oldest first. */
    private static List<String> acks(String table) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery("SELECT ACK, ACK_DATE FROM " + table + " ORDER BY _id", null)) {
            while (c.moveToNext()) {
                // ACK_DATE is reduced to "set" or "-", so a time written at run time need not be
                // matched literally.
                rows.add(c.getInt(0) + " " + (c.getString(1) == null ? "-" : "set"));
            }
        }
        return rows;
    }

    @Test
    public void eachAckedIdIsBookedInTheTableItIsListedUnderOnce() {
        // The ids are cast to int because the acknowledgement carries Integer arrays. The second
        // transactions row and the second tracking row are left out of the lists on purpose.
        long first = insert("transactions", 0, null);
        insert("transactions", 0, null);
        long earlier = insert("transactions", 1, "first ack");
        long ping = insert("tracking", 0, null);
        insert("tracking", 0, null);

        // The map is keyed by table name: transactions lists the first and third rows, and
        // tracking lists its first row only.
        comm.setTransactionAsAcknowledge(List.of(new AckTransaction(new DateTime(new Date()), Map.of(
                "transactions", new Integer[]{(int) first, (int) earlier},
                "tracking", new Integer[]{(int) ping}))));

        // The first row is newly acked, the second is untouched, and the third stays acked.
        assertEquals(List.of("1 set", "0 -", "1 set"), acks("transactions"));
        assertEquals(List.of("1 set", "0 -"), acks("tracking"));
        // Listing an already acked row again must not overwrite its earlier ACK_DATE text.
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery("SELECT ACK_DATE FROM transactions WHERE _id = " + earlier, null)) {
            c.moveToFirst();
            assertEquals("first ack", c.getString(0));
        }
    }
}
