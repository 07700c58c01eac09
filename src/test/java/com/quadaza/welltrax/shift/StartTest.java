/*
 * Smoke test of application start-up. It checks that Robolectric's Application is the app's
 * subclass and that getInstance returns it. It also checks that the transaction database
 * connection and the network API instance exist, and that Login builds with a visible username
 * field and a login button.
 */
package com.quadaza.welltrax.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.service.VolleyComnAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Welltrax application boots through its Hilt component and the launcher shows Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welltraxBootsAndLoginShows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Welltrax);
        // assertSame requires the very object Robolectric created, not an equal copy.
        assertSame(RuntimeEnvironment.getApplication(), Welltrax.getInstance());
        assertNotNull(Welltrax.transDBConn);
        assertNotNull(VolleyComnAPI.getInstance());

        // Login is built with no intent, as the launcher would start it.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        View user = login.findViewById(R.id.edt_login_username);
        assertNotNull(user);
        assertEquals(View.VISIBLE, user.getVisibility());
        assertNotNull(login.findViewById(R.id.btn_login_login));
    }
}
