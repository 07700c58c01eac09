package com.quadaza.welltrax.cognitive.printer.io;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds a label format for the DLXi label printer in its ASCII command language, one command a
 * line ended by a line feed, in call order. A format starts with a header line and ends with END;
 * a GRAPHIC command is followed by the raw image file, after which a "!+" header continues the
 * same label. LabelPrinter.sendCommand sends the whole buffer.
 */
public class LabelPrinterIO extends PrinterIO {

	/** Header line kind: "!" starts a new label, "!+" adds to the label already in the printer. */
	public enum Mode {
		ASCII("!"), REUSE("!+");

		final String code;

		Mode(String code) {
			this.code = code;
		}
	}

	/** The printer's resident TEXT fonts, numbered from the smallest. */
	public enum FontID {
		Size_6("1"), Size_8("2");

		final String code;

		FontID(String code) {
			this.code = code;
		}
	}

	/** Clockwise rotation of printed text, in degrees. */
	public enum Rotation {
		R0(0);

		final int degrees;

		Rotation(int degrees) {
			this.degrees = degrees;
		}
	}

	/** Image file formats the GRAPHIC command accepts. */
	public enum GraphicType {
		BMP
	}

	/** ULTRA_FONT stroke font faces. */
	public enum FontType {
		C
	}

	private static final String EOL = "\n";

	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	/** Drops every command added so far. */
	public void clearBuffer() {
		buffer.reset();
	}

	/** "! x 100 length quantity": x offset, dot time, label length in dot rows, copies. */
	public void addHeader(Mode mode, int xOffset, int dotTime, int length, int quantity) {
		addLine(mode.code + " " + xOffset + " " + dotTime + " " + length + " " + quantity);
	}

	/** WIDTH: the printable width in dots. */
	public void addWidth(int width) {
		addLine("WIDTH " + width);
	}

	/** TEXT in the font's default spacing and size; a null text prints nothing. */
	public void addText(FontID font, int x, int y, String text) {
		addLine("TEXT " + font.code + " " + x + " " + y + " " + (text == null ? "" : text));
	}

	/** TEXT font (spacing,rotation,xmult,ymult) x y text; a null text prints nothing. */
	public void addText(FontID font, int spacing, Rotation rotation, int xMult, int yMult, int x, int y, String text) {
		addLine("TEXT " + font.code + " (" + spacing + "," + rotation.degrees + "," + xMult + "," + yMult + ") "
				+ x + " " + y + " " + (text == null ? "" : text));
	}

	/** ULTRA_FONT typeSize (bold,spacing,rotation) x y text; a null text prints nothing. */
	public void addUltraFont(FontType type, int bold, int size, int spacing, Rotation rotation, int x, int y, String text) {
		addLine("ULTRA_FONT " + type + size + " (" + bold + "," + spacing + "," + rotation.degrees + ") "
				+ x + " " + y + " " + (text == null ? "" : text));
	}

	/** DRAW_BOX x y width height thickness: a hollow box; height 1 draws a horizontal line. */
	public void addDrawBox(int x, int y, int width, int height, int thickness) {
		addLine("DRAW_BOX " + x + " " + y + " " + width + " " + height + " " + thickness);
	}

	/**
	 * GRAPHIC type x y, then the image file bytes as they are. The printer takes the image as the
	 * end of this format, so the caller follows it with a REUSE header before more commands. Null
	 * data sends the command alone.
	 */
	public void addGraphic(GraphicType type, int x, int y, byte[] data) {
		addLine("GRAPHIC " + type + " " + x + " " + y);
		if (data != null)
			buffer.write(data, 0, data.length);
	}

	/** END: prints the label. */
	public void addEnd() {
		addLine("END");
	}

	/** The bytes built so far, in the order they were added. */
	public byte[] getBuffer() {
		return buffer.toByteArray();
	}

	private void addLine(String command) {
		byte[] line = (command + EOL).getBytes(StandardCharsets.ISO_8859_1);
		buffer.write(line, 0, line.length);
	}
}
