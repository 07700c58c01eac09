// Stand-in for the Zebra SDK's com.zebra.android.comm.BluetoothPrinterConnection (not served by any
// registry here). There is no printer: open() succeeds only for an address the Bluetooth adapter
// lists as bonded, and every write is appended to that address's file (standin.PrinterStandIn).
package com.zebra.android.comm;

import java.io.IOException;

import standin.PrinterStandIn;

public class BluetoothPrinterConnection implements ZebraPrinterConnection {

    private final String macAddress;
    private boolean connected;

    public BluetoothPrinterConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ZebraPrinterConnectionException {
        if (!PrinterStandIn.isPaired(macAddress)) {
            throw new ZebraPrinterConnectionException("Could not connect to device: " + macAddress + " is not paired");
        }
        connected = true;
    }

    @Override
    public void close() throws ZebraPrinterConnectionException {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void write(byte[] data) throws ZebraPrinterConnectionException {
        if (!connected) {
            throw new ZebraPrinterConnectionException("The connection is not open");
        }
        try {
            PrinterStandIn.append(macAddress, data, 0, data.length);
        } catch (IOException e) {
            throw new ZebraPrinterConnectionException("Write to " + macAddress + " failed", e);
        }
    }
}
