// Stand-in support, not a library: the shared "device side" of the printer SDK stand-ins in
// stubs/libs (Zebra com.zebra.android.*, Honeywell honeywell.*, Citizen com.citizen.*). There is
// no printer here, so what a print job sends is appended to one file per printer address, and a
// connection only succeeds to an address the Bluetooth adapter lists as bonded (paired).
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

public final class PrinterStandIn {

    /** System property naming the folder that receives the printer files. */
    public static final String DIR_PROPERTY = "printer.standin.dir";

    private PrinterStandIn() {
    }

    /** True when the default adapter holds a bonded device with this address. */
    public static boolean isPaired(String address) {
        if (address == null || address.trim().isEmpty()) {
            return false;
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    if (address.trim().equalsIgnoreCase(device.getAddress())) {
                        return true;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without the Bluetooth permission no bonded device can be seen.
        }
        return false;
    }

    /** The file that collects everything sent to the printer at this address. */
    public static File outputFile(String address) {
        return new File(outputDir(), address.trim().replaceAll("[^A-Za-z0-9]", "_") + ".prn");
    }

    /** Appends length bytes of data from offset to the printer's file. */
    public static synchronized void append(String address, byte[] data, int offset, int length) throws IOException {
        File file = outputFile(address);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data, offset, length);
        }
    }

    /** The bitmap as a PNG, the form in which the stand-ins send an image. */
    public static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private static File outputDir() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        Context context = currentApplication();
        if (context != null && context.getFilesDir() != null) {
            return new File(context.getFilesDir(), "printer-standin");
        }
        return new File(System.getProperty("java.io.tmpdir"), "printer-standin");
    }

    /** The running Application, taken from the framework since the SDK calls pass no Context. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
