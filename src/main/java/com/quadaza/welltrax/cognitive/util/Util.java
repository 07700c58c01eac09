package com.quadaza.welltrax.cognitive.util;

public class Util {
	/**
	 * Splits a status byte into its eight bits, least significant first: bits[0] is 0x01 and
	 * bits[7] is 0x80.
	 */
	public static boolean[] getBits(byte inputByte) {
		boolean bits[] = new boolean[8];
		for (int i = 0; i < 8; i++) {
			bits[i] = ((inputByte >> i) & 1) == 1;
		}
		return bits;
	}
}
