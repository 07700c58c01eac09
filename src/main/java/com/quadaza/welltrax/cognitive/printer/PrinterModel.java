package com.quadaza.welltrax.cognitive.printer;

/**
 * Printer models PrinterFactory can build.
 */
public enum PrinterModel {
	DLXi
}
