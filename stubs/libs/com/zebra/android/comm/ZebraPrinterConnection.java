// Stand-in for the Zebra Link-OS SDK's com.zebra.android.comm.ZebraPrinterConnection (not served by
// any registry here): only the members this app calls. See stubs/libs/standin/PrinterStandIn.
package com.zebra.android.comm;

/** A connection to a Zebra printer that commands and images are written to. */
public interface ZebraPrinterConnection {

    void open() throws ZebraPrinterConnectionException;

    void close() throws ZebraPrinterConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ZebraPrinterConnectionException;
}
