package com.quadaza.welltrax.cognitive.connection;

/**
 * The link a printer is opened over.
 */
public enum DevType {
	BLUETOOTH
}
