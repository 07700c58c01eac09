// Stand-in for the Zebra SDK's com.zebra.android.printer.ZebraPrinter (not served by any registry
// here): a printer reached through an open connection.
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnection;

public class ZebraPrinter {

    private final GraphicsUtil graphicsUtil;

    ZebraPrinter(ZebraPrinterConnection connection) {
        this.graphicsUtil = new GraphicsUtil(connection);
    }

    public GraphicsUtil getGraphicsUtil() {
        return graphicsUtil;
    }
}
