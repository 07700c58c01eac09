// Stand-in for the Zebra SDK's com.zebra.android.printer.ZebraPrinterFactory (not served by any
// registry here).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnection;
import com.zebra.android.comm.ZebraPrinterConnectionException;

public class ZebraPrinterFactory {

    private ZebraPrinterFactory() {
    }

    /** The printer behind an open connection. */
    public static ZebraPrinter getInstance(ZebraPrinterConnection connection) throws ZebraPrinterConnectionException {
        if (!connection.isConnected()) {
            throw new ZebraPrinterConnectionException("The connection is not open");
        }
        return new ZebraPrinter(connection);
    }
}
