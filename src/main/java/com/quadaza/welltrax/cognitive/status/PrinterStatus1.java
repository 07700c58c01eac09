package com.quadaza.welltrax.cognitive.status;

import com.quadaza.welltrax.cognitive.util.Util;

/**
 * Printer status decoded from a status byte.
 */
public class PrinterStatus1 {
	// properties for printer status
	private boolean isOnline = false;
	private boolean isPaperLow = false;
	private boolean isCoverOpen = false;
	private boolean isBusy = false;
	private boolean isDrawerOpen = false;
	private boolean isError = false;
	
	/**
	 * Empty constructor
	 */
	public PrinterStatus1() {
		
	}
	
	/**
	 * Takes the byte as input to parse and interpret status for printer
	 * @param inputByte
	 * @see Util#getBits(byte)
	 */
	public PrinterStatus1(byte inputByte) {
		// Receiving a status byte implies the printer replied, so online is true.
		this.isOnline = true;
		// Unlike DrawerStatus, these flags are not inverted: a set bit means the condition holds,
		// indexed as Util.getBits returns them.
		boolean bits[] = Util.getBits(inputByte);
		this.isPaperLow = bits[0];
		this.isPaperLow = bits[1];
		this.isCoverOpen = bits[2];
		this.isBusy = bits[3];
		this.isDrawerOpen = bits[4];
		this.isError = bits[6];
	}
	
	public boolean isOnline() {
		return isOnline;
	}

	public boolean isPaperLow() {
		return isPaperLow;
	}

	public boolean isCoverOpen() {
		return isCoverOpen;
	}

	public boolean isBusy() {
		return isBusy;
	}

	public boolean isDrawerOpen() {
		return isDrawerOpen;
	}

	public boolean isError() {
		return isError;
	}
}
