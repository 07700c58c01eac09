/*
 * Maps a command set to a new printer IO, and a null or unmatched type yields null.
 */
package com.quadaza.welltrax.cognitive.printer.io;

public class PrinterIOFactory {
	public static PrinterIO getCommandBuffer(CommandSet type) {
		if (CommandSet.A799_F == type)
			return new POSPrinterIO();
		else if (CommandSet.DLXi_F == type)
			return new LabelPrinterIO();
		return null;
	}
}
