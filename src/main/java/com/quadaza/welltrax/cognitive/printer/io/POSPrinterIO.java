package com.quadaza.welltrax.cognitive.printer.io;

/**
 * Command buffer for the A799 receipt printer command set (CommandSet.A799_F). PrinterIOFactory
 * hands it out; no caller builds a receipt with it, so it holds no commands.
 */
public class POSPrinterIO extends PrinterIO {
}
