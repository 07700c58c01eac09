package com.quadaza.welltrax.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.model.LocalDataKey;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.storage.StorageType;
import com.quadaza.welltrax.storage.WelltraxStorage;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import standin.ShadowHtmlPrinter;

/**
 * A driver on shift pairs a printer of each brand on BluetoothPairing and prints the pre-trip
 * inspection and a pick-up run ticket on it; without a printer the print offers pairing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintJobTest {

    private static final String TICKET = "PT-4471";
    private static final String GROSS = "147.8";
    private static final String NOTES = "Seal 8812";
    private static final CodeTypes PRODUCT = new CodeTypes(31, "Sweet Crude");
    private static final String RECEIPT = "RC-7731";
    private static final String REMARKS = "Mirror cracked";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        VehicleInspectionDetails.imageListNew = null;
        com.quadaza.welltrax.service.PersistentTransactionService.promptLoadChange = true;
        ShadowHtmlPrinter.lastTicket = null;
        ShadowBluetoothDevice.reset();
        com.citizen.port.android.BluetoothPort.getInstance().disconnect();
        System.setProperty("printer.standin.dir", folder.getRoot().getPath());
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
        System.clearProperty("printer.standin.dir");
    }

    @Test
    public void withoutPrinterTheInspectionPrintOffersPairing() {
        VehicleInspectionDetails inspection = openPreTripInspection(false);
        printFrom(inspection, 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("No Printer Connection", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.btn_positive).performClick();
        assertTrue(startedScreens(inspection).contains(BluetoothPairing.class.getName()));
    }

    @Test
    public void eachBrandPairsAndPrintsTheInspectionAndAPickUpTicket() throws Exception {
        VehicleInspectionDetails inspection = openPreTripInspection(true);
        // the company logo that sign-in downloads, which the run ticket's header shows
        File logo = new File(WelltraxStorage.getInstance().getDirectoryByType(StorageType.IMAGE), "COMPANY_LOGO_300_100_company-logo.png");
        assertTrue(logo.getPath(), TestEnv.waitFor(logo::exists, 15000));
        String[][] printers = {{"ZEBRA", "Zebra ZQ520"}, {"BROTHER", "Brother RJ4230B"}, {"CITIZEN", "Citizen CMP-30"},
                {"DATAMAX", "Datamax O'Neil"}, {"COGNITIVE", "Cognitive DLXi"}};
        for (int i = 0; i < printers.length; i++) {
            String brand = printers[i][0];
            BluetoothDevice device = pair(brand, printers[i][1], "00:11:22:33:44:5" + i);

            printFrom(inspection, 2);
            Intent started = shadowOf(inspection).getNextStartedActivity();
            assertEquals(PrintPortrait.class.getName(), started.getComponent().getClassName());
            Received dvir = print(started, device);
            assertEquals(brand, 2, dvir.copies());
            dvir.assertShows(brand, "T-100", "Lights", REMARKS);

            // the run ticket screen starts Cognitive and Datamax tickets on PrintPortrait, the others on PrintDynamic
            boolean portrait = brand.equals("COGNITIVE") || brand.equals("DATAMAX");
            Received ticket = print(pickUpTicket(inspection, portrait ? PrintPortrait.class : PrintDynamic.class), device);
            assertEquals(brand, 1, ticket.copies());
            ticket.assertShows(brand, TICKET, GROSS, NOTES);
            // the page PrintDynamic prints shows the product type and receipt chosen under their labels
            assertTrue(brand + ": " + ticket.page, portrait || ticket.page.matches("(?s).*Product Type:\\s*" + PRODUCT.getDescription() + ".*PU Receipt #:\\s*" + RECEIPT + ".*"));
            // and its header image is the logo file, #HEADERIMGREPLACE replaced
            assertTrue(brand + ": " + ticket.html, portrait || ticket.html.contains("<img src=\"" + logo.getPath() + "\"/>"));
        }
    }

    @Test
    public void printPortraitPrintsEverySplitOfAPickUpOnAZebra() throws Exception {
        VehicleInspectionDetails inspection = openPreTripInspection(true);
        Schedule schedule = SharedPref.getObject(SharedPrefType.SCHEDULE, SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        DynamicLoad load = schedule.getEntryList().get(0).getDynamicLoad();
        DynamicTicket split = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(load.getPickUpList().get(0)), DynamicTicket.class);
        split.setTicketNumber("PT-4472");
        load.addSite(split, true);
        SharedPref.putObject(SharedPrefType.SCHEDULE, SharedPrefType.ScheduleType.OBJECT, schedule);
        BluetoothDevice device = pair("ZEBRA", "Zebra ZQ520", "00:11:22:33:44:50");
        Received ticket = print(pickUpTicket(inspection, PrintPortrait.class), device);
        assertEquals(2, ticket.copies());
    }

    @Test
    public void aPickUpWithoutTimesPrintsOnAnAccountThatHidesTimes() throws Exception {
        VehicleInspectionDetails inspection = openPreTripInspection(true);
        Schedule schedule = SharedPref.getObject(SharedPrefType.SCHEDULE, SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        DynamicTicket pickUp = schedule.getEntryList().get(0).getDynamicLoad().getPickUpList().get(0);
        pickUp.setArrivalDateTime(null);
        pickUp.setDepartureDateTime(null);
        pickUp.getAccount().setIsShowTimesRunTicket(false);
        SharedPref.putObject(SharedPrefType.SCHEDULE, SharedPrefType.ScheduleType.OBJECT, schedule);
        String[][] printers = {{"DATAMAX", "Datamax O'Neil"}, {"ZEBRA", "Zebra ZQ520"}};
        for (int i = 0; i < printers.length; i++) {
            BluetoothDevice device = pair(printers[i][0], printers[i][1], "00:11:22:33:44:5" + i);
            Received ticket = print(pickUpTicket(inspection, i == 0 ? PrintPortrait.class : PrintDynamic.class), device);
            assertEquals(printers[i][0], 1, ticket.copies());
        }
    }

    @Test
    public void printDynamicWaitsForASlowTicketImage() throws Exception {
        VehicleInspectionDetails inspection = openPreTripInspection(true);
        BluetoothDevice device = pair("ZEBRA", "Zebra ZQ520", "00:11:22:33:44:50");
        Received ticket = print(pickUpTicket(inspection, PrintDynamic.class), device, 2500);
        assertEquals(1, ticket.copies());
        ticket.assertShows("ZEBRA", TICKET, GROSS, NOTES);
    }

    /** The pre-trip inspection of a new shift (with the loads fetched and a pick-up ticket entered) on T-100 / TR-10: truck defects corrected (Lights), a remark. */
    private VehicleInspectionDetails openPreTripInspection(boolean withPickUpTicket) {
        Activity login = TestEnv.startShift("jdoe", "haul-101", 2, 2, "160950");
        if (withPickUpTicket) {
            enterPickUpTicket();
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        VehicleInspectionDetails inspection = Robolectric.buildActivity(VehicleInspectionDetails.class, next).setup().get();
        ListView truckItems = inspection.findViewById(R.id.listview3_vehicleinspection);
        assertTrue(TestEnv.waitFor(() -> truckItems.getAdapter() != null && truckItems.getAdapter().getCount() == 2 && TestEnv.answered(), 15000));
        ((Spinner) inspection.findViewById(R.id.truckCondition)).setSelection(1);
        ((Spinner) inspection.findViewById(R.id.trailerCondition)).setSelection(3);
        TestEnv.layOut(truckItems, 400);
        ((CheckBox) truckItems.getChildAt(1).findViewById(R.id.checkBox1)).performClick();
        ((EditText) inspection.findViewById(R.id.edittxt_vehicleinspection_remarks)).setText(REMARKS);
        return inspection;
    }

    /** Print on the inspection: sign (the first time), choose the copies, Print. */
    private static void printFrom(VehicleInspectionDetails inspection, int copies) {
        TestEnv.settle(1100);
        inspection.findViewById(R.id.print).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SignaturePad pad = TestEnv.signaturePad(dialog);
        if (pad.isEmpty()) {
            TestEnv.drawStroke(pad);
        }
        ((NumberPicker) dialog.findViewById(R.id.numberPicker_pickUp_printCopies)).setValue(copies);
        dialog.findViewById(R.id.btn_pickUp_print).performClick();
    }

    private static String startedScreens(Activity from) {
        StringBuilder names = new StringBuilder();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            names.append(i.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    /** The pick-up ticket as the run-ticket screen saves it into the schedule before printing: the site's layout filled in, a product type and a receipt chosen. */
    private void enterPickUpTicket() {
        TestEnv.receiveSchedule();
        Schedule schedule = SharedPref.getObject(SharedPrefType.SCHEDULE, SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        Driver driver = SharedPref.getObject(SharedPrefType.DRIVER, SharedPrefType.DriverType.OBJECT, Driver.class);
        ScheduleEntry entry = schedule.getEntryList().get(0);
        DynamicTicket pickUp = new com.google.gson.Gson().fromJson("{\"ticketNumber\":\"" + TICKET + "\",\"siteId\":1001,\"loadId\":5001,\"sequenceNumber\":1,"
                + "\"arrivalDateTime\":{\"date\":\"01/02/2025\",\"time\":\"07:10:00\"},\"departureDateTime\":{\"date\":\"01/02/2025\",\"time\":\"07:55:00\"}}", DynamicTicket.class);
        ArrayList<DynamicField> layout = new ArrayList<>();
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.DYNAMIC + "true/1001/", new TypeToken<ArrayList<DynamicField>>() { }.getType(),
                (Response.Listener<ArrayList<DynamicField>>) layout::addAll, null);
        assertTrue(TestEnv.waitFor(() -> !layout.isEmpty(), 15000));
        for (DynamicField field : layout) {
            switch (field.getType()) {
                case NUMERIC: field.setNumValue(Double.valueOf(GROSS)); break;
                case TEXT: field.setStringValue(NOTES); break;
                case CUSTOM_PRODUCT: field.setStringValue(PRODUCT.getDescription()); break;
                case CUSTOM_RECEIPT: field.setStringValue(RECEIPT); break;
                default: break;
            }
        }
        pickUp.setDynamicValues(layout);
        pickUp.setProductType(PRODUCT);
        pickUp.setReceiptNumber(RECEIPT);
        pickUp.setAccount(entry.getLoad().getPickUpAccount());
        pickUp.setTruck(driver.getShift().getTruck());
        pickUp.setTrailer(driver.getShift().getTrailer());
        pickUp.setDriver(driver);
        DynamicLoad load = new DynamicLoad(5001, entry.getLoad().getBillOfLadingNumber());
        load.addPickUp(pickUp);
        entry.setDynamicLoad(load);
        SharedPref.putObject(SharedPrefType.SCHEDULE, SharedPrefType.ScheduleType.OBJECT, schedule);
    }

    /** Pairs the device as a driver does on BluetoothPairing: scan, pick the found device, choose the brand, confirm. */
    private BluetoothDevice pair(String brand, String name, String address) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setCreatedBond(true);
        ActivityController<BluetoothPairing> controller = Robolectric.buildActivity(BluetoothPairing.class).setup();
        BluetoothPairing screen = controller.get();
        screen.findViewById(R.id.button_devicelist_scan).performClick();
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        ListView found = screen.findViewById(R.id.listview_devicelist_newdevices);
        assertEquals(name + "\n" + address, found.getAdapter().getItem(0));
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Dialog options = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner brands = options.findViewById(R.id.printerType);
        for (int i = 0; i < brands.getCount(); i++) {
            if (brand.equals(brands.getItemAtPosition(i))) {
                brands.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(adapter).setBondedDevices(Set.of(device));
        options.findViewById(R.id.confirmButton).performClick();
        TestEnv.waitFor(() -> address.equals(SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS)), 5000);
        assertEquals(address, SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS));
        assertEquals(name, SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_NAME));
        assertEquals(brand, SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_TYPE));
        assertEquals(brand, new DatabaseModifyDAO().retrieveFromLocalData(LocalDataKey.LAST_PRINTER_BRAND.toString()));
        controller.pause().stop().destroy();
        ShadowBluetoothDevice.reset();
        return device;
    }

    /** One copy of the first load's pick-up run ticket, printed from this screen on the given print screen. */
    private static Intent pickUpTicket(Activity from, Class<? extends Activity> screen) {
        return new Intent(from, screen).putExtra("sourceType", "pickUp")
                .putExtra("scheduleEntryIndex", 0).putExtra("ongoingScheduleLocationIndex", 1).putExtra("copies", 1);
    }

    /** Starts the print screen and collects what reached the printer. */
    private Received print(Intent intent, BluetoothDevice device) throws Exception {
        return print(intent, device, 0);
    }

    /** The same, with the ticket's HTML taking renderMillis to render on PrintDynamic. */
    private Received print(Intent intent, BluetoothDevice device, long renderMillis) throws Exception {
        String brand = SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_TYPE);
        Supplier<byte[]> received = TestEnv.printerOutput(device, folder.getRoot());
        Class<? extends Activity> type = intent.getComponent().getClassName().endsWith("PrintDynamic") ? PrintDynamic.class : PrintPortrait.class;
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        String html = null;
        if (screen instanceof PrintDynamic) {
            WebView webView = screen.findViewById(R.id.webViewDynamic);
            html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            if (renderMillis > 0) {
                // up to the print the loaded page sets off, which starts the rendering; its image is then held back that long
                while (ShadowHtmlPrinter.lastTicket == null) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                Thread.sleep(renderMillis);
            }
        }
        // Citizen screens stay open (PrintDynamic first waits out its print delay): the closing line feed ends the job.
        until(() -> screen.isFinishing() || brand.equals("CITIZEN") && endsWithFeed(received.get()), 15000);
        assertTrue(brand, screen.isFinishing() || brand.equals("CITIZEN"));
        return new Received(brand, received.get(), html, screen);
    }

    private static boolean endsWithFeed(byte[] bytes) {
        return bytes.length > 3 && bytes[bytes.length - 3] == 0x1B && bytes[bytes.length - 2] == 'd';
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** What one print sent: Cognitive label commands are text; the other brands send the ticket as an image. */
    private static final class Received {
        final String brand;
        final byte[] bytes;
        final String text;
        final String html;
        /** The text of the HTML page, its tags left out. */
        final String page;
        final Activity screen;

        Received(String brand, byte[] bytes, String html, Activity screen) {
            this.brand = brand;
            this.bytes = bytes;
            this.text = new String(bytes, StandardCharsets.ISO_8859_1);
            this.html = html;
            this.page = html == null ? null : html.replaceAll("<[^>]*>", " ");
            this.screen = screen;
        }

        int copies() {
            switch (brand) {
                case "ZEBRA": return count("^XZ");
                case "CITIZEN": return count("PNG\r\n");
                case "DATAMAX": return count("IMAGE 832 150 ");
                case "COGNITIVE": return count("\nEND\n");
                default: return count("\u001Bia\u0001");
            }
        }

        private int count(String part) {
            return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
        }

        /**
         * Cognitive prints the values as text. The others print an image: the page the HTML was
         * drawn to (PrintDynamic) or the ticket screen (PrintPortrait), which must hold the values,
         * and that image must be what reached the printer.
         */
        void assertShows(String brand, String... values) throws Exception {
            String source = brand.equals("COGNITIVE") ? text : html != null ? html : screenText(screen.findViewById(R.id.full_print_screen));
            for (String value : values) {
                assertTrue(brand + " lacks " + value + ": " + source, source.contains(value));
            }
            // every template marker was acted on, none printed; nor does a #NAME placeholder of the run-ticket page print as text (#DDDDDD is a colour)
            assertTrue(brand + ": " + source, html != null || !source.contains("&&"));
            Matcher placeholder = Pattern.compile("#[A-Z_]*[G-Z_][A-Z_]*").matcher(new String(Files.readAllBytes(Paths.get("src/main/assets/dynamicHtmlPrint.html")), StandardCharsets.UTF_8));
            while (html != null && placeholder.find()) {
                assertFalse(brand + " prints " + placeholder.group(), page.contains(placeholder.group()));
            }
            if (brand.equals("COGNITIVE")) {
                return;
            }
            Bitmap sent = firstImage();
            assertNotNull(brand, sent);
            if (html != null) {
                Bitmap ticket = ShadowHtmlPrinter.lastTicket;
                assertEquals(brand, ticket.getHeight(), sent.getHeight());
                for (int y = 0; y < ticket.getHeight(); y += 7) {
                    for (int x = 0; x < ticket.getWidth(); x += 5) {
                        assertEquals(brand + " at " + x + "," + y, dark(ticket.getPixel(x, y)), dark(sent.getPixel(x, y)));
                    }
                }
            } else {
                // the whole ticket view, at the size the screen draws it for printing, as wide as the paper
                View page = screen.findViewById(R.id.full_print_screen);
                page.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                assertTrue(brand + " " + sent.getHeight() + " vs " + page.getMeasuredHeight(), Math.abs(sent.getHeight() - page.getMeasuredHeight()) <= 10);
                int paper = SharedPref.getBoolean(SharedPrefType.PRINTER, SharedPrefType.PrintType.THREE_INCH_PRINTER) ? 576 : 832;
                int width = ticketWidth(sent);
                assertTrue(brand + " " + width + " dots wide on " + paper, width >= paper * 9 / 10 && width <= paper);
                // none of the layout's placeholders: its sample texts, its placeholder icon
                for (String sample : new String[]{"Header Text", "Legal Text", "Signature One Text"}) {
                    assertFalse(brand + " prints " + sample, source.contains(sample));
                }
                assertFalse(brand + " prints a placeholder icon", showsPlaceholder(page));
            }
        }

        /** The ticket's width in the image: a PNG's own; a Brother page is the head's width, so there up to its last black dot. */
        private int ticketWidth(Bitmap image) {
            if (!brand.equals("BROTHER")) {
                return image.getWidth();
            }
            for (int x = image.getWidth() - 1; x >= 0; x--) {
                for (int y = 0; y < image.getHeight(); y++) {
                    if (dark(image.getPixel(x, y))) {
                        return x + 1;
                    }
                }
            }
            return 0;
        }

        private static boolean showsPlaceholder(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (view instanceof ImageView) {
                Drawable shown = ((ImageView) view).getDrawable();
                return shown != null && shown.getConstantState() == view.getContext().getDrawable(R.drawable.icon_placeholder).getConstantState();
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsPlaceholder(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }

        /** The first image sent: a PNG (Zebra, Citizen, Datamax stand-ins) or the first Brother raster page. */
        private Bitmap firstImage() {
            int png = text.indexOf("\u0089PNG");
            if (png >= 0) {
                return BitmapFactory.decodeByteArray(bytes, png, bytes.length - png);
            }
            int at = text.indexOf("\u001Biz");
            if (at < 0) {
                return null;
            }
            int height = (bytes[at + 7] & 0xFF) | (bytes[at + 8] & 0xFF) << 8;
            int i = at + 13 + 2;
            Bitmap page = Bitmap.createBitmap(832, height, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            for (int y = 0; y < height; y++) {
                if (bytes[i++] == 'Z') {
                    continue;
                }
                int n = bytes[i + 1] & 0xFF;
                for (int x = 0; x < n * 8; x++) {
                    if ((bytes[i + 2 + (x >> 3)] & (0x80 >> (x & 7))) != 0) {
                        page.setPixel(x, y, Color.BLACK);
                    }
                }
                i += 2 + n;
            }
            return page;
        }

        private static boolean dark(int pixel) {
            return (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000 < 128;
        }

        private static String screenText(View view) {
            if (view instanceof TextView) {
                return ((TextView) view).getText() + "\n";
            }
            StringBuilder text = new StringBuilder();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(screenText(((ViewGroup) view).getChildAt(i)));
                }
            }
            return text.toString();
        }
    }
}
