/*
 * Robolectric tests of Utils.logout, run against a plain Application and a transaction database
 * created in a temporary folder. setUp points the app's static context and database paths there
 * and stores driver 7 with a shift. Each test calls logout with false or with true. It then checks
 * the transactions table through queuedTypes, the stored driver, and which service or activity was
 * started. tearDown closes the connection, so each test opens its own.
 */
package com.quadaza.welltrax.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.TransactionConnect;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.shift.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DriverShift;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Ending the shift: a LOGOUT transaction carrying the driver and the logout time is queued and
 * sent through the transaction service, the stored driver kept until that attempt is over; a soft
 * logout queues nothing, keeps the driver and brings the login screen back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsLogoutTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The static context fields are set first; the database connection below is created only
        // after them.
        app = RuntimeEnvironment.getApplication();
        Welltrax.context = app;
        SharedPref.ctx = app;
        // Both paths end with "/" so file names can be appended; DATABASE_NAME is built from
        // DATABASE_PATH, so it is set after it and before the connection is made.
        Welltrax.DATABASE_PATH = folder.newFolder("db").getPath() + "/";
        Welltrax.BACKUP_DATABASE_PATH = folder.newFolder("backup").getPath() + "/";
        TransactionConnect.DATABASE_NAME = Welltrax.DATABASE_PATH + "TransactionDB.db";
        Welltrax.transDBConn = new TransactionConnect(app);

        // Driver id 7, which the LOGOUT data is later checked to contain.
        Driver driver = new Driver();
        driver.setId(7);
        driver.setShift(new DriverShift(new DateTime("03/04/2024")));
        SharedPref.putObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, driver);
        SharedPref.putInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID, 7);
    }

    @After
    public void tearDown() {
        // Closing the connection leaves the next test free to open its own on a new folder.
        Welltrax.transDBConn.close();
    }

    private String queuedTypes() throws InterruptedException {
        // Fifty passes of looper idle plus a 20 ms sleep, about one second in all, give logout's
        // posted and background work time to write its row.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One line per row, "TYPE DATA"; the result is empty when the table has no rows.
        StringBuilder types = new StringBuilder();
        try (Cursor cursor = Welltrax.transDBConn.getReadableDB().rawQuery("SELECT TRANSACTION_TYPE, DATA FROM transactions", null)) {
            while (cursor.moveToNext()) {
                types.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append('\n');
            }
        }
        return types.toString();
    }

    @Test
    public void logoutQueuesLogoutAndKeepsTheDriverUntilItIsSent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // false selects the full logout, which queues a transaction.
        Utils.logout(activity, false);

        String queued = queuedTypes();
        // The first queued row must be the LOGOUT.
        assertTrue(queued, queued.startsWith("LOGOUT "));
        // The row's data must carry the driver's id and a logoutDateTime.
        assertTrue(queued, queued.contains("\"id\":7") && queued.contains("logoutDateTime"));
        // No transaction service answers here: the row is not sent, so the driver still signs in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class));
        // The transaction service was started to send the row.
        assertEquals(PersistentTransactionService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // No screen change, and the activity stays open while the LOGOUT is still pending.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void softLogoutKeepsTheShiftOpen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // true selects the soft logout.
        Utils.logout(activity, true);

        // The soft logout writes no row at all.
        assertEquals("", queuedTypes());
        assertNotNull(SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class));
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
