/*
 * Checks, under Robolectric with native graphics, the bytes a paired Bluetooth printer receives
 * for Cognitive labels. The first test signs in against a local test server and caches the company
 * and an inspection record in shared preferences. It then runs the print screen, finds the
 * embedded BMP in the captured output, and compares its headers and every pixel with a thresholded
 * copy of the logo. The second test writes a small BMP itself and checks that sendData transmits
 * it unchanged behind a fixed header.
 */
package com.quadaza.welltrax.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.cognitive.util.BitmapConvertor;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType;
import com.quadaza.welltrax.service.VolleyComnAPI;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import quadaza.com.globalutilities.crm.model.Company;

/** The label the app builds for a Cognitive DLXi printer, with its monochrome BMP logo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterCommandsTest {

    private static final String ADDRESS = "00:11:22:33:44:66";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BluetoothDevice device;

    @Before
    public void setUp() {
        // Runs before each test, so every test pairs a fresh device against its own temporary
        // folder root, the same root later passed to printerOutput.
        device = TestEnv.pairPrinter(ADDRESS, folder.getRoot());
    }

    @After
    public void tearDown() {
        // Clears the property after each test so its value does not carry into other tests in the
        // same JVM.
        System.clearProperty("printer.standin.dir");
    }

    @Test
    public void cognitiveLabelCarriesTheLogoAsAMonochromeBmp() throws Exception {
        TestEnv.startServer();
        try {
            TestEnv.signInAs("jdoe", "haul-101");
            Company[] company = new Company[1];
            // The request is asynchronous, so the success callback fills a one-element array that
            // the lambda can capture. The error callback ignores failures, which leaves the slot
            // null so the wait below fails.
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.GET_COMPANY, Company.class, c -> company[0] = c, e -> { });
            assertTrue(TestEnv.waitFor(() -> company[0] != null, 10000));
            SharedPref.putString(SharedPrefType.COMPANY, SharedPrefType.CompanyType.COMPANY, new com.google.gson.Gson().toJson(company[0]));
        } finally {
            // Runs even if the fetch times out; everything after this point uses only preferences.
            TestEnv.stopServer();
        }
        SharedPref.putString(SharedPrefType.LOGIN, SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA,
                "{\"datetime\":{\"date\":\"01/02/2025\",\"time\":\"06:30:00\"},\"remarks\":\"none\",\"truckConditionId\":3,\"trailerConditionId\":3,\"isPreInspection\":true}");
        SharedPref.putString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_TYPE, "COGNITIVE");
        // Capture starts before the screen is built, so the whole print job is recorded.
        Supplier<byte[]> received = TestEnv.printerOutput(device, folder.getRoot());
        PrintPortrait screen = Robolectric.buildActivity(PrintPortrait.class, new Intent().putExtra("sourceType", "inspection").putExtra("copies", 1)).setup().get();
        // Polls for at most eight seconds until the activity finishes; a timeout is not reported
        // here, only through the checks on what arrived.
        until(screen::isFinishing, 8000);
        byte[] label = received.get();
        // ISO-8859-1 maps each byte to one char, so indexes into text equal indexes into label,
        // and the regex end position can address the binary BMP.
        String text = new String(label, StandardCharsets.ISO_8859_1);

        // a label: header, commands one a line, the graphic followed by a header that continues the label, END
        assertTrue(text, text.startsWith("! 0 100 2200 1\n"));
        assertTrue(text, text.endsWith("\nEND\n"));
        java.util.regex.Matcher graphic = java.util.regex.Pattern.compile("GRAPHIC BMP 300 \\d+\n").matcher(text);
        assertTrue(text, graphic.find());
        int bmp = graphic.end();
        // Bytes 2 to 5 of the BMP file header hold the total file size.
        int size = le(label, bmp + 2, 4);
        // the logo, 150 x 70: file and info headers, a white/black palette, rows of 19 bits' bytes padded to 20, bottom up
        assertEquals('B', label[bmp]);
        assertEquals('M', label[bmp + 1]);
        // 62 is the 14-byte file header plus the 40-byte info header plus two 4-byte palette
        // entries. A 150-pixel row needs 19 bytes, padded to a multiple of 4 gives 20, so the size
        // is 62 + 1400 = 1462.
        assertEquals(62 + 20 * 70, size);
        assertEquals(62, le(label, bmp + 10, 4));
        assertEquals(150, le(label, bmp + 18, 4));
        assertEquals(70, le(label, bmp + 22, 4));
        // Offset 28 is bits per pixel. Palette index 0 at 54 is white and index 1 at 58 is black,
        // so a set bit means black.
        assertEquals(1, le(label, bmp + 28, 2));
        assertEquals(0xFFFFFF, le(label, bmp + 54, 4));
        assertEquals(0, le(label, bmp + 58, 4));
        // The graphic is exactly size bytes long, so the continuation header must start right
        // after it.
        assertTrue(text.substring(bmp + size).startsWith("!+ 0 100 2200 1\n"));
        Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.logo_welltrax), 150, 70, false);
        int black = 0;
        for (int y = 0; y < 70; y++) {
            for (int x = 0; x < 150; x++) {
                int pixel = logo.getPixel(x, y);
                // Integer luminance with weights 0.299, 0.587 and 0.114, scaled by 1000: black
                // gives 0 and white 255.
                boolean dark = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000 < 128;
                // Rows run bottom up and the high bit is the leftmost pixel. For x = 10, y = 0 the
                // byte sits 62 + 69 * 20 + 1 = 1443 past the BMP start, with mask 0x80 >> 2 =
                // 0x20.
                boolean set = (label[bmp + 62 + (69 - y) * 20 + x / 8] & (0x80 >> (x % 8))) != 0;
                assertEquals(x + "," + y, dark, set);
                black += set ? 1 : 0;
            }
        }
        // Rejects a logo of a single colour, where every pixel matching would prove little.
        assertTrue(black > 0 && black < 150 * 70);
    }

    @Test
    public void cognitiveUtilsSendsTheBmpAfterItsConstructorFedPaper() throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        byte[] bmp = new BitmapConvertor().getMonochromeBitmap(image);
        java.io.File file = new java.io.File(CognitivePrintUtils.COGNITIVE_BMP_PATH);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), bmp);
        CognitivePrintUtils printer = new CognitivePrintUtils();
        // the constructor fed paper and closed its socket; sendData prints on the next one
        Supplier<byte[]> received = TestEnv.printerOutput(device, folder.getRoot());
        // sendData runs on a daemon thread, so a blocking write cannot hang the test or keep the
        // JVM alive while the main thread polls the captured bytes.
        Thread send = new Thread(() -> {
            try {
                printer.sendData();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        send.setDaemon(true);
        send.start();
        String label = "! 0 100 40 0\nJUSTIFY LEFT\nGRAPHIC BMP 20 20\n" + new String(bmp, StandardCharsets.ISO_8859_1);
        // Passes only once the captured bytes equal the three command lines followed by the file
        // contents, byte for byte.
        assertTrue(TestEnv.waitFor(() -> new String(received.get(), StandardCharsets.ISO_8859_1).equals(label), 5000));
    }

    /**
     * Reads length bytes from at as a little-endian unsigned value, starting at the most
     * significant byte: 96 00 00 00 gives 150. Four bytes whose top bit is set come out negative.
     */
    private static int le(byte[] b, int at, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = value << 8 | (b[at + i] & 0xFF);
        }
        return value;
    }

    private static void until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            // Advances the paused main looper by 100 ms of virtual time so posted work runs, then
            // sleeps 20 ms of real time so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
