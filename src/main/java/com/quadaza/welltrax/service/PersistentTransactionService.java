/*
 * Keeps a started, sticky Android service running a loop that talks to the dispatch server and
 * drains the device's local transaction queue. onStartCommand posts a Task on a Handler, and each
 * run reposts itself every 25 seconds until onDestroy clears the handler. Each run asks the server
 * for its time; a positive reply starts the networked work: a driver info update check, a batched
 * upload of queued transactions or a single media file, message polling and the RTU count. Public
 * static flags and counters such as isTransSending, checkCounter, messageCounter and sendPings
 * hold state across runs and are shared with other screens. endCommand is the static shutdown path
 * used at logout.
 */
package com.quadaza.welltrax.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.quadaza.telematics.model.DriverHOSAvailability;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MessagingActivity;
import com.quadaza.welltrax.main.model.MessageAcknowledge;
import com.quadaza.welltrax.main.model.MessageThread;
import quadaza.com.globalutilities.mobile.model.MessageThreadParticipant;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.utility.TransitionUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxFTPDBUpload;
import com.quadaza.welltrax.utility.logout.AutoLogout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.DriverInfoUpdateCheck;
import quadaza.com.globalutilities.schedule.model.LoadModificationType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.TabletRemoteRequest;
import quadaza.com.globalutilities.schedule.model.TabletRemoteRequestType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class PersistentTransactionService extends Service {
    /**
     * Counted in calls to sendOutstandingRequest, not in milliseconds. While isTransSending stays
     * set, each call adds one to currentTransactionProcessTime, and at 12 the flag is cleared.
     * Calls happen only after a successful connection check, so the wait is at least 12 × 25 s =
     * 300 s.
     */
    private static final int MAX_TRANSACTION_TIME_OUT = 12;
    /**
     * While true, sendOutstandingRequest builds no new batch, so two uploads never overlap from
     * this loop. It is set by turnOnTransactionSending and cleared here by the timeout in
     * updateCurrentTransactionTimeOut.
     */
    public static boolean isTransSending;
    /**
     * Recomputed at the start of every sendOutstandingRequest call from rolling30DayDeleteCheck.
     * It is true only while table-pruning steps 0 to 4 remain.
     */
    private boolean runRollingDBDeletion;

    public static int isSendingSafeguard = 0;

    /**
     * Set in onCreate so that the static endCommand can reach the running instance to leave the
     * foreground or stop it.
     */
    public static PersistentTransactionService thisService;
    private Handler serviceHandler = null;

    /**
     * When true, each driver info response is compared with the stored schedule. MessageListener
     * also reads it: while it is false, messages are not stored or announced if the inspection
     * details screen is on top.
     */
    public static boolean promptLoadChange = true;
    /**
     * Raised once per Task run, even when the connection check fails. getAllMessages fetches only
     * once it reaches 2 and then resets it, so messages are polled at most every second run. If
     * run 2 is offline, the counter reaches 3 and the next online run fetches.
     */
    public static int messageCounter = 0;
    /**
     * Raised once per Task run and reset to 0 when it hits 120, so it cycles through 1 to 120.
     * That is 120 × 25 s = 50 minutes per cycle. Multiples of 10 trigger the driver activity
     * check, and specific values pick delayCount in sendOutstandingRequest.
     */
    public static int checkCounter = 0;
    public static int transactionStartLoc = 0;
    /**
     * Set when a new message thread is announced. While it stays true, every message poll first
     * plays the beep.
     */
    public static boolean unreadMessages;
    //Delay between runs, in ms
    public static final int persistentRunTime = 25000;
    /**
     * Set to true in both onCreate and onStartCommand.
     */
    public static boolean keepAlive = false;
    /**
     * Number of sendOutstandingRequest calls since the last turnOnTransactionSending. It is
     * compared with MAX_TRANSACTION_TIME_OUT.
     */
    public static int currentTransactionProcessTime = 0;
    /**
     * Stamped at the end of every sendOutstandingRequest call, whether or not anything was sent.
     * In alpha mode the next batch shows the seconds since this stamp.
     */
    public static Date dateLastRun;

    private TransactionComm transComm;
    private Task myTask = new Task();
    private int threadParticipationId = 0;
    /**
     * Index of the next table to prune in the rolling 30-day delete: 0 maintenance, 1 fuel, 2
     * tracking, 3 transaction, 4 media. It only goes up, so after five pruning calls reach 5,
     * runRollingDBDeletion stays false.
     */
    private int rolling30DayDeleteCheck=0;
    /**
     * Shared between sendOutstandingRequest and prepareTransaction. The caller positions it on the
     * first row and prepareTransaction reads from that row onward.
     */
    private Cursor transCursor = null;
    /**
     * Overwritten for every cursor row in prepareTransaction. The media path sends the object that
     * is current when it returns.
     */
    private Transaction transaction = null;
    private VolleyProcessingBatch volleyProcessingBatch = null;
    /**
     * Rebuilt empty on each sendOutstandingRequest call. It holds one entry: the whole batch
     * serialized as a JSON array.
     */
    private ArrayList<String> urlMsgs;
    /**
     * Filled by prepareTransaction for non-media rows of all four tables. Its size also decides
     * whether rolling deletion may run.
     */
    private ArrayList<Transaction> transactionList;
    private DatabaseModifyDAO databaseModifyDAO = new DatabaseModifyDAO();
    /**
     * Holds the SERVER_URL of the last row read by prepareTransaction. The media path uses it as
     * the upload target.
     */
    private String url;
    private MediaPlayer mediaPlayer;
    public static boolean sendPings;
    /**
     * Passed to checkDriverIsActive: as is for the truck-in-motion check, and doubled to 600 for
     * the every-tenth-run activity check.
     */
    protected int accuracyThreshhold = 300;
    private DatabaseRetrieveDAO databaseRetrieveDAO = null;
    /**
     * Chosen from checkCounter in sendOutstandingRequest and passed unchanged to each
     * getOutstandingTransactionByType query.
     */
    private int delayCount;

    public static final String ACTION_STOP_TRANSACTIONS = "com.quadaza.welltrax.main.PersistentTransactionService.stop_transactions";
    public static final String EXTRA_STOP_TRANSACTIONS_MESSAGE = "com.quadaza.welltrax.main.PersistentTransactionService.stop_transactions_message";
    public static final String ACTION_LOADS_UPDATE_COMPLETED = "com.quadaza.welltrax.service.action.LOADS_UPDATED";
    /**
     * Broadcast action sent for each newly stored message thread. The next six constants are the
     * extra keys of that intent.
     */
    public static final String INCOMMING_MESSAGE = "com.quadaza.welltrax.main.PersistantTransactionService.incomming_message";
    public static final String SUBJECT = "com.quadaza.welltrax.main.PersistantTransactionService.subject";
    public static final String MESSAGE = "com.quadaza.welltrax.main.PersistantTransactionService.message";
    public static final String RECIPIENTS = "com.quadaza.welltrax.main.PersistantTransactionService.recipients";
    public static final String MESSAGE_SENDER = "com.quadaza.welltrax.main.PersistantTransactionService.message_sender";
    public static final String MESSAGE_LOCATION = "com.quadaza.welltrax.main.PersistantTransactionService.message_location";
    public static final String MESSAGE_THREAD_ID = "com.quadaza.welltrax.main.PersistantTransactionService.thread_message_id";
    private ArrayList<MessageThread> messageThread;
    private TextToSpeech tts;
    private static Gson gson = new Gson();
    private MessageAcknowledge acknowledge;

    /**
     * Set by checkStoreNewMessage when a thread is added to the new-message store. MessageListener
     * reads it to announce the thread and then resets it, so each thread is judged on its own.
     */
    public boolean isNew = false;

    /**
     * Server value from the VERIFY_CONNECTION call. Only values greater than zero are kept, and
     * they are what let the persistent tasks run.
     */
    private long responseDate;
    private ArrayList<MessageThread> storedMessages;
    private ArrayList<MessageThread> storedNewMessages;
    /**
     * Set by checkStoreMessage when a thread is already stored but its messages differ according
     * to Utils.checkMessage. checkStoreNewMessage reads it, so checkStoreMessage must run first
     * for each thread.
     */
    boolean existOldMessage = false;
    /**
     * Context used for the alpha-mode toasts in sendOutstandingRequest.
     */
    public static Context mCtx;

    public PersistentTransactionService() {
    }

    String NOTIFICATION_CHANNEL_ID = "PERSISTENT_TRANSACTION_SERVICE_ID";

    /**
     * On API 26 and later, this creates a high-importance notification channel and promotes the
     * service to the foreground with notification id 2 and an ongoing notification. Android limits
     * background services on those versions, and a foreground service is exempt. On older versions
     * it does nothing.
     */
    private void startMyOwnForeground() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "quadaza.persistenttransactionservice";
            String channelName = "Welltrax Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setContentTitle("Welltrax service running successfully")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(2, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service to the foreground as soon as it is created, before any other setup.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            startMyOwnForeground();
        }

        Log.d("Service", "Persistance Service Created");

        // The flag is static and can outlive an earlier instance in the same process. Clearing it
        // here keeps a stale value from blocking the first upload.
        isTransSending = false;

        // Starts with tracking rows included in the send loop. Every tenth run sets this again.
        sendPings = true;
        keepAlive = true;

        // A single batch sender bound to this service is reused for every upload.
        // sendOutstandingRequest recreates it only if it has become null.
        volleyProcessingBatch = new VolleyProcessingBatch(this);
        thisService = this;

        // Text-to-speech starts asynchronously. onInit selects US English and only logs when the
        // language or the engine is unavailable; MessageListener later speaks through this
        // instance.
        tts = new TextToSpeech(Welltrax.context,new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    }

                    System.out.println("TEXT TO SPEECH INIT");

                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });
    }

    /**
     * Closes the shared cursor and removes any pending Task. Nulling serviceHandler also stops a
     * Task that is already running from reposting itself, because Task checks the handler before
     * posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (transCursor != null) {
            transCursor.close();
        }
        if (serviceHandler != null) {
            serviceHandler.removeCallbacks(myTask);
        }
        serviceHandler = null;
        Log.i("Service", "Persistence onDestroy()");

    }

    /**
     * A no-argument Handler binds to the calling thread's Looper, and Android calls onStartCommand
     * on the main thread, so Task runs there. The first run waits a full 25 s. START_STICKY asks
     * the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        keepAlive = true;
        serviceHandler = new Handler();
        serviceHandler.postDelayed(myTask, persistentRunTime);
        Log.i("Service", "Persistence onStart()");
        return Service.START_STICKY;
    }

    /**
     * Static logout path. It cancels the auto-logout alarm, releases the app wake lock only if it
     * is held, clears shared preferences and archives the transaction database. On API 26 and
     * later it only leaves the foreground state and removes the notification; below that it calls
     * stopSelf. Nothing happens to the service when no instance has been created.
     */
    public static void endCommand() {
        AutoLogout.cancelAlarm();
        CommonActivity.autoLogout = null;
        if (Welltrax.wl != null) {
            if (Welltrax.wl.isHeld())
            {
                Welltrax.wl.release();
            }
        }

        SharedPref.clearSharedPref(false, false);
        Utils.archiveTransactionDB();
        if (thisService != null) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            thisService.stopForeground(true);}
            else {thisService.stopSelf();}
        }

    }

    /**
     * Keeps a newest-first JSON list of every message thread in shared preferences, matched by
     * thread id. A known thread is never rewritten here; a differing message list only sets
     * existOldMessage. An unknown thread is inserted at index 0 and the list is saved. On an empty
     * store it appends to storedMessages, which MessageListener resets to an empty list before
     * each batch, so the first save holds a single thread.
     */
    private void checkStoreMessage(MessageThread messageThread) {
        existOldMessage = false;
        String rawMessThread = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE);
        if (!Utils.isStringEmpty(rawMessThread)) {
            storedMessages = gson.fromJson(rawMessThread, new TypeToken<List<MessageThread>>() {
            }.getType());
            boolean isExists = false;
            for (int i = 0; i < storedMessages.size(); i++) {
                if (storedMessages.get(i).getId() == messageThread.getId()) {
                    isExists = true;
                    if (!CommonUtils.isListEmpty(messageThread.getMessages())) {

                        // The stored position i is passed along with both message lists. isSame
                        // false means the thread changed since it was stored.
                        boolean isSame = Utils.checkMessage(storedMessages.get(i).getMessages(),messageThread.getMessages(), i);

                        if(!isSame) {

                            existOldMessage = true;

                        }

                    }
                    break;
                }

            }
            if (!isExists) {
                storedMessages.add(0, messageThread);
                SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE, gson.toJson(storedMessages));

            }
        } else {

            storedMessages.add(0,messageThread);
            SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE, gson.toJson(storedMessages));
        }
    }

    /**
     * Same pattern as checkStoreMessage, but for the unread store. A thread is added, and isNew
     * set, only if it is absent and was not flagged as a changed old thread. On an empty store the
     * first thread is added without checking existOldMessage; after that save the store is no
     * longer empty, so later threads in the same batch take the checked branch.
     */
    private void checkStoreNewMessage(MessageThread messageThread) {

        String rawMessThread = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
        if (!Utils.isStringEmpty(rawMessThread)) {
            storedNewMessages = gson.fromJson(rawMessThread, new TypeToken<List<MessageThread>>() {
            }.getType());
            boolean isExists = false;
            for (int i = 0; i < storedNewMessages.size(); i++) {
                if (storedNewMessages.get(i).getId() == messageThread.getId()) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists&&!existOldMessage) {
                storedNewMessages.add(0, messageThread);
                SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE, gson.toJson(storedNewMessages));
                isNew = true;
            }
        } else {

            storedNewMessages.add(0,messageThread);
            SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE, gson.toJson(storedNewMessages));
            isNew = true;
        }
    }

    /**
     * Called only after a successful connection check. Messages are polled before the RTU count.
     */
    private void runPeriodicTasks() {
        getAllMessages();
        getRtuCount();
    }

    /**
     * Stores the server's RTU count under the RTU counter key and ignores a null reply. No error
     * listener is given, so a failure leaves the stored count unchanged.
     */
    private void getRtuCount() {
        VolleyComnAPI.getInstance().getRTUCount(new Response.Listener<Integer>() {
            @Override
            public void onResponse(Integer response) {
                if (response != null) {
                    SharedPref.putInt(SharedPref.SharedPrefType.RTU, SharedPref.SharedPrefType.RTUType.COUNTER, response);
                }
            }
        }, null);
    }

    /**
     * Runnable for one 25-second cycle. The server checks it starts are asynchronous, so the local
     * checks and the repost happen before any reply arrives.
     */
    class Task implements Runnable {

        Task context;

        @Override
        public void run() {

            // The catch blocks cover Throwable, so an error in any step still reaches the repost
            // below and the loop keeps running.
            try {
                // Renames the thread the handler runs on to include the current checkCounter,
                // which makes each cycle identifiable in thread dumps.
                Thread.currentThread().setName("persistance thread " + checkCounter);

                if (databaseRetrieveDAO == null) {
                    databaseRetrieveDAO = new DatabaseRetrieveDAO();
                }

                messageCounter++;
                checkCounter++;
                context = this;

                // Only a positive Long reply runs runPersistentTasks. An error or a non-positive
                // value skips all network work for this cycle, while the local checks below still
                // run.
                VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.VERIFY_CONNECTION,
                        Long.class, new Response.Listener<Long>() {
                            @Override
                            public void onResponse(Long response) {
                                if (response != null && response > 0) {
                                    responseDate = response;
                                    runPersistentTasks();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error != null && !Utils.isStringEmpty(error.getMessage())) {

                                    Log.d("Service", error.getMessage());
                                }
                            }
                        });

                GregorianCalendar cal = new GregorianCalendar();
                cal.setTime(new Date());

                // The float cast does not change the test; it is true on runs 10, 20 and so on up
                // to 120. On run 120 the geo location is verified and the counter restarts, and
                // every tenth run re-enables tracking pings.
                if ((((float) checkCounter) % 10) == 0 && checkCounter != 0) {
                    databaseRetrieveDAO.checkDriverIsActive(accuracyThreshhold * 2, false);

                    if (checkCounter == 120) {
                        databaseRetrieveDAO.verifyGeoLocation();
                        checkCounter = 0;
                    }

                    sendPings = true;
                }
                // While the company locks the tablet in motion, an active driver gets the
                // truck-in-motion dialog. It is not shown again within 5 × 60000 = 300000 ms of
                // the last dismissal; an inactive driver has it hidden.
                if (CommonActivity.isCompanyLockTabletOnTruckMotion) {
                    if (databaseRetrieveDAO.checkDriverIsActive(accuracyThreshhold, true)) {

                        Date date = new Date();
                        if (CommonActivity.lastDismissedTruckInMotionDate == null || date.getTime() - CommonActivity.lastDismissedTruckInMotionDate.getTime() > (5 * 60000)) {
                            CommonActivity.showTruckInMotionDialog(true);
                        }
                    } else {
                        CommonActivity.showTruckInMotionDialog(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            catch(Throwable exception){
                exception.printStackTrace();
            }

            Log.i("Service", "Persistent service post for next service");
            // Reposting from inside run makes the loop self-sustaining. Once onDestroy nulls the
            // handler, the cycle stops after this run.
            if (serviceHandler != null) {
                serviceHandler.postDelayed(this, persistentRunTime);
            }
            // Logcat is dumped to files at the end of every cycle, including cycles where the
            // server was unreachable.
            logLogCat();

        }


        /**
         * In station-log mode the driver info check is skipped. Outstanding sends and periodic
         * tasks do not wait for that check's reply, because all three requests go out in the same
         * pass.
         */
        private void runPersistentTasks() {
            Log.i("Service", "Persistent service Running");
            if (!SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG)) {

                VolleyComnAPI.getInstance().sendGenericPost(VolleyComnAPI.DRIVER_INFO_UPDATE_CHECK, buildDriverInfoUpdateCheck(), VolleyComnAPI.TYPE_TABLET_REMOTE_REQUEST, new ScheduleEntryCheckListener(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are reported to Crashlytics with the driver and organization
                        // context, followed by the Volley error itself when there is one.
                        String ex = generateInfoFirebaseLog("Info Check");
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(ex));
                        if (error != null) {
                            FirebaseCrashlytics.getInstance().recordException(error);
                        }
                        if (error != null && !Utils.isStringEmpty(error.getMessage())) {

                            Log.d("Service", error.getMessage());
                        }
                    }
                });

            }
            sendOutstandingRequest();
            runPeriodicTasks();
        }

        /**
         * Builds a one-line context string from the stored driver's id, the organization MD5 and
         * the organization name from settings, prefixed by mod. Without a stored driver it returns
         * a fixed text instead.
         */
        private String generateInfoFirebaseLog(String mod) {
            Driver driver = ((Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class));
            if (driver != null) {

                String org = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
                String orgMd5 = driver.getOrgName_MD5();
                String logDetail = mod + " log -> Driver: " + driver.getId() + " OrgMd5: " + orgMd5 + " Org: " + org;
                return logDetail;
            }else{
                return "Driver is null";
            }
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        /**
         * Handles the driver info reply in order: server redirect, HOS broadcast, remote requests,
         * then schedule comparison. A null reply is ignored entirely, and a reply without a
         * schedule is used only for the redirect.
         */
        class ScheduleEntryCheckListener implements Response.Listener<TabletRemoteRequest> {

            @Override
            public void onResponse(TabletRemoteRequest response) {
                if (response == null) {
                    return;
                }
                    // Runs before the schedule null check, so a redirect takes effect even when
                    // the reply has no schedule.
                    TransitionUtils.getInstance().redirectNewServerUrl(response.getIsRedirectToOtherServer(),
                            response.getTabletServerPath());
                if (response.getSchedule() == null) {
                    return;
                }
                System.out.println("In onResponse method");
                // Walks from the schedule through the driver and shift to the HOS availability.
                // When that value is present, it is broadcast as a Serializable extra under the
                // HOS_UPDATE action.
                DriverHOSAvailability driverHOSAvailability = response.getSchedule().getDriver().getShift().getDriverHOSAvailability();

                if (driverHOSAvailability != null) {
                    //sending HOS availability drivers to client
                    Intent hosIntent = new Intent("com.quadaza.welltrax.main.HOS_UPDATE");
                    Bundle hosbundle = new Bundle();

                    hosbundle.putSerializable("com.quadaza.welltrax.main.HOS_UPDATE_VALUE", driverHOSAvailability);

                    hosIntent.putExtras(hosbundle);
                    sendBroadcast(hosIntent);
                }

                // While the success flags are true, buildDriverInfoUpdateCheck echoes the matching
                // request types back, and performRemoteRequest skips repeating the action. A reply
                // with no requests clears all three flags, so a later request runs again.
                if (response.getRequests() != null && response.getRequests().size() > 0) {
                    System.out.println("In If conditions");
                    performRemoteRequest(response);
                } else {
                    System.out.println("In Else conditions");
                    Welltrax.isDbUploadSuccessful = false;
                    Welltrax.isResetTransactionSuccessful = false;
                    Welltrax.launchRescueFlag = false;
                }
                // The stored schedule goes in as the first argument and the server's as the
                // second. The server schedule is saved, and screens notified, only when a change
                // is found.
                if (promptLoadChange) {
                    Schedule driverSchedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
                    if (loadsHaveChanged(driverSchedule, response.getSchedule())) {
                        Log.i("Service", "Loads have changed");
                        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, response.getSchedule());
                        CommonActivity.loadsHaveChanged();
                    } else {
                        System.out.println("Loads have not changed");

                    }
                }
            }

        }
    }

    /**
     * Acts on every request type in the server's list. A database upload or transaction reset
     * starts only when it has not already succeeded and no upload is in progress. A reset sets
     * resetTransaction before starting the upload. A rescue launch happens once until
     * launchRescueFlag is cleared.
     */
    private void performRemoteRequest(
            TabletRemoteRequest tabletRemoteRequest) {
        ArrayList<TabletRemoteRequestType> requestTypeList = tabletRemoteRequest.getRequests();
        System.out.println("In performRemoteRequest method");
        for (TabletRemoteRequestType tabletRemoteRequestType : requestTypeList) {

            System.out.println("In performRemoteRequest method tabletRemoteRequestType " + tabletRemoteRequestType);
            switch (tabletRemoteRequestType) {
                case UPLOAD_DB:
                    if (!Welltrax.isDbUploadSuccessful && !Welltrax.isDBUploadProcessing) {
                        new WelltraxFTPDBUpload(null, null);
                    }
                    break;
                case DELETE_TRANSACTIONS:
                    if (!Welltrax.isResetTransactionSuccessful && !Welltrax.isDBUploadProcessing) {
                        Welltrax.resetTransaction = true;
                        new WelltraxFTPDBUpload(null, null);
                    }
                    break;
                case ACK_TRANSACTIONS:
                    setTransactionAsAcknowledge(tabletRemoteRequest);
                    break;
                case LAUNCH_RESCUE_ME:
                    System.out.println("In this LAUNCH_RESCUE_ME ");
                    if(!Welltrax.launchRescueFlag){
                        CommonActivity.launchRescueRemote();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the server's list of acknowledged transactions to a new TransactionComm to be marked.
     */
    private void setTransactionAsAcknowledge(TabletRemoteRequest tabletRemoteRequest) {
        TransactionComm transComm = new TransactionComm();

        transComm.setTransactionAsAcknowledge(tabletRemoteRequest.getAckTransactions());
    }

    /**
     * Entries of the first schedule, named newLoadSchedule, are matched against the second,
     * oldLoadSchedule. The listener passes the stored schedule first and the server's second. It
     * returns true as soon as one difference counts as a change. Any exception is caught and the
     * value reached so far is returned, which is false unless a change was already found.
     */
    private boolean loadsHaveChanged(Schedule newLoadSchedule,
                                     Schedule oldLoadSchedule) {
        boolean loadChanged = false;
        boolean loadFound;

        try {

            // A null schedule becomes an empty list here. getEntryList can still yield null, and
            // the next check handles that case.
            ArrayList<ScheduleEntry> newLoads = newLoadSchedule != null ? newLoadSchedule.getEntryList() : new ArrayList<ScheduleEntry>();
            ArrayList<ScheduleEntry> currentLoad = oldLoadSchedule != null ? oldLoadSchedule.getEntryList() : new ArrayList<ScheduleEntry>();


            // Only while a load screen is open: a missing first schedule or list against an
            // existing second list, or an existing first list against a missing second one, counts
            // as changed. For example, with no stored schedule and a server schedule of three
            // entries, the method returns true at once.
            if ((CommonActivity.isLoadActivity || CommonActivity.runningLoadActivity)) {
                //If new load schedule is null but current loads exist, or new loads exist and current loads are null
                if (((newLoadSchedule == null) && (currentLoad != null))
                        || ((newLoads == null) && (currentLoad != null))
                        || ((newLoadSchedule != null) && (newLoads != null) && (currentLoad == null))) {

                    loadChanged = true;
                    System.out.println("loadsHaveChanged1");
                    return loadChanged;

                }
            }

            // Fewer entries in the first schedule than in the second counts as a change. For
            // example, 2 against 3 returns true, while 3 against 2 goes on to the per-entry
            // checks.
            if (newLoads.size() < currentLoad.size()) {
                System.out.println("loadsHaveChanged2 " + newLoads.size() + " " + currentLoad.size());
                loadChanged = true;
            } else {
                // Index of the ongoing entry in the first schedule. Later, a location difference
                // in any other entry is treated as a change.
                int onScheduleEntryIdx = Utils.findOngoingScheduleEntryIndex(newLoadSchedule);
                Log.d("PersistentTransaction", "On gogin entry: " + onScheduleEntryIdx);
                if (!Utils.isListEmpty(newLoads)) {
                    int entryNo = -1;
                    for (ScheduleEntry newScheduleEntry : newLoads) {
                        entryNo++;

                        Log.d("PersistentTransaction", "ScheduleEntry: " + newScheduleEntry.toString());
                        // Modified entries are skipped. Completed loads are skipped too, unless a
                        // load screen is open.
                        if (newScheduleEntry.isModified()) {
                            Log.d("PersistentTransaction", "Is load modified");
                            continue;
                        }

                        if (newScheduleEntry.getLoad().getStatus().equals(StatusTypeLoad.COMPLETE) && !CommonActivity.isLoadActivity) {
                            continue;

                        }
                        loadFound = false;

                        for (ScheduleEntry oldLoad : currentLoad) {
                            // An entry matches when both the load id and the driver shift sequence
                            // number are equal.
                            if ((oldLoad.getLoad().getId() == newScheduleEntry.getLoad().getId()) && (oldLoad.getDriverShiftSequenceNo() == newScheduleEntry.getDriverShiftSequenceNo())) {

                                List<Integer> newReRoutedMiles = newScheduleEntry.getLoad().getReRoutedMiles();
                                List<Integer> oldReRoutedMiles = oldLoad.getLoad().getReRoutedMiles();
                                // Either non-empty rerouted-miles list that differs from the other
                                // counts as a change. For example, [12] against null returns true,
                                // while two empty or null lists pass.
                                if (!(Utils.isListEmpty(oldReRoutedMiles)) && !oldReRoutedMiles.equals(newReRoutedMiles)) {
                                    loadChanged = true;
                                    return loadChanged;
                                } else if (!(Utils.isListEmpty(newReRoutedMiles)) && !newReRoutedMiles.equals(oldReRoutedMiles)) {
                                    loadChanged = true;
                                    return loadChanged;
                                }


                                int onScheduleLocDefIdx = Utils.findOngoingScheduleLocationIndex(newScheduleEntry);

                                System.out.println("SCHED LOC "+onScheduleLocDefIdx);

                                int differenceLocIdx = Utils.getLocationDifference(newScheduleEntry, oldLoad, true);
                                Log.d("PersistentTransaction", "Difference index: "+differenceLocIdx);

                                Log.d("PersistentTransaction", "On Going location: "+Utils.findOngoingScheduleLocation(newScheduleEntry));
                                // The first differing location is at or after the ongoing
                                // location. Outside the ongoing entry that counts as a change;
                                // inside it, a change needs a location-count mismatch (unless
                                // REMOVE_SPLIT) or differing location ids where both sides are
                                // real locations.
                                if (onScheduleLocDefIdx <= differenceLocIdx) {
                                    if (onScheduleEntryIdx != entryNo) {
                                        System.out.println("loadsHaveChanged4");
                                        loadChanged = true;
                                        return loadChanged;
                                    }
                                    // Example: ongoing location index 1 and difference index 2 in
                                    // the ongoing entry, with equal counts. If both slots are
                                    // locations with different ids, the method returns true.
                                    System.out.println("loadsHaveChanged3");
                                    if (newScheduleEntry.getLoadModificationType() != LoadModificationType.REMOVE_SPLIT &&
                                            newScheduleEntry.getLocationList().size() != oldLoad.getLocationList().size()) {
                                        loadChanged = true;
                                        return loadChanged;
                                    }

                                    //if locations are different
                                    ScheduleLocation oldScheduleLoc = oldLoad.getLocationList().get(differenceLocIdx);
                                    ScheduleLocation newScheduleLoc = newScheduleEntry.getLocationList().get(differenceLocIdx);
                                    if ((oldScheduleLoc.getLocationId() != newScheduleLoc.getLocationId())
                                            && oldScheduleLoc.getIsLocation() && newScheduleLoc.getIsLocation()) {
                                        loadChanged = true;
                                        return loadChanged;
                                    }
                                }else if(differenceLocIdx > -1 && Utils.findOngoingScheduleLocation(newScheduleEntry).getStatus()!= StatusTypeLocation.ARRIVED){
                                    loadChanged=true;
                                    return loadChanged;
                                }
                                loadFound = true;
                            }
                            // Checked for every pair with the same load id, even when the sequence
                            // numbers differ. A change in the urgent flag counts as a change.
                            if (newScheduleEntry.getLoad().getId() == oldLoad.getLoad().getId()
                                    && newScheduleEntry.getLoad().getIsUrgent() != oldLoad.getLoad().getIsUrgent()) {
                                loadChanged = true;
                                return loadChanged;
                            }
                        }
                        // An entry of the first schedule with no match in the second counts as a
                        // change and ends the scan.
                        if (!loadFound) {
                            loadChanged = true;
                            System.out.println("loadsHaveChanged5");
                            break;
                        }
                    }


                }

            }


        } catch (Exception e) {
            System.out.println("Error in loads have changed");
            e.printStackTrace();
        }

        return loadChanged;
    }

    private boolean verifyRerouteMiles(ScheduleEntry newScheduleEntry,
                                       ScheduleEntry oldLoad) {
        boolean returnValue = false;

        List<Integer> oldReRoutedMiles = newScheduleEntry.getLoad().getReRoutedMiles();
        List<Integer> newReRoutedMiles = oldLoad.getLoad().getReRoutedMiles();

        if (oldReRoutedMiles != newReRoutedMiles && oldReRoutedMiles.size() != newReRoutedMiles.size()) {

            returnValue = true;
            return returnValue;

        }
        if (Utils.isListEmpty(oldReRoutedMiles) || Utils.isListEmpty(newReRoutedMiles)) {
            return returnValue;
        }
        for (int i = 0; i < oldReRoutedMiles.size(); i++) {
            if (!newReRoutedMiles.get(i).equals(oldReRoutedMiles.get(i))) {
                returnValue = true;
                break;
            }

        }
        return returnValue;
    }

    /**
     * Dumps the current logcat buffer, without following it, into three files under LOG_PATH:
     * warnings and above from all tags, the Welltrax tag, and the Service tag. Each file rotates
     * at 1024 KB with up to 4 copies. The final clear empties the buffer, so the next cycle's dump
     * holds only newer entries.
     */
    private void logLogCat() {
        try {
            Runtime.getRuntime().exec("logcat -v  time -d" + " -n 4 -f " + Welltrax.LOG_PATH + "LOGCAT.txt" + " -r 1024 *:W");
            Runtime.getRuntime().exec("logcat -v  time -d" + " -n 4 -f " + Welltrax.LOG_PATH + "log.txt" + " -r 1024 Welltrax:V *:S");
            Runtime.getRuntime().exec("logcat -v  time -d" + " -n 4 -f " + Welltrax.LOG_PATH + "serviceLog.txt" + " -r 1024 Service:V *:S");
            Runtime.getRuntime().exec("logcat -c");
        } catch (Exception e) {
            Log.e("Service", "Error", e);
        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The beep plays on every poll while unreadMessages is set, even before the new fetch
     * completes. No error listener is passed to the fetch.
     */
    private void getAllMessages() {

        if (messageCounter >= 2) {
            if (unreadMessages) {
                playBeep();
            }
            messageCounter = 0;
            VolleyComnAPI.getInstance().getAllMessages(new MessageListener(), null);
        }
    }

    /**
     * Handles a message poll reply. Both in-memory lists are reset, then the top task's activity
     * decides what happens. On the messaging screen, the refresh button is clicked. On the login
     * screen, or on inspection details while promptLoadChange is false, nothing happens. Otherwise
     * each thread is stored and, if new, announced.
     */
    public class MessageListener implements Response.Listener<List<MessageThread>> {

        ActivityManager activityManager;

        List<ActivityManager.RunningTaskInfo> taskInfo;

        @Override
        public void onResponse(List<MessageThread> response) {
            storedNewMessages = new ArrayList<>();
            storedMessages = new ArrayList<>();
            if (response != null) {
                activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                taskInfo = activityManager.getRunningTasks(1);
                // String.valueOf on a Class gives "class " plus the full class name, so the prefix
                // makes the two strings comparable.
                String className = "class " + taskInfo.get(0).topActivity.getClassName();
                if (className.equals(String.valueOf(MessagingActivity.class))) {
                    MessagingActivity.refreshButton.performClick();
                } else if (className.equals(String.valueOf(Login.class)) ||
                        (className.equals(String.valueOf(VehicleInspectionDetails.class))
                                && !promptLoadChange)) {
                } else {
                    for (MessageThread m : response) {
                        Log.d("topActivity", "CURRENT Activity ::"
                                + taskInfo.get(0).topActivity.getClassName());
                        Log.i("Welltrax",
                                "AlertBox.java - onCreate() Activity currently showing is: "
                                        + taskInfo.get(0).topActivity.getPackageName());
                        // Must run before checkStoreNewMessage, which reads the existOldMessage
                        // value this call sets.
                        checkStoreMessage(m);

                        checkStoreNewMessage(m);
                        threadParticipationId = getRecipientThreadParticipationId(m.getMessages().get(0).getRecipients(), SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));

                        // Only the first message of the thread is shown and spoken. isNew is
                        // cleared afterwards so the next thread starts unflagged.
                        if (isNew) {
                            unreadMessages = true;
                            String recipient = "";
                            // Joins recipient names with ", " and no trailing separator. For
                            // example, A, B and C give "A, B, C".
                            for (int i = 0; i < m.getMessages().get(0).getRecipients().size(); i++) {
                                MessageThreadParticipant messageThreadParticipant = m.getMessages().get(0).getRecipients().get(i);
                                recipient += messageThreadParticipant.getName();
                                if (i < m.getMessages().get(0).getRecipients().size() - 1) {
                                    recipient += ", ";
                                }
                            }

                            Intent intent = new Intent(INCOMMING_MESSAGE);
                            intent.putExtra(SUBJECT, m.getSubject());
                            intent.putExtra(MESSAGE, m.getMessages().get(0).getBody());
                            intent.putExtra(RECIPIENTS, recipient);
                            intent.putExtra(MESSAGE_SENDER, m.getMessages().get(0).getSender().getName());
                            intent.putExtra(MESSAGE_THREAD_ID, m.getId());
                            sendBroadcast(intent);
                            if (tts != null) {
                                // QUEUE_ADD queues each announcement after any speech already
                                // playing, so several new threads are read in order.
                                tts.speak("New message from " + m.getMessages().get(0).getSender().getName() + ", subject " + m.getSubject() + ". Message: " + m.getMessages().get(0).getBody(), TextToSpeech.QUEUE_ADD, null);
                            }

                            isNew = false;
                        }


                    }
                }

            }
        }

        /**
         * Returns the id of the first recipient whose source id equals selectedOption, which the
         * caller fills with the stored driver id. It returns 0 when none matches.
         */
        private int getRecipientThreadParticipationId(
                List<MessageThreadParticipant> recipients, int selectedOption) {
            for (MessageThreadParticipant recipient : recipients) {
                if (recipient.getSourceID() == selectedOption) {
                    return recipient.getId();
                }
            }
            return 0;
        }
    }


    /**
     * Creates the player once from the beep resource at full volume and reuses it on later calls.
     * MediaPlayer.create returns null when creation fails; the resulting exception is caught and
     * the beep is skipped.
     */
    public void playBeep() {

        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                mediaPlayer.setVolume(1f, 1f);
            }
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void sendOutstandingRequest() {
        // Runs before the isTransSending test, so a timeout reached in this call lets the same
        // call send. For example, with the flag set in call N, calls N+1 to N+12 count 1 to 12 and
        // call N+12 proceeds.
        updateCurrentTransactionTimeOut();
        System.out.println("sendOutstandingRequest()");
        urlMsgs = new ArrayList<>();
        transactionList = new ArrayList<>();
        url = "";
        // True for five calls in a row, counter values 0 to 4. Pruning also needs the batch to be
        // small, so a busy queue delays it.
        runRollingDBDeletion = rolling30DayDeleteCheck <= 4;
        if (!isTransSending) {
            isSendingSafeguard = 0;
            try {
                transComm = new TransactionComm();
                urlMsgs.clear();
                transComm = new TransactionComm();

                delayCount = 0;
                // Order matters: 119, send-all and alpha mode are tested first, then 80 and 40,
                // then multiples of 20 and 10. So 40 gets 14 rather than 6, 60 gets 6, 30 gets 1,
                // and any other value stays 0.
                if (checkCounter == 119 || CommonActivity.sendAllTransactions != null && CommonActivity.sendAllTransactions
                        || Login.isAlpha)
                    delayCount = 10000;
                else if (checkCounter == 80)
                    delayCount = 32;
                else if (checkCounter == 40)
                    delayCount = 14;
                else if ((checkCounter % 20) == 0)
                    delayCount = 6;
                else if ((checkCounter % 10) == 0)
                    delayCount = 1;

                System.out.println("DELAYCOUNT " + delayCount + " Is send all trans " + CommonActivity.sendAllTransactions);
                boolean locSent = false;
                // Four passes: the transaction table, or every outstanding row when
                // sendAllTransactions is true, then fuel purchases, vehicle maintenance and, while
                // sendPings is true, tracking. Each cursor with rows is appended to
                // transactionList. Rows from the first three tables set locSent, which holds media
                // back.
                for (int x = 0; x < 4; x++) {
                    if (x == 0) {
                        if (!CommonActivity.sendAllTransactions) {
                            transCursor = transComm.getOutstandingTransactionByType(TransactionTableType.TRANSACTION, delayCount);
                        } else {
                            transCursor = transComm.getOutstandingTransactions();
                        }
                    } else if (x == 1) {

                        transCursor = transComm.getOutstandingTransactionByType(TransactionTableType.FUEL_PURCHASE, delayCount);
                    } else if (x == 2) {

                        transCursor = transComm.getOutstandingTransactionByType(TransactionTableType.VEHICLE_MAINTENANCE, delayCount);
                    } else if (x == 3 && sendPings) {

                        transCursor = transComm.getOutstandingTransactionByType(TransactionTableType.TRACKING, delayCount);
                    }
                    if (transCursor.getCount() > 0) {
                        if (transCursor.moveToFirst()) {
                            prepareTransaction(this, false);
                            if (x != 3) {
                                locSent = true;
                            }
                        }
                    }
                }
                // One table is pruned per qualifying call, in the order of the switch, and only
                // when at most two transactions are queued.
                if (runRollingDBDeletion) {
                    // only when few transactions are left to send
                    if (!(transactionList.size() > 2)) {
                        switch (rolling30DayDeleteCheck) {
                            case 0:
                                databaseModifyDAO.rolling30DayDelete(TransactionTableType.VEHICLE_MAINTENANCE);
                                break;
                            case 1:
                                databaseModifyDAO.rolling30DayDelete(TransactionTableType.FUEL_PURCHASE);
                                break;
                            case 2:
                                databaseModifyDAO.rolling30DayDelete(TransactionTableType.TRACKING);
                                break;
                            case 3:
                                databaseModifyDAO.rolling30DayDelete(TransactionTableType.TRANSACTION);
                                break;
                            case 4:
                                databaseModifyDAO.rolling30DayDelete(TransactionTableType.MEDIA);
                                break;
                        }
                        rolling30DayDeleteCheck++;
                    }
                }
                System.out.println("TRANSACTION SIZE " + transactionList.size());
                // The whole batch goes out as one JSON array string in a single urlMsgs entry.
                // isTransSending is set first, so the next calls skip sending until it is cleared
                // or 12 calls pass.
                if (transactionList.size() > 0) {
                    JsonArray transArray = gson.toJsonTree(transactionList).getAsJsonArray();
                    final String transJson = transArray.toString();
                    urlMsgs.add(transJson);
                    turnOnTransactionSending();
                    try {
                        if (Login.isAlpha) {
                            if (dateLastRun != null) {
                                // Seconds between the previous call's stamp and now, shown in
                                // alpha mode; about 25 when every cycle reaches the server.
                                Utils.toastHandler("Time since last run " + (((new Date()).getTime()/1000) - (dateLastRun.getTime()/1000)), this);
                            }
                            Utils.toastHandler("SENDING " + transactionList.size() + " TRANSACTIONS", mCtx);
                        }

                        // Rebuilds the batch sender if it has become null so that the post below
                        // has a target.
                        if (volleyProcessingBatch == null) {
                            volleyProcessingBatch = new VolleyProcessingBatch(this);
                            if (Login.isAlpha)
                                Utils.toastHandler("TELL TYLER - volley batch null", mCtx);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The batch gets the Transaction objects as well as the JSON.
                    volleyProcessingBatch.setTransactions(transactionList);
                    volleyProcessingBatch.executePost(urlMsgs);
                }

                // Media is sent only on calls where none of the first three tables had rows, so
                // queued records always go before files. prepareTransaction sends at most one
                // media file per call.
                if (!locSent) {
                    transCursor = transComm.getOutstandingTransactionByType(TransactionTableType.MEDIA, delayCount);
                    if (transCursor.getCount() > 0) {
                        if (transCursor.moveToFirst()) {
                            prepareTransaction(this, true);
                            runRollingDBDeletion = false;
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("Service", e.getMessage(), e);
            } finally {
                // Only the cursor held in the field at the end is closed here.
                if (transCursor != null) {
                    transCursor.close();
                }
            }
        }
        // Stamped even when sending was skipped because a batch was still in flight.
        dateLastRun = new Date();
    }

    /**
     * Marks an upload as in flight and restarts the 12-call timeout. Batches and single media
     * sends both use it.
     */
    public static void turnOnTransactionSending(){
        isTransSending = true;
        currentTransactionProcessTime = 0;
    }

    /**
     * Counts only while a send is in flight. Reaching MAX_TRANSACTION_TIME_OUT releases the flag,
     * so one lost reply cannot block sending forever.
     */
    private void updateCurrentTransactionTimeOut(){
        if(isTransSending){
            currentTransactionProcessTime++;

            if(currentTransactionProcessTime == MAX_TRANSACTION_TIME_OUT){
                isTransSending = false;
            }
        }
    }

    /**
     * Builds the JSON body of the driver info check. It returns null when no driver object is
     * stored. The body holds the pending count per table for all five tables, the telematics flag
     * for ELD users, the request types to acknowledge, the driver id read from the database, and
     * the organization MD5 and shift date from the stored driver.
     */
    private String buildDriverInfoUpdateCheck() {
        System.out.println("In buildDriverInfoUpdateCheck method");

        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if (driver == null) {
            return null;
        }
        DriverInfoUpdateCheck driverInfoUpdateCheck = new DriverInfoUpdateCheck();

        HashMap<TransactionTableType, Integer> pendingRequestCountMap = new HashMap<>();
        ArrayList<TabletRemoteRequestType> requests = new ArrayList<>();

        if (transComm == null) {
            transComm = new TransactionComm();
        }
        // Each table's count is taken from getSentORUnsentTransactionsCount with false and stored
        // under that table's key.
        pendingRequestCountMap.put(TransactionTableType.TRANSACTION, transComm.getSentORUnsentTransactionsCount(TransactionTableType.TRANSACTION, false));
        pendingRequestCountMap.put(TransactionTableType.MEDIA, transComm.getSentORUnsentTransactionsCount(TransactionTableType.MEDIA, false));
        pendingRequestCountMap.put(TransactionTableType.FUEL_PURCHASE, transComm.getSentORUnsentTransactionsCount(TransactionTableType.FUEL_PURCHASE, false));
        pendingRequestCountMap.put(TransactionTableType.VEHICLE_MAINTENANCE, transComm.getSentORUnsentTransactionsCount(TransactionTableType.VEHICLE_MAINTENANCE, false));
        pendingRequestCountMap.put(TransactionTableType.TRACKING, transComm.getSentORUnsentTransactionsCount(TransactionTableType.TRACKING, false));


        if (SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER)) {
            driverInfoUpdateCheck.setIsTelematicsDataRequest(true);
        }

        // These three flags echo completed remote requests back to the server until a reply with
        // no requests clears them.
        if (Welltrax.isDbUploadSuccessful) {
            requests.add(TabletRemoteRequestType.UPLOAD_DB);
        }

        if (Welltrax.isResetTransactionSuccessful) {
            requests.add(TabletRemoteRequestType.DELETE_TRANSACTIONS);
        }

        if(Welltrax.launchRescueFlag){
            System.out.println("Acknowledging LAUNCH_RESCUE_ME ");
            requests.add(TabletRemoteRequestType.LAUNCH_RESCUE_ME);
        }

        driverInfoUpdateCheck.setRequests(requests);
        driverInfoUpdateCheck.setDriverId(databaseModifyDAO.getDriverIdFromDB());

        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if (driver != null) {
            driverInfoUpdateCheck.setOrgNameMD5(driver.getOrgName_MD5());

            if (driver.getShift() != null) {
                driverInfoUpdateCheck.setDriverShiftDate(driver.getShift().getShiftDate());
            }

        }

        driverInfoUpdateCheck.setPendingRequestCount(pendingRequestCountMap);
        return gson.toJson(driverInfoUpdateCheck);

    }

    /**
     * Builds a Transaction for each row from the cursor's current position to its last row.
     * Ordinary rows are added to transactionList; an RTU row first has its media attached. In
     * media mode the first sendable file that exists on disk is posted alone and the method
     * returns. Rows whose file is missing are recorded through saveMissingMedia and the loop goes
     * on. An unknown TRANSACTION_TYPE makes valueOf throw, which ends the caller's whole send
     * attempt.
     */
    private void prepareTransaction(Context ctx, boolean isSendingMedia) {

        do {
            transaction = new Transaction();
            transaction.setId(transCursor.getInt(transCursor.getColumnIndex("_id"))); //ID needed for db deletion
            transaction.setUuID(transCursor.getString(transCursor.getColumnIndex("UUID")));
            String transType = transCursor.getString(transCursor.getColumnIndex("TRANSACTION_TYPE"));
            transaction.setTransactionType(TransactionType.valueOf(transType));
            transaction.setParentTransactionId(transCursor.getInt(transCursor.getColumnIndex("DRIVER_ID")));//will set driver id here
            transaction.setQueryParam(transCursor.getString(transCursor.getColumnIndex("QUERY_PARAM")));
            transaction.setQueryValue(transCursor.getString(transCursor.getColumnIndex("QUERY_VALUE")));
            Long dateLong = transCursor.getLong(transCursor.getColumnIndex("TRANSACTION_DATE_MILLIS"));
            DateTime date = new DateTime(new Date(dateLong));

            transaction.setTransactionDateTime(date);

            int sequenceNo = transCursor.getInt(transCursor.getColumnIndex("SEQUENCE_NO"));
            transaction.setSequenceNo(sequenceNo);

            int driverId = transCursor.getInt(transCursor.getColumnIndex("DRIVER_ID"));
            transaction.setDriverId(driverId);

            if(transType.equals(TransactionType.DYNAMIC_DROPOFF.toString()) || transType.equals(TransactionType.DYNAMIC_PICKUP.toString())
                    || transType.equals(TransactionType.LOAD_UPDATE.toString())){
                int loadId = transCursor.getInt(transCursor.getColumnIndex("LOAD_ID")); //Set load id in transaction to later set modification type
                transaction.setLoadId(loadId);
            }

            // Overwritten on every row, so after the loop it holds the last row's URL. The media
            // path posts to the URL of the row it returns on.
            url = transCursor.getString(transCursor.getColumnIndex("SERVER_URL"));

            if (!isSendingMedia) {

                transaction.setData(transCursor.getString(transCursor.getColumnIndex("DATA")));
                if(transaction.getTransactionType() == TransactionType.REQUEST_TASK_UPDATE) {
                    CommonActivity.addMediaToRTUTransaction(ctx, transaction, gson);
                }

                transactionList.add(transaction);
            } else {
                // Fuel and maintenance media rows are sent only when
                // checkIfTransactionSendBeforeMedia finds a row in the matching table for the same
                // driver id and sequence number. Every other media type is sent without that
                // check.
                boolean send = false;
                if (transType.equals("FUEL_PURCHASE_MEDIA")) {
                    // This local cursor is scoped to its branch. The DATA read below still uses
                    // the field cursor's current row.
                    Cursor transCursor = transComm.checkIfTransactionSendBeforeMedia(driverId, sequenceNo, TransactionTableType.FUEL_PURCHASE.value());
                    if (transCursor.moveToFirst()) {
                        if (transCursor.getCount() > 0) {
                            send = true;
                        }
                    }
                } else if (transType.equals("VEHICLE_MAINTENANCE_MEDIA")) {
                    Cursor transCursor = transComm.checkIfTransactionSendBeforeMedia(driverId, sequenceNo, TransactionTableType.VEHICLE_MAINTENANCE.value());
                    if (transCursor.moveToFirst()) {
                        if (transCursor.getCount() > 0) {
                            send = true;
                        }
                    }
                } else {
                    send = true;
                }

                if (send) {
                    //Send Media
                    String transData = transCursor.getString(transCursor.getColumnIndex("DATA"));
                    MediaFile mediaFile = new Gson().fromJson(transData, MediaFile.class);
                    String fileUrl = mediaFile.getUrlList().get(0);
                    if (!fileUrl.contains("content")) {
                        String strippedUrl = fileUrl.replace("file://", "");

                        mediaFile.getUrlList().set(0, strippedUrl);
                    }

                    boolean fileExist = Utils.isFileExist(this, fileUrl);
                    transaction.setData(gson.toJson(mediaFile));
                    // Exactly one media file is posted per call. Returning right away keeps the
                    // remaining rows for later cycles.
                    if (fileExist) {
                        turnOnTransactionSending();
                        VolleyComnAPI.getInstance().sendMediaTransaction(ctx, transaction, url, mediaFile.getDocumentType());
                        return;
                    } else {
                        // A missing file is recorded instead of sent, and the loop moves on to the
                        // next media row.
                        CommonActivity.saveMissingMedia(transaction, mediaFile, fileUrl);
                    }
                }
            }
        }
        while (transCursor.moveToNext());


    }

    /**
     * Moves the calendar fields from local time to GMT by subtracting the zone offset, including
     * daylight saving when it is in effect. The returned Calendar keeps the local zone, so its
     * field values read as GMT while its epoch milliseconds are shifted by the offset.
     */
    public static Calendar currentGTMTime(){
        // Create a Calendar object with the current time
        Calendar calendar = Calendar.getInstance();

        // Get the time zone
        TimeZone tz = calendar.getTimeZone();

        // Get the offset from GMT (in milliseconds)
        int gmtMillis = tz.getRawOffset();
        // For example, a zone at −5 h in daylight time gives −18000000 + 3600000 = −14400000 ms,
        // which is −240 minutes.
        gmtMillis = tz.inDaylightTime(new Date()) ? gmtMillis + tz.getDSTSavings() : gmtMillis;

        // Convert to minutes
        int totalMinutes = gmtMillis / 1000 / 60;

        // Extract hours and minutes
        int hours = totalMinutes / 60;
        // Division truncates toward zero, so −210 minutes gives −3 hours and −30 minutes, and +330
        // gives 5 hours and 30 minutes. Both parts therefore carry the same sign.
        int minutes = totalMinutes % 60;

        // Apply the offset to the calendar
        calendar.add(Calendar.HOUR_OF_DAY, -hours);
        // Subtracting both parts applies the offset. For example, −4 h 0 m becomes +4 hours, so
        // 08:00 local reads 12:00.
        calendar.add(Calendar.MINUTE, -minutes);
        return calendar;
    }

}
