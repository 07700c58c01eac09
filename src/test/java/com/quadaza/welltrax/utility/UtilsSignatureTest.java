/*
 * Checks, under Robolectric, the round trip of a driver's signature through Utils. The file name
 * is built from the stored driver id. A drawn pad is saved as a .png with a .jpg beside it, then
 * reloaded into a fresh pad of the same dialog layout. setUp points the app's static context,
 * preferences and signature folder at a per-test temporary directory before it stores driver id
 * 42, and every Utils call below reads that state. Changing the stored id afterwards changes which
 * file a load looks for, so the same dialog then finds nothing.
 */
package com.quadaza.welltrax.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.view.ContextThemeWrapper;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.preferences.SharedPref;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The driver's signature: one file per driver, taken from the print dialog's pad, saved with the
 * .jpg twin that the media transaction uploads, and loaded back for the next ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsSignatureTest {

    /**
     * A fresh directory per test, so a signature saved by one test is never found by another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Dialogs are built on this themed wrapper rather than on the bare Application.
     */
    private ContextThemeWrapper context;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both statics are set before the SharedPref.putInt below runs.
        Welltrax.context = app;
        SharedPref.ctx = app;
        // Kept with a trailing slash because the expected name is this prefix plus
        // DriverSignature_42.png, the same path new File(root, name) gives.
        Welltrax.SIG_IMG_PATH = folder.getRoot().getPath() + "/";
        context = new ContextThemeWrapper(app, R.style.AppTheme);
        // Driver 42 is the id the expected file name in the first test is built from.
        SharedPref.putInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID, 42);
    }

    @Test
    public void signatureIsSavedPerDriverAndReloadedIntoTheNextDialog() {
        String fileName = Utils.generateDriverSignatureFileName();
        assertEquals(new File(folder.getRoot(), "DriverSignature_42.png").getPath(), fileName);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.printoptiondialog);
        // Returns the printoptiondialog's pad emptied, ready to be drawn on or loaded into.
        SignaturePad pad = Utils.clearCurrentSignature(dialog, context, false);
        // The stroke gives the pad ink, so the save has something to write.
        TestEnv.drawStroke(pad);
        Utils.saveSignatureImage(pad, fileName);
        assertTrue(new File(fileName).exists());
        // The .jpg twin shares the .png's base name, found here by swapping the extension.
        assertTrue(new File(fileName.replace(".png", ".jpg")).exists());

        Dialog next = new Dialog(context);
        next.setContentView(R.layout.printoptiondialog);
        SignaturePad nextPad = Utils.clearCurrentSignature(next, context, false);
        // Returns true because driver 42's file now exists, and the pad is filled from it.
        assertTrue(Utils.loadSavedSignImage(context, nextPad));
        assertFalse(nextPad.isEmpty());
        // Clicking the dialog's clear button empties the reloaded pad.
        next.findViewById(R.id.clearSignature).performClick();
        assertTrue(nextPad.isEmpty());

        // Driver 43 has no saved file, so loading into the freshly cleared pad reports false.
        SharedPref.putInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID, 43);
        assertFalse(Utils.loadSavedSignImage(context, Utils.clearCurrentSignature(next, context, false)));
    }

    @Test
    public void clearKeepsTheListenerTheDialogSet() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.printoptiondialog);
        // A one-element array lets the lambda record the click.
        boolean[] cleared = {false};
        dialog.findViewById(R.id.clearSignature).setOnClickListener(v -> cleared[0] = true);
        Utils.clearCurrentSignature(dialog, context, false);
        dialog.findViewById(R.id.clearSignature).performClick();
        assertTrue(cleared[0]);
    }
}
