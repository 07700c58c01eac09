// Stand-in for the Citizen Android SDK's com.citizen.request.android.RequestHandler (not served by
// any registry here): the thread body that serves the open Bluetooth port. The stand-in printer
// sends nothing back, so it only keeps running while the port is connected, until interrupted.
package com.citizen.request.android;

import com.citizen.port.android.BluetoothPort;

public class RequestHandler implements Runnable {

    private static final long POLL_MILLIS = 200;

    @Override
    public void run() {
        BluetoothPort port = BluetoothPort.getInstance();
        try {
            while (port.isConnected() && !Thread.currentThread().isInterrupted()) {
                Thread.sleep(POLL_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
