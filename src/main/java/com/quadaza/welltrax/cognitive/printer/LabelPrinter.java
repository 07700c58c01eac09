package com.quadaza.welltrax.cognitive.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.connection.DevType;
import com.quadaza.welltrax.cognitive.printer.io.LabelPrinterIO;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A label printer reached over a Bluetooth RFCOMM (serial port profile) socket. openPrinter
 * connects on its own thread and reports through the ConnectionListener on the main thread;
 * sendCommand writes a built label format to the open socket; closePrinter closes it.
 */
public class LabelPrinter {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ConnectionListener connectionListener;
	private BluetoothSocket socket;
	private OutputStream outputStream;

	public void setConnectionListener(ConnectionListener connectionListener) {
		this.connectionListener = connectionListener;
	}

	/**
	 * Starts connecting to the printer at the given Bluetooth address and returns at once.
	 * onConnected follows when the socket is open, onError when it cannot be opened (no adapter,
	 * an invalid address, or a refused connection). Bluetooth is the only DevType.
	 */
	public void openPrinter(DevType devType, final String address) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
					if (adapter == null)
						throw new IOException("Bluetooth is not available");
					BluetoothDevice device = adapter.getRemoteDevice(address);
					BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					// discovery slows a connection down, so it is stopped first
					adapter.cancelDiscovery();
					try {
						newSocket.connect();
					} catch (IOException e) {
						try {
							newSocket.close();
						} catch (IOException ignored) {
						}
						throw e;
					}
					synchronized (LabelPrinter.this) {
						socket = newSocket;
						outputStream = newSocket.getOutputStream();
					}
					notifyListener(true);
				} catch (Exception e) {
					e.printStackTrace();
					notifyError(e.getMessage());
				}
			}
		}, "LabelPrinter-connect").start();
	}

	/** Writes the command buffer to the printer; throws when no connection is open. */
	public void sendCommand(LabelPrinterIO io) throws IOException {
		OutputStream out;
		synchronized (this) {
			out = outputStream;
		}
		if (out == null)
			throw new IOException("Printer is not connected");
		out.write(io.getBuffer());
		out.flush();
	}

	/** Closes the connection, if one is open, and reports onDisconnected. */
	public void closePrinter() throws IOException {
		BluetoothSocket closing;
		synchronized (this) {
			closing = socket;
			socket = null;
			outputStream = null;
		}
		if (closing != null) {
			try {
				closing.close();
			} finally {
				notifyListener(false);
			}
		}
	}

	private void notifyListener(final boolean connected) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (connectionListener == null)
					return;
				if (connected)
					connectionListener.onConnected();
				else
					connectionListener.onDisconnected();
			}
		});
	}

	private void notifyError(final String msg) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (connectionListener != null)
					connectionListener.onError(msg);
			}
		});
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			mainHandler.post(r);
	}
}
