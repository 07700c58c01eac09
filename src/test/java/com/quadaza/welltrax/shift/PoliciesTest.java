/*
 * Checks the Policies screen against the local test server with a signed-in driver. It covers the
 * listed document and its title, the file written under Welltrax.DOC_PATH when the item is tapped,
 * and the ACTION_VIEW intent that opens that file through a content URI. A second test stops the
 * server and expects a toast and no list adapter.
 */
package com.quadaza.welltrax.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The company documents are listed, and a tapped one is saved under DOC_PATH and opened. */
@RunWith(RobolectricTestRunner.class)
// The open check runs first: the app keeps the first test's storage folders in a static, while the
// file provider's root is the running test's external files folder.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PoliciesTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        TestEnv.signInAs("jdoe", "haul-101");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    @Test
    public void policyIsListedSavedAndOpened() throws Exception {
        Policies screen = Robolectric.buildActivity(Policies.class).setup().get();
        ListView list = screen.findViewById(R.id.policyList);
        assertTrue(TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
        assertEquals("Safety policy", list.getAdapter().getItem(0));

        File saved = new File(Welltrax.DOC_PATH + "safety-policy.txt");
        // Deleting first makes the wait below prove the tap wrote the file, rather than finding
        // one from an earlier run.
        saved.delete();
        // Clicking with a freshly built row view for position 0 fires the list's item listener as
        // a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(TestEnv.waitFor(saved::exists, 15000));
        String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("Safety policy"));
        // Robolectric records the started intent without launching it, so it is read back here.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertEquals("com.quadaza.welltrax.provider", opened.getData().getAuthority());
        // Reading the URI through the content resolver checks the provider serves the same text as
        // the saved file.
        try (InputStream in = screen.getContentResolver().openInputStream(opened.getData())) {
            assertEquals(text, IOUtils.toString(in, StandardCharsets.UTF_8));
        }
    }
    @Test
    public void unreachableServerListsNothing() {
        // The server is stopped before the screen is built, so its fetch fails; the checks then
        // expect the error toast and an adapter that was never set.
        TestEnv.stopServer();
        Policies screen = Robolectric.buildActivity(Policies.class).setup().get();
        assertTrue(TestEnv.waitFor(() -> "Unable to fetch documents".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(null, ((ListView) screen.findViewById(R.id.policyList)).getAdapter());
    }
}
