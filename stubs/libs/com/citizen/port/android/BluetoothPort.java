// Stand-in for the Citizen Android SDK's com.citizen.port.android.BluetoothPort (not served by any
// registry here): the one Bluetooth port the ESC/POS printer writes through. There is no printer:
// connect succeeds only to an address the Bluetooth adapter lists as bonded, and what is written is
// appended to that address's file (standin.PrinterStandIn).
package com.citizen.port.android;

import android.bluetooth.BluetoothDevice;

import java.io.IOException;

import standin.PrinterStandIn;

public class BluetoothPort {

    private static final BluetoothPort INSTANCE = new BluetoothPort();

    private String address;

    private BluetoothPort() {
    }

    public static BluetoothPort getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(String address) throws IOException {
        if (!PrinterStandIn.isPaired(address)) {
            throw new IOException("Bluetooth connection failed: " + address + " is not paired");
        }
        this.address = address;
    }

    public void connect(BluetoothDevice device) throws IOException {
        connect(device.getAddress());
    }

    public synchronized void disconnect() {
        address = null;
    }

    public synchronized boolean isConnected() {
        return address != null;
    }

    /** Sends the bytes to the connected printer. */
    public synchronized void write(byte[] data) throws IOException {
        if (address == null) {
            throw new IOException("Bluetooth port is not connected");
        }
        PrinterStandIn.append(address, data, 0, data.length);
    }
}
