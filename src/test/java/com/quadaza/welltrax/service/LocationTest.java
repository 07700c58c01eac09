/*
 * Checks what ForegroundLocationService does with fused fixes, and how GetGeoCode falls back to
 * the last known fix. The service's fusedLocationProviderClient is swapped after create and before
 * startCommand, so the callback the service registers is captured and fix() can push locations
 * into it. On shift (signed in, transaction service running) a fix becomes a GEOCODE_PING the stub
 * server receives; off shift it is stored and broadcast, and no tracking row is written. Counters
 * on PersistentTransactionService are reset and the transaction table is cleared before each case.
 */
package com.quadaza.welltrax.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.GetGeoCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import quadaza.com.globalutilities.crm.model.GeoCode;
import stubserver.StubServer;

/** Fused location fixes -> last known location, and GEOCODE_PING rows while on shift. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Set by the replacement client when the service asks for updates; fix() needs
     * startLocationService to have run first.
     */
    private LocationCallback callback;

    @Before
    public void setUp() throws Exception {
        PersistentTransactionService.messageCounter = 0;
        PersistentTransactionService.checkCounter = 0;
        PersistentTransactionService.sendPings = true;
        TestEnv.startServer();
        new TransactionComm().clearTransactions();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** Starts the service with Play services' fused provider replaced by one this test drives. */
    private void startLocationService() {
        ServiceController<ForegroundLocationService> controller = Robolectric.buildService(ForegroundLocationService.class).create();
        // Replaced after create() and before startCommand(), so the updates the service then
        // requests reach this client and its callback is kept.
        controller.get().fusedLocationProviderClient = new FusedLocationProviderClient(controller.get()) {
            @Override
            public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback locationCallback, Looper looper) {
                callback = locationCallback;
                // Answers with an already-completed task, as a successful registration would.
                return Tasks.forResult(null);
            }
        };
        // Fine location is granted before the start command is sent.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.startCommand(0, 1);
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Delivered straight to the captured callback on the test thread, as a result holding one
        // location.
        callback.onLocationResult(LocationResult.create(List.of(location)));
    }

    private static int trackingRows() {
        // Counts the rows queued in the tracking table.
        try (Cursor c = TransactionComm.transConn.getReadableDB().rawQuery("SELECT COUNT(*) FROM tracking", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void fixOnShiftBecomesAPingTheServerReceives() {
        TestEnv.signInAs("jdoe", "haul-101");
        TestEnv.startTransactionService();
        startLocationService();
        fix(31.8457, -102.3676);

        // Lets the transaction service run a pass; the ping is then awaited at the server for up
        // to 15 seconds.
        TestEnv.tick();
        assertTrue(TestEnv.waitFor(() -> StubServer.transactions().stream()
                .anyMatch(t -> "GEOCODE_PING".equals(t.get("transactionType").getAsString())), 15000));
        JsonObject ping = StubServer.transactions().stream().filter(t -> "GEOCODE_PING".equals(t.get("transactionType").getAsString()))
                .map(t -> JsonParser.parseString(t.get("data").getAsString()).getAsJsonObject()).findFirst().get();
        // The first GEOCODE_PING's data is parsed again from its JSON string; its latitude must be
        // the fix's.
        assertEquals(31.8457, ping.getAsJsonObject("geocode").get("latitude").getAsDouble(), 1e-9);
        // Truck and trailer ids travel on the ping along with the fix.
        assertEquals(11, ping.get("truckId").getAsInt());
        assertEquals(21, ping.get("trailerId").getAsInt());
        // Once sent, no unsent TRACKING rows remain locally.
        assertTrue(TestEnv.waitFor(() -> new TransactionComm().getSentORUnsentTransactionsCount(
                quadaza.com.globalutilities.mobile.model.TransactionTableType.TRACKING, false) == 0, 5000));
    }

    @Test
    public void fixOffShiftIsKeptAndBroadcastButNotQueued() {
        // No sign-in here, so the service runs off shift.
        startLocationService();
        fix(31.9973, -102.0779);

        // The fix is kept as the last location in preferences, whose JSON contains the latitude.
        assertTrue(SharedPref.getString(SharedPref.SharedPrefType.LOCATION, SharedPref.SharedPrefType.LocationType.OBJECT).contains("31.9973"));
        List<Intent> broadcasts = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The latest broadcast carries the fix as a GeoCode extra.
        GeoCode latest = (GeoCode) broadcasts.get(broadcasts.size() - 1).getSerializableExtra(ForegroundLocationService.EXTRA_LATEST_GEOCODE);
        assertEquals(ForegroundLocationService.LATEST_LOCATION, broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals(-102.0779, latest.getLongitude(), 1e-9);
        // Nothing was queued for sending.
        assertEquals(0, trackingRows());
    }

    /** GPS on but no new fix (indoors): the one-off lookup stops listening and reports the last known fix after its wait. */
    @Test
    public void oneOffLookupWithoutANewFixReportsTheLastKnownOne() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is on and a last known fix exists, but no new fix is ever delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(31.9973);
        last.setLongitude(-102.0779);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);

        AtomicReference<Location> reported = new AtomicReference<>();
        // getLocation returns true when it could start the lookup.
        assertTrue(new GetGeoCode().getLocation(app, new GetGeoCode.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                reported.set(location);
            }
        }));
        // Allows up to 25 seconds, since the last known fix is reported only after the lookup's
        // wait.
        assertTrue(TestEnv.waitFor(() -> reported.get() != null, 25000));
        assertEquals(31.9973, reported.get().getLatitude(), 1e-9);
        // The lookup left no update listener registered.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
