package com.quadaza.welltrax.cognitive.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into the one-bit BMP file that the label printer's GRAPHIC BMP command reads.
 */
public class BitmapConvertor {

	private static final int FILE_HEADER_SIZE = 14;
	private static final int INFO_HEADER_SIZE = 40;
	private static final int PALETTE_SIZE = 8;

	/**
	 * Returns a complete monochrome BMP file: a 14-byte file header, a 40-byte info header, a
	 * two-colour palette (index 0 white, index 1 black) and the rows bottom-up, each padded to a
	 * multiple of 4 bytes. A set bit is a black dot, with the leftmost pixel in the high bit.
	 * Returns null for a null or empty bitmap.
	 */
	public byte[] getMonochromeBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
			return null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		int rowSize = ((width + 31) / 32) * 4;
		int imageSize = rowSize * height;
		int dataOffset = FILE_HEADER_SIZE + INFO_HEADER_SIZE + PALETTE_SIZE;
		byte[] bmp = new byte[dataOffset + imageSize];

		// file header
		bmp[0] = 'B';
		bmp[1] = 'M';
		putInt(bmp, 2, bmp.length);
		putInt(bmp, 10, dataOffset);
		// info header
		putInt(bmp, 14, INFO_HEADER_SIZE);
		putInt(bmp, 18, width);
		putInt(bmp, 22, height);
		putShort(bmp, 26, 1);		// planes
		putShort(bmp, 28, 1);		// bits per pixel
		putInt(bmp, 34, imageSize);
		putInt(bmp, 46, 2);			// colours used
		putInt(bmp, 50, 2);			// important colours
		// palette: index 0 white, index 1 black (blue, green, red, reserved)
		bmp[54] = (byte) 0xFF;
		bmp[55] = (byte) 0xFF;
		bmp[56] = (byte) 0xFF;

		for (int y = 0; y < height; y++) {
			// BMP rows run from the bottom of the image up
			int rowStart = dataOffset + (height - 1 - y) * rowSize;
			for (int x = 0; x < width; x++) {
				if (isBlack(pixels[y * width + x]))
					bmp[rowStart + (x >> 3)] |= (byte) (0x80 >> (x & 7));
			}
		}
		return bmp;
	}

	/**
	 * A pixel prints black when its luminance, laid over white paper by its alpha, is below half.
	 * A fully transparent pixel is therefore white whatever its colour.
	 */
	public static boolean isBlack(int pixel) {
		int alpha = Color.alpha(pixel);
		int luminance = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
		int onPaper = 255 - alpha * (255 - luminance) / 255;
		return onPaper < 128;
	}

	private static void putInt(byte[] b, int offset, int value) {
		b[offset] = (byte) value;
		b[offset + 1] = (byte) (value >> 8);
		b[offset + 2] = (byte) (value >> 16);
		b[offset + 3] = (byte) (value >> 24);
	}

	private static void putShort(byte[] b, int offset, int value) {
		b[offset] = (byte) value;
		b[offset + 1] = (byte) (value >> 8);
	}
}
