/*
 * Lists the command sets PrinterIOFactory uses to pick a printer IO.
 */
package com.quadaza.welltrax.cognitive.printer.io;

public enum CommandSet {
		A799_F, DLXi_F;
}
