/*
 * Runs the Settings screen, reached from Login's settings button, under Robolectric. Each test
 * unlocks the screen by typing an access code derived from today's date and pressing enter. The
 * plain code hides the SSL box and forces SSL on, while the "dev"-prefixed code leaves the box
 * visible. Tests start a server only where they need one, and tearDown stops it after every test.
 * The saved settings are then proved by a later step on Login: a sign-in that reaches StubServer,
 * or a station-log sign-in.
 */
package com.quadaza.welltrax.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.stationlog.StationLogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.StubServer;

/** The server settings a technician types on the Settings screen, behind its access code. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** Today's access code, by the rule the screen checks: (month + day) / 2, then "google". */
    private static String code() {
        // Calendar.MONTH counts from zero, hence the + 1. Integer division drops any half, so a
        // sum of 23 gives 11.
        Calendar today = Calendar.getInstance();
        return (today.get(Calendar.MONTH) + 1 + today.get(Calendar.DAY_OF_MONTH)) / 2 + "google";
    }

    /** Opens Settings from Login's settings button. */
    private static Settings openFromLogin() {
        // Builds Login fully and clicks its settings container; Robolectric records the started
        // intent instead of launching the screen.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.setting_container).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        // Settings is built from Login's own intent, so any extras Login adds reach it.
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    private static void unlock(Settings settings, String code) {
        ((EditText) settings.findViewById(R.id.edittxt_setup_pwadvsettings)).setText(code);
        settings.findViewById(R.id.enterButton).performClick();
        // Runs the work the enter click posts to the main thread, so toasts and enabled fields are
        // in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Settings settings, int id, String text) {
        ((EditText) settings.findViewById(id)).setText(text);
    }

    @Test
    public void savedSettingsPointTheAppAtTheServer() throws Exception {
        // Started directly rather than through TestEnv, because this test types StubServer's host
        // and port into the form itself.
        int port = StubServer.start();
        Settings settings = openFromLogin();
        assertEquals("7.9.4.9", ((TextView) settings.findViewById(R.id.txt_settings_applicationversion)).getText().toString());
        // The "dev" prefix is used because it keeps the SSL box visible; see the next test for the
        // plain code.
        unlock(settings, "dev" + code());
        CheckBox ssl = settings.findViewById(R.id.cb_is_ssl);
        assertEquals(View.VISIBLE, ssl.getVisibility());
        // Unchecked so the saved settings do not force SSL.
        ssl.setChecked(false);
        type(settings, R.id.edt_setup_orgName, "Example-Org");
        // The org field rewrites its input: "Example-Org" becomes "exampleorg", lowercased and
        // without the hyphen.
        assertEquals("exampleorg", ((EditText) settings.findViewById(R.id.edt_setup_orgName)).getText().toString());
        type(settings, R.id.edt_setup_serverIp, StubServer.host());
        type(settings, R.id.edt_setup_serverPort, String.valueOf(port));
        type(settings, R.id.edt_setup_serverContextRoot, "WellSite");
        // Back saves the form and finishes the screen.
        settings.findViewById(R.id.btn_advancesetup_back).performClick();
        assertTrue(settings.isFinishing());

        TestEnv.signInAtLogin("jdoe", "haul-101");
        // Driver id 101 can only have been stored if sign-in went to the host and port saved
        // above.
        assertEquals(101, SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
    }

    @Test
    public void onlyTodaysCodeUnlocksAndThePlainCodeForcesSsl() {
        Settings settings = openFromLogin();
        View ip = settings.findViewById(R.id.edt_setup_serverIp);
        // A wrong code shows the toast and leaves the server fields disabled.
        unlock(settings, "1google");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertFalse(ip.isEnabled());

        // The plain code enables the fields, hides the SSL box, checks it, and stores IS_SSL as
        // true.
        unlock(settings, code());
        assertTrue(ip.isEnabled());
        CheckBox ssl = settings.findViewById(R.id.cb_is_ssl);
        assertEquals(View.GONE, ssl.getVisibility());
        assertTrue(ssl.isChecked());
        assertTrue(SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL));
    }

    @Test
    public void stationLogModeWithItsStationSendsTheSignInToStationLog() throws Exception {
        // This test needs the server's station list, so the server is started through TestEnv.
        TestEnv.startServer();
        Settings settings = openFromLogin();
        unlock(settings, "dev" + code());
        ((RadioButton) settings.findViewById(R.id.radioButtonYes)).performClick();
        Spinner stations = settings.findViewById(R.id.spPDName);
        ((Spinner) settings.findViewById(R.id.spType)).setSelection(1);
        // Choosing a type makes the station spinner load from the server asynchronously, so the
        // test waits up to 10000 ms for at least one entry.
        assertTrue(TestEnv.waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getCount() > 0, 10000));
        stations.setSelection(0);
        settings.findViewById(R.id.btn_advancesetup_back).performClick();
        assertTrue(settings.isFinishing());
        // Type index 1 is saved as "Pickup".
        assertEquals("Pickup", SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE));

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // A newly built Login reads the saved mode and shows the station-log header.
        assertEquals("Station Log Login", ((TextView) login.findViewById(R.id.txt_login_header)).getText().toString());
        ((EditText) login.findViewById(R.id.edt_login_username)).setText("station1");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("gauge-501");
        login.findViewById(R.id.btn_login_login).performClick();
        // Sign-in is asynchronous, so the test polls the shadow until an activity has been
        // started.
        assertTrue(TestEnv.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(StationLogActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in hands over to StationLogActivity with isFirst set.
        assertTrue(next.getBooleanExtra("isFirst", false));
    }
}
