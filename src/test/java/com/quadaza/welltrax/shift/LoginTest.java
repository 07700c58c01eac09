/*
 * Drives the Login activity under Robolectric against a local test server that is started before
 * each test and stopped after it. signIn types the user and password and clicks the login button.
 * Outcomes are read back in three ways: from the alert dialog that alert waits for and dismisses,
 * from which layout is visible, and from the driver id in SharedPref, where -1 means no driver has
 * been stored.
 */
package com.quadaza.welltrax.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quadaza.com.globalutilities.maintenance.model.Driver;

/** The driver signs in at the launcher against the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Login login;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        // setup() runs create, start and resume, so the views exist before any lookup, and the
        // server is already up for the sign-in requests.
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    private void signIn(String user, String password) {
        ((EditText) login.findViewById(R.id.edt_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login_login).performClick();
    }

    /** Waits for the alert the screen shows and returns its title and message. */
    private static String alert() {
        // Polls for up to 15000 ms until the newest dialog is showing and has its body view
        // inflated; a timeout fails the test here.
        assertTrue(TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_body) != null, 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_title)).getText() + ": " + ((TextView) dialog.findViewById(R.id.tv_body)).getText();
        // Dismissing leaves the old dialog not showing, so a later call waits for a new alert
        // instead of reading this one again.
        dialog.dismiss();
        return text;
    }

    private int driverId() {
        return SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
    }

    @Test
    public void goodSignInGoesOnAndWrongPasswordIsRefused() {
        assertEquals("Driver Login", ((TextView) login.findViewById(R.id.txt_login_header)).getText().toString());
        signIn("jdoe", "haul-999");
        assertEquals("Login Failed: Invalid Login Credentials", alert());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_container).getVisibility());
        assertEquals(-1, driverId());

        signIn("jdoe", "haul-101");
        // After a correct sign-in the screens swap once the server answer is handled: linearLayout
        // becomes visible and the login container is gone.
        assertTrue(TestEnv.waitFor(() -> login.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, login.findViewById(R.id.login_container).getVisibility());
        assertEquals(101, driverId());
        Driver stored = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        assertEquals("jdoe", stored.getUserName());
        SearchableSpinner<?> trucks = login.findViewById(R.id.sp_truck);
        // The server's trucks are read at positions 2 and 3, so two items come before them in the
        // spinner's list.
        assertEquals("T-100", trucks.getItemAtPosition(2).getText());
        assertEquals("T-200", trucks.getItemAtPosition(3).getText());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeTheServerIsAsked() {
        signIn("", "haul-101");
        assertTrue(alert().startsWith("Error(s) found: User Name"));
        signIn("jdoe", "");
        assertTrue(alert().startsWith("Error(s) found: Password"));
        // The 300 ms pause gives a request that should not have been sent time to store a driver
        // id before the -1 check.
        TestEnv.settle(300);
        assertEquals(-1, driverId());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_container).getVisibility());
    }
}
