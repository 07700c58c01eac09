// Stand-in for the Honeywell (Datamax) SDK's honeywell.connection.Connection_Bluetooth (not served by
// any registry here). There is no printer: open() succeeds only for an address the Bluetooth adapter
// lists as bonded, and every write is appended to that address's file (standin.PrinterStandIn).
package honeywell.connection;

import java.io.IOException;

import standin.PrinterStandIn;

public class Connection_Bluetooth extends ConnectionBase {

    private final String address;
    private boolean open;

    private Connection_Bluetooth(String address) {
        this.address = address;
    }

    /** A client connection to the printer at this Bluetooth address, not yet open. */
    public static Connection_Bluetooth createClient(String address) {
        return new Connection_Bluetooth(address);
    }

    @Override
    public void open() throws IOException {
        if (!PrinterStandIn.isPaired(address)) {
            throw new IOException("Unable to connect: " + address + " is not paired");
        }
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (!open) {
            throw new IOException("Connection to " + address + " is not open");
        }
        PrinterStandIn.append(address, data, offset, length);
    }
}
