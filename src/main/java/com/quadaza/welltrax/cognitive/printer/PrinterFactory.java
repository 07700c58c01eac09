package com.quadaza.welltrax.cognitive.printer;

public class PrinterFactory {
	public static LabelPrinter getPrinter(PrinterModel model) {
		if (PrinterModel.DLXi == model)
			return new LabelPrinter();
		// Reached only for a null model, since the one constant is handled above.
		return null;
	}
}
