/*
 * Robolectric tests of the BluetoothPairing screen with a printer already paired at ADDRESS
 * through TestEnv, whose output is captured under the temporary folder. Each test stores a printer
 * type in SharedPref, opens the screen and clicks one of its controls. It then checks the bytes
 * the printer received, the device's bond state, or the printer address and name saved in
 * SharedPref. until() polls a condition while moving the main looper's clock, because connections
 * and writes finish after the click has returned.
 */
package com.quadaza.welltrax.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ListView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** BluetoothPairing with a printer already paired: feed paper on each brand, unpair. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BluetoothPairingTest {

    /**
     * MAC address of the paired printer; the paired-list row and the saved address are checked
     * against it.
     */
    private static final String ADDRESS = "00:11:22:33:44:66";

    /**
     * A new folder for each test, removed when it ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BluetoothDevice device;

    @Before
    public void setUp() {
        // BluetoothPort is reached through getInstance(), so a connection left open by an earlier
        // test is dropped before this test pairs.
        com.citizen.port.android.BluetoothPort.getInstance().disconnect();
        device = TestEnv.pairPrinter(ADDRESS, folder.getRoot());
    }

    @After
    public void tearDown() {
        // Removes this system property so it does not carry over into later tests in the JVM.
        System.clearProperty("printer.standin.dir");
    }

    @Test
    public void feedPaperSendsEachBrandsFeedCommand() throws Exception {
        // Brother: 350 bytes of invalidate, initialize, raster mode, print information (continuous,
        // 102 mm, 8 lines, first page), no compression, eight empty rows of the 8 x 8 white image, print
        byte[] brotherBlankPage = new byte[350 + 30];
        // New Java arrays start at zero, so the first 350 bytes stay 0 and the 30 command bytes
        // fill indexes 350 to 379.
        System.arraycopy(new byte[]{0x1B, '@', 0x1B, 'i', 'a', 1, 0x1B, 'i', 'z', (byte) 0x86, 0x0A, 102, 0, 8, 0, 0, 0, 0, 0, 'M', 0,
                'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 0x1A}, 0, brotherBlankPage, 350, 30);
        // Each row holds the printer type stored in SharedPref and the exact bytes Feed Paper must
        // send for it.
        Object[][] expected = {
                {"ZEBRA", "^XA^MNN^LL200^XZ".getBytes(StandardCharsets.US_ASCII)},
                {"CITIZEN", new byte[]{0x1B, 'd', 4}},
                {"COGNITIVE", "! 0 100 10 1\nTEXT 1 20 0 \nEND\n".getBytes(StandardCharsets.US_ASCII)},
                {"BROTHER", brotherBlankPage}};
        for (Object[] brand : expected) {
            // Stored before the screen is built, so the screen opens with this brand.
            SharedPref.putString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_TYPE, (String) brand[0]);
            byte[] wanted = (byte[]) brand[1];
            // A separate reader of the printer's output for each brand.
            Supplier<byte[]> received = TestEnv.printerOutput(device, folder.getRoot());
            BluetoothPairing screen = Robolectric.buildActivity(BluetoothPairing.class).setup().get();
            // the saved Citizen and Cognitive printers are connected as the screen opens
            until(() -> !brand[0].equals("CITIZEN") || com.citizen.port.android.BluetoothPort.getInstance().isConnected(), 3000);
            until(() -> !brand[0].equals("COGNITIVE") || ShadowToast.showedToast("Connected"), 3000);
            TestEnv.settle(300);
            screen.findViewById(R.id.btn_bluetooth_feedpaper).performClick();
            // Waits up to five seconds until at least as many bytes as expected have arrived.
            until(() -> received.get().length >= wanted.length, 5000);
            // Compared byte for byte, so trailing extra bytes fail as well.
            assertArrayEquals((String) brand[0], wanted, received.get());
            // Finished so the next brand's screen is built from scratch.
            screen.finish();
        }
    }

    @Test
    public void unpairOnThePairedListForgetsThePrinter() throws Exception {
        SharedPref.putString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_TYPE, "ZEBRA");
        // Marked as bonded, so the screen lists it among the paired devices.
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothPairing screen = Robolectric.buildActivity(BluetoothPairing.class).setup().get();
        ListView paired = screen.findViewById(R.id.listview_devicelist_paireddevices);
        until(() -> paired.getAdapter().getCount() == 1, 2000);
        // Row text is the device name, a newline, then the address.
        assertEquals("Printer\n" + ADDRESS, paired.getAdapter().getItem(0));
        // getView builds the row's view, and its unpair control is then clicked.
        paired.getAdapter().getView(0, null, paired).findViewById(R.id.txt_bluetoothlist_unpair).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        // Unpairing also clears the saved address and name to "".
        assertEquals("", SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS));
        assertEquals("", SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_NAME));
    }

    @Test
    public void changePrinterSavesTheAddressOfAPrinterWhoseNameHasAComma() throws Exception {
        SharedPref.putString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_TYPE, "ZEBRA");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A second bonded printer whose name contains a comma.
        BluetoothDevice cab = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(cab).setName("Zebra, cab");
        shadowOf(adapter).setBondedDevices(Set.of(device, cab));
        BluetoothPairing screen = Robolectric.buildActivity(BluetoothPairing.class).setup().get();
        screen.findViewById(R.id.btn_bluetooth_changeprinter).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Position of that name among the dialog's items; if it is missing, the assertion message
        // lists every item.
        int item = Arrays.asList(shadowOf(choice).getItems()).indexOf("Zebra, cab");
        assertTrue(Arrays.toString(shadowOf(choice).getItems()), item >= 0);
        shadowOf(choice).clickOnItem(item);
        // The full address is saved, and the saved name keeps its comma.
        assertEquals("00:11:22:33:44:77", SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS));
        assertEquals("Zebra, cab", SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_NAME));
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void until(BooleanSupplier condition, long millis) throws InterruptedException {
        // Returns at the deadline even when the condition never held, so callers assert
        // afterwards.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            // Each pass advances the looper's clock by 100 ms and sleeps 20 ms of real time, so
            // work on other threads can progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
