// Stand-in for the Zebra SDK's com.zebra.android.comm.ZebraPrinterConnectionException (not served
// by any registry here).
package com.zebra.android.comm;

/** Thrown when a printer connection cannot be opened or written. */
public class ZebraPrinterConnectionException extends Exception {

    public ZebraPrinterConnectionException(String message) {
        super(message);
    }

    public ZebraPrinterConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
