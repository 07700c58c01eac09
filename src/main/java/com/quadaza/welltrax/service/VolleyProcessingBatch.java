/*
 * Sends batches of serialized transactions to the server as POST requests on a Volley queue and
 * handles the replies. executePost hands the message strings to the SendBathAsync runner, which
 * builds an hourly authentication header from the stored driver, logs each message's transactions
 * and queues one request per message with the shared responseListener and errorListener. The
 * response listener acknowledges every returned transaction, resets the ongoing schedule entry
 * after an acknowledged split removal and decides whether to ask for an immediate resend. The
 * error listener records failures against the list given to setTransactions, so that list should
 * be set before executePost; every path clears PersistentTransactionService.isTransSending.
 */
package com.quadaza.welltrax.service;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.Settings;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.service.model.VolleyPostRequest;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.LoadModificationType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class VolleyProcessingBatch {

    /**
     * Created lazily by the first postRequest and reused for every later batch sent through this
     * instance.
     */
    private RequestQueue requestQueue;
    private Gson gson = new Gson();
    private Context context;

    public VolleyProcessingBatch(Context context) {
        this.context = context;
    }

    public void executePost(ArrayList<String> UrlsMsgs) {
        new SendBathAsync("POST", UrlsMsgs).execute();
    }

    /**
     * Read only by errorListener; every failure is recorded against this whole list, whichever
     * message's request failed.
     */
    List<Transaction> transactions;

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    /**
     * Runs once per successful request with the server's array of transactions.
     * sendTransactionsImmediate becomes true if any transaction in it is acknowledged; for example
     * acks true, false, true give true, and the false one is also registered as an exception.
     */
    Response.Listener responseListener = new Response.Listener<ArrayList<Transaction>>() {
        @Override
        public void onResponse(ArrayList<Transaction> responseTransacArray) {

            TransactionComm transactionComm = new TransactionComm();
            boolean sendTransactionsImmediate = false;
            if (!Utils.isListEmpty(responseTransacArray)) {
                ArrayList<ScheduleLocation> scheduleLocationListToStore = null;
                for (int i = 0; i < responseTransacArray.size(); i++) {
                    Transaction singleTransaction = responseTransacArray.get(i);
                    // Each returned transaction is acknowledged locally first, whatever its ack
                    // value.
                    transactionComm.acknowledgeTransactionResponse(singleTransaction, false);
                    if (singleTransaction.getAck() == true)
                        sendTransactionsImmediate = true;
                    // Only location updates that carry data are parsed; if the data is not valid
                    // ScheduleLocation JSON, gson throws and the remaining transactions in this
                    // response are not processed.
                    if (singleTransaction.getTransactionType().equals(TransactionType.SCHEDULE_LOCATION_UPDATE) && singleTransaction.getData() != null) {
                        if (scheduleLocationListToStore == null)
                            scheduleLocationListToStore = new ArrayList<>();
                        ScheduleLocation scheduleLocation = gson.fromJson(singleTransaction.getData(), ScheduleLocation.class);
                        scheduleLocationListToStore.add(scheduleLocation);
                    }
                    if (singleTransaction.getTransactionType().equals(TransactionType.DRIVER_REMOVED_SPLIT) && singleTransaction.getAck()) {
                        Log.d("Transactions", singleTransaction.toString());
                        // Loads the stored schedule, clears the modification marks on its ongoing
                        // entry and writes it back; nothing changes when no schedule is stored or
                        // the index is below zero.
                        Schedule schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
                        int ongoingScheduledEntryIndex = Utils.findOngoingScheduleEntryIndex(schedule);
                        if (schedule != null && ongoingScheduledEntryIndex >= 0) {
                            ScheduleEntry scheduleEntry = schedule.getEntryList().get(ongoingScheduledEntryIndex);
                            scheduleEntry.setLoadModificationType(LoadModificationType.NONE);
                            scheduleEntry.setModified(false);
                            schedule.getEntryList().set(ongoingScheduledEntryIndex, scheduleEntry);
                            SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
                            String TAG = "VolleyProcessingBatch";
                            Log.d(TAG, "ScheduleEntry: " + scheduleEntry.toString());
                            // Re-reads the saved schedule only to log what was persisted.
                            Schedule schedule1 = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
                            Log.d(TAG, "Saved schedule: " + schedule1.toString());
                            if(context != null){
                                // Tells receivers that the stored schedule changed.
                                Intent intent = new Intent("com.quadaza.welltrax.action_update_schedule");
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                    // Refreshes the unsent/sent counter after each transaction, so it follows
                    // progress through the array.
                    CommonActivity.showUnsentSentTransactionCount(null);
                    if (singleTransaction.getAck() == false) {
                        try {
                            // Thrown and caught at once so that registerNewException receives an
                            // exception with a filled-in stack trace for the rejected transaction.
                            throw new RuntimeException("ACK False, sent by server");
                        } catch (RuntimeException executionException) {
                            executionException.printStackTrace();
                            transactionComm.registerNewException(singleTransaction, executionException);
                        }
                    }
                }//for loop
            }//if
            try {
                // Reaching here means the request finished, so the sending flag is released before
                // deciding on a resend.
                PersistentTransactionService.isTransSending = false;
                // A resend is broadcast only when this batch had an acknowledged transaction and
                // the global CommonActivity.sendTransImmediate was also set; otherwise the global
                // is reset to false, so a later response cannot act on a stale request.
                if (sendTransactionsImmediate && CommonActivity.sendTransImmediate) {
                    System.out.println("sendTransactionsImmediate VOLLEY1 ");
                    Intent sendImmediatelyIntent = new Intent("com.quadaza.welltrax.main.SEND_TRANS_IMMEDIATE");
                    Welltrax.context.sendBroadcast(sendImmediatelyIntent);
                } else {
                    System.out.println("sendTransactionsImmediate VOLLEY2 ");
                    //Default value, avoid responding to other volley request
                    CommonActivity.sendTransImmediate = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CommonActivity.showUnsentSentTransactionCount(null);
        }
    };

    /**
     * Records the Volley error in Crashlytics, releases the sending flag and registers the error
     * against every transaction from setTransactions; when that list is null or empty, nothing is
     * registered.
     */
    Response.ErrorListener errorListener = error -> {
        FirebaseCrashlytics.getInstance().log("Transaction error: " + error.getMessage());
        FirebaseCrashlytics.getInstance().recordException(error);
        PersistentTransactionService.isTransSending = false;
        TransactionComm transactionComm = new TransactionComm();
        if (!Utils.isListEmpty(transactions)) {
            for (Transaction transaction : transactions) {
                transactionComm.registerNewException(transaction, error);
            }
        }

        // The toast needs both test toasts enabled and a live activity context.
        if (Settings.showTestToasts && CommonActivity.activityCtx != null)
            Utils.toastHandler("Volley batch error " + error.getMessage(), CommonActivity.activityCtx);
        Log.i("Welltrax", "Volley batch error: " + error.getMessage());
        error.printStackTrace();
    };

    /**
     * Background runner for one batch: the constructor captures the method, the target URL and the
     * driver, doInBackground queues the requests and onCompleted releases the sending flag.
     */
    private final class SendBathAsync extends AsyncTaskRunner<Void, Void, Boolean> {

        private ArrayList<String> mUrlsMsgs = new ArrayList<>();
        private final String mHttpReqMethod;
        private final String mUrlTrans;
        private final Driver driver;
        private Gson gson;

        public SendBathAsync(String paramsHttpReqMethod, ArrayList<String> paramsUrlsMsgs) {
            this.mHttpReqMethod = paramsHttpReqMethod;
            this.mUrlsMsgs = paramsUrlsMsgs;
            this.mUrlTrans = VolleyComnAPI.BASEURL_WELLTRAX + VolleyComnAPI.TRANSACTION;
            this.gson = new Gson();
            // The driver is read from preferences once per batch; when none is stored, requests go
            // out without the Authentication header.
            this.driver = gson.fromJson(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT), Driver.class);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Log.i("Service", "VolleyTaskBatchRequests.java:SendBatchRequests:doInBackground()");
            if (mHttpReqMethod.equals("POST")) {
                postRequest();
            }
            // The result is always false, and onCompleted ignores it.
            return false;
        }

        @Override
        public void onCompleted(Boolean result) {
            // RequestQueue.add returns without waiting for the network, so the flag is cleared
            // once requests are queued, possibly before any response arrives.
            PersistentTransactionService.isTransSending = false;
        }

        private void postRequest() {
            //------------------------------------------
            // Create a POST request
            //------------------------------------------
            if (requestQueue == null) {
                // Building the queue on the application context keeps it from holding an activity.
                requestQueue = Volley.newRequestQueue(Welltrax.context.getApplicationContext());
            }
            // One header map is shared by every request in the batch; each iteration overwrites
            // the same keys.
            Map<String, String> headers = new HashMap<>();

            //POST Body definition
            try {
                for (String iUrlMsg : mUrlsMsgs) {
                    try {
                        // A null entry ends the loop, so messages after it are not sent.
                        if (iUrlMsg == null)
                            break;
                        else {
                            //POST Authentication
                            Calendar calendar = Utils.currentGTMTime();
                            SimpleDateFormat mdFormat = new SimpleDateFormat("yyyy-MM-dd");

                            gson = new Gson();
                            if (driver != null) {
                                //Build seed for MD5 hashing
                                String SHA1SeedConcat = driver.getUserName().toUpperCase() + driver.getAlias().getAuthenticationPrivateKey().toUpperCase();
                                // The hash input is the upper-cased user name and private key,
                                // then the formatted date, then the hour of day without padding:
                                // hour 9 adds "9" and hour 14 adds "14", so the header changes
                                // every hour.
                                String SHA1StringConcat = SHA1SeedConcat + mdFormat.format(calendar.getTime()) + calendar.get(Calendar.HOUR_OF_DAY);
                                String SHA1Encode = Utils.md5(SHA1StringConcat);
                                // The header value is the requester, a colon and the upper-cased
                                // Utils.md5 result, Base64-encoded with NO_WRAP so it stays on one
                                // line.
                                String authentication = driver.getAlias().getRequester() + ":" + SHA1Encode.toUpperCase();
                                headers.put("Authentication", new String(Base64.encode(authentication.getBytes(), Base64.NO_WRAP)));
                                headers.put("accept", "application/json");
                            }
                            //Building response type, needed for the response communication with backend
                            Type resultTransactionType = new TypeToken<ArrayList<Transaction>>() {
                            }.getType();

                            // Logging raw transactions traffic
                            logTransactionsTraffic(iUrlMsg);

                            // Each message becomes its own request; the type token lets the reply
                            // be decoded into ArrayList<Transaction> for responseListener.
                            VolleyPostRequest volleyPostRequest = new VolleyPostRequest<ArrayList<Transaction>>(mUrlTrans, iUrlMsg, headers, resultTransactionType
                                    , responseListener, errorListener);

                            requestQueue.add(volleyPostRequest);
                        }
                    } catch (Exception e) {
                        // Per-message catch: a failing message is logged and the loop moves on to
                        // the next one.
                        Log.e("Service", e.getMessage(), e);
                    }
                }
            } catch (Exception e) {
                Log.e("Service", e.getMessage(), e);
            }
        }

        // --------------------------------------------------------------------
        // Logs raw transactions subset that will be sent to the server.
        // --------------------------------------------------------------------
        private void logTransactionsTraffic(String UrlMsg) {

            //Building response
            Type resultTransactionType = new TypeToken<ArrayList<Transaction>>() {
            }.getType();

            // A message that is not a JSON array of transactions throws here; because postRequest
            // logs before building the request, its catch then skips sending that message.
            ArrayList<Transaction> rawTransactionsArray = gson.fromJson(UrlMsg, resultTransactionType);
            for (Transaction singleRawTransaction : rawTransactionsArray) {

                Utils.logTransactionRequest(singleRawTransaction);
            }
        }

    }
}
