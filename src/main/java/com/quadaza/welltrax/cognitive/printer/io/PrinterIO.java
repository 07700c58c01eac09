/*
 * Abstract base type that PrinterIOFactory returns for each command set.
 */
package com.quadaza.welltrax.cognitive.printer.io;

public abstract class PrinterIO {
}
