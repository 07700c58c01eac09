package com.quadaza.welltrax.cognitive.connection;

/**
 * Receives the state of a printer connection opened by LabelPrinter. Every call arrives on the
 * main thread.
 */
public interface ConnectionListener {
	/** The connection is open and commands can be sent. */
	void onConnected();

	/** The connection was closed. */
	void onDisconnected();

	/** The connection could not be opened; the message may be null. */
	void onError(String msg);
}
