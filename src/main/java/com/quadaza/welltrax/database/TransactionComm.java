/*
 * Keeps outgoing transactions in local SQLite tables and tracks whether the server has
 * acknowledged them. saveTransaction inserts a row in the background into a table chosen by
 * getTransactionTabletByType, with a per-driver, per-type sequence number and ACK '0'. The cursor
 * methods then read unacknowledged rows in _id order for sending. The acknowledgment methods
 * either mark rows ACK with a date or bump FAILED_ATTEMPTS, and server acknowledgment lists are
 * expanded into per-table Transaction objects that go through the same acknowledgeTransaction
 * path. Database access goes through the static transConn, and paging state lives in
 * PersistentTransactionService.transactionStartLoc.
 */
package com.quadaza.welltrax.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.service.model.TransactionTable;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.AckTransaction;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.DateTime;

public class TransactionComm {

    public static Context mCONTEXT;


    /**
     * Static initializer, so this holds whatever Welltrax.transDBConn referenced when this class
     * was first loaded.
     */
    public static TransactionConnect transConn = Welltrax.transDBConn;

    /**
     * Overwritten by every call to getSentORUnsentTransactionsCount, including acknowledged-row
     * counts, so it holds the last count queried.
     */
    public static int unsentTransCount = 0;
    /**
     * Instance field reused by acknowledgeTransaction for both its read and write phases.
     */
    private SQLiteDatabase db = null;

    /**
     * Returns true without waiting for the insert; the background result reaches only onCompleted,
     * which ignores it.
     */
    public Boolean saveTransaction(final Transaction trans) {
        Boolean success = true;

        new AsyncTaskRunner<Transaction, Void, Boolean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Boolean doInBackground(Transaction... transactions) {
                // execute(trans) passes a single element, so this guard only trips if the runner
                // delivers no arguments.
                if (transactions == null || transactions.length == 0)
                    return false;

                return saveTransactionInBackground(trans);
            }

            private Boolean saveTransactionInBackground(Transaction trans) {
                Boolean success = false;

                // Any type whose name contains MEDIA is routed to the "media" table, whatever the
                // rest of its name is.
                boolean forMedia = trans.getTransactionType().name().toUpperCase().contains("MEDIA");
                String transactionTableName = getTransactionTabletByType(trans, forMedia);

                // Falls back to the current time when the transaction carries no date.
                DateTime transDate = new DateTime(new Date());
                if (trans.getTransactionDateTime() != null)
                    transDate = trans.getTransactionDateTime();

                //Set Unique Identifier
                UUID guid = UUID.randomUUID();
                // Every save assigns a fresh UUID, replacing any value the caller set.
                trans.setUuID(guid.toString());

                Cursor cursor = null;

                // If conversion to a Java date throws, TRANSACTION_DATE_MILLIS is stored as 0
                // while TRANSACTION_DATE still gets the string form.
                long dd = 0;
                try {
                    dd = transDate.getJavaDate().getTime();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String transdate = transDate.toString();
                try {

                    // The next sequence number is always read from the transactions table, even
                    // when the row goes to media, tracking or another table. For example, a stored
                    // max of 4 gives 5.
                    String transactionCountQuery = "select max(SEQUENCE_NO) as maxcount from transactions where DRIVER_ID =" + trans.getDriverId()
                            + " and TRANSACTION_TYPE" + " ='" + trans.getTransactionType().toString() + "'";
                    cursor = transConn.getWriteableDB().rawQuery(transactionCountQuery, null);

                    ContentValues values = new ContentValues();

                    if (cursor != null) {
                        // An aggregate MAX query returns exactly one row, so moving to the first
                        // row is enough.
                        cursor.moveToFirst();
                        int transcount = cursor.getInt(cursor.getColumnIndex("maxcount")) + 1;
                        values.put("SEQUENCE_NO", transcount);
                    }


                    values.put("DRIVER_ID", trans.getDriverId());
                    values.put("UUID", trans.getUuID());

                    values.put("TRANSACTION_DATE_MILLIS", dd);
                    values.put("TRANSACTION_DATE", transdate);

                    values.put("DATA", trans.getData());
                    values.put("TRANSACTION_TYPE", trans.getTransactionType().toString());

                    values.put("ATTEMPTED_DATE", transdate);
                    System.out.println("DEVCHECK HERE " + trans.getTransactionType()
                    );

                    // Dynamic loads without a load id take it from the ongoing schedule entry
                    try {
                        // Dynamic pickups and dropoffs with load id 0 borrow the load id of the
                        // ongoing entry in the stored schedule. Any exception here, such as a
                        // missing schedule, leaves the id unchanged and the save continues.
                        if (trans.getTransactionType() == TransactionType.DYNAMIC_DROPOFF || trans.getTransactionType() == TransactionType.DYNAMIC_PICKUP) {
                            System.out.println("PUTTING IN LOAD ID OF " + trans.getLoadId() + " for type " + trans.getTransactionType().toString());
                            if (trans.getLoadId() == 0) {
                                System.out.println("LOAD ID WAS 0 for a dynamic load - finding better value");
                                int loadIdToPut = ((Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class))
                                        .getEntryList().get(Utils.findOngoingScheduleEntryIndex((Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class)))
                                        .getLoad().getId();
                                trans.setLoadId(loadIdToPut);
                                System.out.println("NEW VALUE IS " + trans.getLoadId());
                            }

                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }


                    values.put("LOAD_ID", trans.getLoadId());

                    values.put("SERVER_URL", trans.getServerUrl());
                    values.put("PARENT_TRANSACTION_ID", trans.getParentTransactionId());
                    values.put("QUERY_PARAM", trans.getQueryParam());
                    values.put("QUERY_VALUE", trans.getQueryValue());

                    values.put("FAILED_ATTEMPTS", 0);
                    values.put("ACK", "0");

                    // insert returns the new row id, or -1 when SQLite rejects the row.
                    int id = (int) transConn.getWriteableDB().insert(transactionTableName, null, values);

                    if (id == 1)
                        success = true;


                } catch (Exception x) {
                    // On failure no row is written, and the transaction data is handed to
                    // Utils.logScheduleNull with the error message.
                    Log.e("Welltrax", "error:" + x.getMessage(), x);
                    Utils.logScheduleNull(trans.getData(), x.getMessage());
                } finally {
                    // this gets called even if there is an exception somewhere above
                    if (cursor != null)
                        cursor.close();
                }

                return success;
            }

            @Override
            public void onCompleted(Boolean result) {

            }
        }.execute(trans);


        return success;
    }

    /**
     * Null responses are ignored; otherwise the table is resolved the same way saveTransaction
     * chose it.
     */
    public void acknowledgeTransactionResponse(Transaction response, boolean forMedia) {
        if (response == null)
            return;
        String transTableName = getTransactionTabletByType(response, forMedia);
        acknowledgeTransaction(response, transTableName);
    }

    /**
     * The media flag wins over the type. Otherwise MAINTENANCE, FUEL_PURCHASE and GEOCODE_PING map
     * to their own tables, for example GEOCODE_PING goes to tracking, and any other type goes to
     * transactions.
     */
    public String getTransactionTabletByType(Transaction trans, boolean forMedia) {
        if (forMedia)
            return "media";
        else if (trans.getTransactionType().toString().equals("MAINTENANCE"))
            return "vehicle_maintenance";
        else if (trans.getTransactionType().toString().equals("FUEL_PURCHASE"))
            return "fuel_purchase";
        else if (trans.getTransactionType().toString().equals("GEOCODE_PING"))
            return "tracking";
        else
            return "transactions";
    }

    /**
     * For an acknowledged DRIVER_ADDED_LOAD, the ScheduleEntry JSON in the data is first merged
     * into the stored schedule. The row is then left alone if already acknowledged. Otherwise ack
     * true sets ACK and ACK_DATE, while ack false increments FAILED_ATTEMPTS, which
     * getOutstandingTransactionByType compares against its retry limit.
     */
    public void acknowledgeTransaction(Transaction trans, String tableName) {
        try {
            if (trans.getAck() && trans.getTransactionType() == TransactionType.DRIVER_ADDED_LOAD) {
                Utils.mergeModifiedScheduleEntry(null, ((Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class)), new Gson().fromJson(trans.getData(), ScheduleEntry.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts at 1 because the not-acknowledged branch gets no row count back, so that branch
        // always logs through the errorCode > 0 path.
        int errorCode = 1;
        String transactionId = String.valueOf(trans.getId());

        try {
            db = transConn.getReadableDB();
            // The table name is quoted through quoteIdentifier, while the numeric id is
            // concatenated directly.
            Cursor cursor = db.rawQuery(" SELECT " + "ACK" + " from " + quoteIdentifier(tableName) + " WHERE _id" + " = " + trans.getId(), null);
            try {
                // An already acknowledged row returns early, so repeated server acks keep the
                // first ACK_DATE.
                if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
                    db.close();
                    return;
                }
            } finally {
                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }

        try {
            db = transConn.getWriteableDB();
            ContentValues values = new ContentValues();
            values.put("ACK", trans.getAck());
            values.put("ACK_DATE", Utils.dateTimeFormatter(new Date()));
            // Make sure only set like this when ack true
            if (trans.getAck()) {
                // update returns the number of rows changed, so an id with no matching row yields
                // 0 and the "Unable to Ack" log.
                errorCode = db.update(quoteIdentifier(tableName), values, "_id = ?", new String[]{transactionId});
            } else {
                db = transConn.getWriteableDB();
                // Only reached when ack is false, so the bound ACK value here is always "0".
                db.execSQL("UPDATE " + quoteIdentifier(tableName) + " SET " + "ACK" + " = ? " + ", " + "FAILED_ATTEMPTS" + " = " + "FAILED_ATTEMPTS" + " +1 " +
                        " WHERE _id = ?", new String[]{(trans.getAck()) ? "1" : "0", transactionId});
                db.close();
            }


            if (errorCode > 0) {
                if (trans.getAck())
                    Log.i("Welltrax", "Successfully set Ack to " + trans.getAck() + " for Transaction Request Id: " + transactionId);
                else Log.i("Welltrax", "Error - Ack set to " + trans.getAck() + " for Transaction Request Id: " + transactionId);
            } else {
                Log.i("Welltrax", "Unable to Ack Transaction Request Id: " + transactionId);
            }

        } catch (Exception ex) {
            Log.e("Service", ex.getMessage(), ex);
        }
    }

    /**
     * Counts rows in the given table whose ACK matches the flag; column 0 stays the count even
     * when SEQUENCE_NO is added for tracking. Returns 0 when the connection is missing or the
     * query fails.
     */
    public int getSentORUnsentTransactionsCount(TransactionTableType transactionTableType, boolean ack) {
        Cursor cursor = null;
        if (transConn == null)
            return 0;
        try {
            SQLiteDatabase db = transConn.getReadableDB();
            String countQuery = "SELECT COUNT(*)" + ((TransactionTableType.TRACKING == transactionTableType ? ", SEQUENCE_NO" : "")) + " FROM " + transactionTableType.value() + " WHERE ACK = ";
            cursor = db.rawQuery(countQuery + ((ack) ? "'1'" : "'0'"), null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                unsentTransCount = cursor.getInt(0);

                return cursor.getInt(0);
            }
        } catch (Exception ex) {
            Log.e("Welltrax", "error:" + ex.getMessage(), ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }


        return 0;
    }

    /**
     * Returns oldest-first unacknowledged rows whose FAILED_ATTEMPTS does not exceed the limit, in
     * batches of 30 for tracking and 10 for other tables. The caller owns and must close the
     * cursor.
     */
    public Cursor getOutstandingTransactionByType(TransactionTableType transTabletType, int numFailedAckAttempts) {
        TransactionConnect transDBConn = transConn;
        SQLiteDatabase db = transDBConn.getReadableDB();
        String selectQuery;
        if (transTabletType != TransactionTableType.TRACKING)
            System.out.println("TRANS SENDING " + transTabletType.toString() + "  " + numFailedAckAttempts);


        selectQuery = " SELECT * FROM " + transTabletType.value() + " WHERE ACK = ? AND FAILED_ATTEMPTS <= ? " + " ORDER BY _id LIMIT " + (transTabletType.equals(TransactionTableType.TRACKING) ? 30 : 10);

        return db.rawQuery(selectQuery, new String[]{"0", String.valueOf(numFailedAckAttempts)});
    }

    /**
     * Pages through unacknowledged transactions using the offset in transactionStartLoc, with the
     * row count as the LIMIT size. For example, with 25 rows and offset 10, it reads up to 25 rows
     * starting at the 11th and moves the offset to 20. The next call starts at row 21, and the
     * offset then becomes 30, which wraps to 0.
     */
    public Cursor getOutstandingTransactions() {
        TransactionConnect transDBConn = transConn;
        SQLiteDatabase db = transDBConn.getReadableDB();
        String selectQuery;

        int numTrans = getSentORUnsentTransactionsCount(TransactionTableType.TRANSACTION, false);
        getSentORUnsentTransactionsCount(TransactionTableType.TRANSACTION, false);
        System.out.println("OUTSTANDINGTRANS " + PersistentTransactionService.transactionStartLoc + "   " + numTrans);


        if (PersistentTransactionService.transactionStartLoc < numTrans)
            selectQuery = " SELECT * FROM " + TransactionTableType.TRANSACTION.value() + " WHERE ACK = ?   "
                    + "ORDER BY _id LIMIT " + PersistentTransactionService.transactionStartLoc + ", " + numTrans;
        else {
            // When the offset has run past the count, including when there are no unacknowledged
            // rows, only the first 10 rows are read.
            selectQuery = " SELECT * FROM " + TransactionTableType.TRANSACTION.value() + " WHERE ACK = ?  " + " ORDER BY _id LIMIT 10";
        }

        //forward loc up in list by 10

        PersistentTransactionService.transactionStartLoc += 10;
        // The offset is advanced before the query runs, so this call still uses the offset
        // captured in selectQuery.
        if (PersistentTransactionService.transactionStartLoc >= numTrans) {
            PersistentTransactionService.transactionStartLoc = 0;
        }
        return db.rawQuery(selectQuery, new String[]{"0"});
    }



    /**
     * Finds acknowledged rows for this driver and sequence number in the table named by
     * transactionType, matching the SEQUENCE_NO assigned in saveTransaction. The caller closes the
     * cursor.
     */
    public Cursor checkIfTransactionSendBeforeMedia(int driverId, int sequenceNbr, String transactionType) {
        TransactionConnect transDBConn = transConn;
        SQLiteDatabase db = transDBConn.getReadableDB();
        String selectQuery;
        selectQuery = " SELECT * FROM " + quoteIdentifier(transactionType) + " WHERE DRIVER_ID = " + driverId + " AND SEQUENCE_NO = " + sequenceNbr + " AND ACK = '1'";
        return db.rawQuery(selectQuery, null);
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote, so a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        if (name == null)
            return null;
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Removes only acknowledged rows, and only from transactions, tracking and media.
     * vehicle_maintenance and fuel_purchase are not touched, and the returned value stays false.
     */
    public boolean deleteTransactions() {
        Boolean rowCount = false;

        try {
            transConn.getWriteableDB().delete("transactions", "ACK= ?", new String[]{"1"});
            transConn.getWriteableDB().delete("tracking", "ACK= ?", new String[]{"1"});
            transConn.getWriteableDB().delete("media", "ACK= ?", new String[]{"1"});

        } catch (Exception x) {
            Log.e("Welltrax", "Error", x);
        }

        return rowCount;
    }

    /**
     * Wipes every row from the same three tables, whatever their ACK state; errors are logged, not
     * thrown.
     */
    public void clearTransactions() {


        try {
            transConn.getWriteableDB().delete("transactions", null, null);
            transConn.getWriteableDB().delete("tracking", null, null);
            transConn.getWriteableDB().delete("media", null, null);

        } catch (Exception x) {
            Log.e("Welltrax", "Error", x);
        }

    }

    /**
     * Acknowledges by id in the transactions table only, returning true when the update changed a
     * row. Unlike acknowledgeTransaction, it does not check the current ACK, so an existing
     * ACK_DATE is overwritten.
     */
    public Boolean acknowledgeTransaction(String transId) {
        Cursor cursor = null;
        Boolean res = false;
        try {

            String transactionCountQuery = "select _id from transactions where _id = ?";
            cursor = transConn.getWriteableDB().rawQuery(transactionCountQuery, new String[]{transId});
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("ACK", 1);
                values.put("ACK_DATE", Utils.dateTimeFormatter(new Date()));
                int success = transConn.getWriteableDB().update("transactions", values, "_id=?", new String[]{transId});
                if (success > 0) {
                    res = true;
                }

            } else {
                Log.i("Welltrax", "Acknowledge-Failed to acknowledge transaction could not find id");
            }
            cursor.close();

        } catch (Exception ex) {
            Log.e("Welltrax", "error:" + ex.getMessage(), ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return res;
    }


    /**
     * Deletes all rows from transactions and media only; unlike clearTransactions, exceptions
     * propagate to the caller.
     */
    public void resetTransactionDB() {
        transConn.getWriteableDB().delete("transactions", null, null);
        transConn.getWriteableDB().delete("media", null, null);
    }

    /**
     * Stores the stack frames as a single Arrays.toString string; ERROR_MSG is left unset when the
     * throwable has no message.
     */
    public void registerNewException(Transaction transaction, Throwable thrown) {
        ContentValues values = new ContentValues();
        values.put("TRANS_ID", transaction.getId());
        values.put("DATE_TIME", new Date().toString());
        values.put("STACK_TRACE", Arrays.toString(thrown.getStackTrace()));
        if (thrown.getMessage() != null)
            values.put("ERROR_MSG", thrown.getMessage());


        transConn.getWriteableDB().insert("transaction_exception_log", null, values);
    }

    /**
     * Does nothing for an empty list. Otherwise each table's ids are acknowledged one by one
     * through acknowledgeTransaction.
     */
    public void setTransactionAsAcknowledge(List<AckTransaction> ackTransactions) {
        if (!Utils.isListEmpty(ackTransactions)) {
            List<TransactionTable> tables = generateTransactionsFromAckTransactionList(ackTransactions);
            for (TransactionTable ackTransaction : tables) {
                acknowledgeTransactionTablet(ackTransaction);
            }
        }
    }

    private void acknowledgeTransactionTablet(TransactionTable ackTransactionTable) {
        for (Transaction transaction : ackTransactionTable.getTransactions())
            acknowledgeTransaction(transaction, ackTransactionTable.getTableName());
    }

    /**
     * Each key of an AckTransaction's map names a table and maps to its ids. For example,
     * {"tracking": [3, 4]} yields one TransactionTable holding two transactions.
     */
    private List<TransactionTable> generateTransactionsFromAckTransactionList(List<AckTransaction> ackTransactions) {
        List<TransactionTable> transactionTables = new ArrayList<TransactionTable>();

        for (AckTransaction ackTransaction : ackTransactions) {
            for (String key : ackTransaction.getTransactions().keySet()) {
                transactionTables.add(fillTransactions(ackTransaction, key, ackTransaction.getTransactions().get(key)));

            }
        }

        return transactionTables;
    }

    /**
     * Builds minimal Transaction objects carrying only ack, id and the server ack date.
     * acknowledgeTransaction writes the current time to ACK_DATE, not this date.
     */
    private TransactionTable fillTransactions(AckTransaction ackTransaction, String tablet, Integer[] ids) {
        List<Transaction> transactions = new ArrayList<Transaction>();
        TransactionTable transactionTable = new TransactionTable();
        for (Integer id : ids) {
            Transaction transaction = new Transaction();
            transaction.setAck(true);
            transaction.setId(id);
            transaction.setAckDateTime(ackTransaction.getAckDate());
            transactions.add(transaction);
        }
        transactionTable.setTransactions(transactions);
        transactionTable.setTableName(tablet);
        return transactionTable;
    }
}
