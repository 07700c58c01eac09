package com.quadaza.welltrax;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: the replacement server, the Settings values that point the app at it, and waiting on the app. */
public final class TestEnv {

    public static final String ORG = "example-org";
    public static final String CONTEXT_ROOT = "WellSite";

    /** Requests still open when the server started, left over from an earlier test. */
    private static java.util.List<Object> oldRequests = new java.util.ArrayList<>();

    private TestEnv() {
    }

    /** Starts the replacement server on a free loopback port and saves the Settings values that point at it. */
    public static int startServer() throws Exception {
        oldRequests = openRequests();
        int port = StubServer.start();
        pointAppAt(StubServer.host(), port);
        return port;
    }

    public static void pointAppAt(String host, int port) {
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME, ORG);
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP, host);
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_PORT, String.valueOf(port));
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT, CONTEXT_ROOT);
        SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL, false);
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_URL, host + ":" + port + "/" + CONTEXT_ROOT);
        VolleyComnAPI.getInstance().initBaseUrl();
    }

    /**
     * Lets the requests sent since the server started be answered and handled first: a late answer
     * would reach the next test's screens and services, with that test's state.
     */
    public static void stopServer() {
        waitFor(TestEnv::answered, 15000);
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (network answers and background work arrive on it). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Whether every request the app sent since the server started has been answered and its answer handled. */
    public static boolean answered() {
        return oldRequests.containsAll(openRequests());
    }

    /** The requests in the app's queue that are not finished yet. */
    private static java.util.List<Object> openRequests() {
        java.util.List<Object> open = new java.util.ArrayList<>();
        if (VolleyComnAPI.requestQueue != null) {
            // The filter only looks: it cancels nothing.
            VolleyComnAPI.requestQueue.cancelAll(request -> {
                open.add(request);
                return false;
            });
        }
        return open;
    }

    /** Runs the main looper for a while, letting background threads and the server answer. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }
    /**
     * Signs the driver in as Login does (DRIVER/OBJECT, DRIVER/DRIVER_ID and the transaction
     * database's driver id), with the shift Login's vehicle step starts on the first truck and
     * trailer of the driver's lists. Returns the stored driver.
     */
    public static quadaza.com.globalutilities.maintenance.model.Driver signInAs(String userName, String password) {
        quadaza.com.globalutilities.maintenance.model.Driver[] answer = new quadaza.com.globalutilities.maintenance.model.Driver[1];
        VolleyComnAPI.getInstance().login(userName, password, driver -> answer[0] = driver, error -> { });
        if (!waitFor(() -> answer[0] != null, 15000)) {
            throw new AssertionError("login of " + userName + " was not answered");
        }
        quadaza.com.globalutilities.maintenance.model.Driver driver = answer[0];
        if (driver.getUserName() == null) {
            driver.setUserName(userName);
        }
        quadaza.com.globalutilities.maintenance.model.DriverShift shift = new quadaza.com.globalutilities.maintenance.model.DriverShift();
        shift.setTruck(driver.getTruckList().get(0));
        shift.setTrailer(driver.getTrailerList().get(0));
        driver.setShift(shift);
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, new com.google.gson.Gson().toJson(driver));
        SharedPref.putInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID, driver.getId());
        new com.quadaza.welltrax.database.DatabaseModifyDAO().insertDriverId(driver.getId());
        return driver;
    }

    /**
     * Sends the queued transactions the way the screens do (CommonActivity.sendTransactionsImmediate
     * to the running PersistentTransactionService) until the condition on the server holds.
     */
    public static boolean sendUntil(android.app.Activity screen, BooleanSupplier condition, long timeoutMillis) {
        com.quadaza.welltrax.service.PersistentTransactionService service = com.quadaza.welltrax.service.PersistentTransactionService.thisService;
        if (service == null || service.getApplication() != org.robolectric.RuntimeEnvironment.getApplication()) {
            org.robolectric.Robolectric.buildService(com.quadaza.welltrax.service.PersistentTransactionService.class).create();
        }
        return waitFor(() -> {
            // One batch at a time, as the service's own timer does.
            if (!com.quadaza.welltrax.service.PersistentTransactionService.isTransSending) {
                com.quadaza.welltrax.main.CommonActivity.sendTransactionsImmediate(screen, true);
            }
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /**
     * Signs in on the launcher as the user does: user name, password, Login. Settings' station-log
     * mode decides whether a driver or a station user is signed in. Returns the Login screen.
     */
    public static com.quadaza.welltrax.shift.Login signInAtLogin(String userName, String password) {
        com.quadaza.welltrax.shift.Login login = org.robolectric.Robolectric.buildActivity(com.quadaza.welltrax.shift.Login.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edt_login_username)).setText(userName);
        ((android.widget.EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login_login).performClick();
        if (!waitFor(() -> SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID) > 0, 15000)) {
            throw new AssertionError("sign-in of " + userName + " was not answered");
        }
        return login;
    }

    /**
     * Starts PersistentTransactionService as the home screen does (its first tick 25 s later), with
     * the home screen as the task on top, which its message check reads.
     */
    public static com.quadaza.welltrax.service.PersistentTransactionService startTransactionService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(app, com.quadaza.welltrax.main.MainActivity.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(task));
        return org.robolectric.Robolectric.buildService(com.quadaza.welltrax.service.PersistentTransactionService.class).create().startCommand(0, 1).get();
    }

    /** Moves the clock on by one period of the transaction service, so its next tick runs. */
    public static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.quadaza.welltrax.service.PersistentTransactionService.persistentRunTime));
    }

    /** The schedule reaches the app through the transaction service's driver-info check: its first tick stores it. */
    public static void receiveSchedule() {
        startTransactionService();
        tick();
        org.junit.Assert.assertTrue(waitFor(() -> SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE,
                SharedPref.SharedPrefType.ScheduleType.OBJECT, quadaza.com.globalutilities.schedule.model.Schedule.class) != null, 15000));
    }

    /**
     * Signs in at Login and starts the shift on its second step as the driver does: truck and
     * trailer by their place in the lists (0 refresh, 1 header, 2 the first vehicle), the odometer,
     * Start Shift. Returns the Login screen, which has started the pre-trip inspection.
     */
    public static com.quadaza.welltrax.shift.Login startShift(String userName, String password, int truck, int trailer, String odometer) {
        com.quadaza.welltrax.shift.Login login = signInAtLogin(userName, password);
        if (!waitFor(() -> login.findViewById(R.id.linearLayout).getVisibility() == android.view.View.VISIBLE, 15000)) {
            throw new AssertionError("the vehicle step did not open");
        }
        ((com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner<?>) login.findViewById(R.id.sp_truck)).setSelection(truck);
        ((com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner<?>) login.findViewById(R.id.sp_trailer)).setSelection(trailer);
        ((android.widget.EditText) login.findViewById(R.id.edittxt_login_odometer)).setText(odometer);
        login.findViewById(R.id.btn_login_login).performClick();
        return login;
    }
    /**
     * Empties every table of the app's transaction database. WelltraxStorage keeps the first
     * test's folders in a static, so all tests of a run share one TransactionDB file, and rows
     * queued by an earlier test would otherwise be sent in the next.
     */
    public static void clearTransactionDb() {
        android.database.sqlite.SQLiteDatabase db = com.quadaza.welltrax.Welltrax.transDBConn.getWriteableDB();
        java.util.List<String> tables = new java.util.ArrayList<>();
        try (android.database.Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            db.delete("\"" + table + "\"", null, null);
        }
    }

    /**
     * What the paired printer at this device receives from now on: the printer stand-in's file
     * for its address (Zebra, Citizen, Datamax; System property printer.standin.dir = dir), else
     * what the app writes to the Bluetooth socket (Brother, Cognitive). Robolectric's devices share
     * one socket that cannot reconnect once closed, so a fresh one is made and drained here.
     */
    public static java.util.function.Supplier<byte[]> printerOutput(android.bluetooth.BluetoothDevice device, java.io.File dir) throws java.io.IOException {
        java.io.File prn = new java.io.File(dir, device.getAddress().replace(':', '_') + ".prn");
        prn.delete();
        org.robolectric.shadows.ShadowBluetoothDevice.reset();
        java.io.InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(java.util.UUID.randomUUID())).getOutputStreamSink();
        java.io.ByteArrayOutputStream socket = new java.io.ByteArrayOutputStream();
        Thread drain = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = sink.read(buffer)) > 0; ) {
                    synchronized (socket) {
                        socket.write(buffer, 0, n);
                    }
                }
            } catch (java.io.IOException closed) {
                // the app closed the socket
            }
        });
        drain.setDaemon(true);
        drain.start();
        return () -> {
            try {
                if (prn.exists()) {
                    return java.nio.file.Files.readAllBytes(prn.toPath());
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            synchronized (socket) {
                return socket.toByteArray();
            }
        };
    }

    /**
     * A 4-inch printer named "Printer" at address, paired with the enabled Bluetooth adapter and
     * chosen in the printer settings; the printer stand-ins write to dir.
     */
    public static android.bluetooth.BluetoothDevice pairPrinter(String address, java.io.File dir) {
        System.setProperty("printer.standin.dir", dir.getPath());
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("Printer");
        shadowOf(adapter).setBondedDevices(java.util.Set.of(device));
        SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS, address);
        SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME, "Printer");
        SharedPref.putBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER, false);
        return device;
    }

    /** The signature pad inside a dialog's signatureLayout. */
    public static com.williamww.silkysignature.views.SignaturePad signaturePad(android.app.Dialog dialog) {
        return signaturePad((android.view.ViewGroup) dialog.findViewById(R.id.signatureLayout));
    }

    /** The signature pad inside a screen's signature layout. */
    public static com.williamww.silkysignature.views.SignaturePad signaturePad(android.view.ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof com.williamww.silkysignature.views.SignaturePad) {
                return (com.williamww.silkysignature.views.SignaturePad) layout.getChildAt(i);
            }
        }
        throw new AssertionError("no signature pad");
    }

    /** Measures and lays out a view as a square of the given size, so that a list makes its rows. */
    public static void layOut(android.view.View view, int size) {
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, size, size);
    }

    /** Draws one stroke on a signature pad, as a finger does. */
    public static void drawStroke(android.view.View pad) {
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, 80, 40, 0));
    }

    /** The first text field under a view. */
    public static android.widget.EditText firstEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
