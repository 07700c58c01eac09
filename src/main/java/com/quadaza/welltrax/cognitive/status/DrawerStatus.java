package com.quadaza.welltrax.cognitive.status;

import com.quadaza.welltrax.cognitive.util.Util;

/**
 * Drawer status decoded from a status byte.
 */
public class DrawerStatus {
	
	// properties for drawer status
	private boolean isOnline = false;
	private boolean isDrawerOpen1 = false;
	private boolean isDrawerOpen2 = false;
	
	/**
	 * Empty constructor
	 */
	public DrawerStatus() {
	}
	
	/**
	 * Takes the byte as input to parse and interpret status for drawer
	 * @param inputByte
	 * @see Util#getBits(byte)
	 */
	public DrawerStatus(byte inputByte) {
		// Any decoded byte means the device answered; the empty constructor leaves every flag
		// false.
		this.isOnline = true;
		boolean bits[] = Util.getBits(inputByte);
		// Drawer flags are inverted: a clear bit 0 or bit 1 reports that drawer open.
		this.isDrawerOpen1 = !bits[0];
		this.isDrawerOpen2 = !bits[1];
	}
	
	public boolean isOnline() {
		return isOnline;
	}

	public boolean isDrawerOpen1() {
		return isDrawerOpen1;
	}

	public boolean isDrawerOpen2() {
		return isDrawerOpen2;
	}
}
