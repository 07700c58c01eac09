/*
 * Plain JUnit checks, without Robolectric, of Utils' value helpers: MD5 of a string and of a
 * file's bytes as 32 lower-case hex digits, distance between two coordinates in meters, decimal
 * rounding, quarter-inch and feet-and-inches conversions, and joining validation messages. Only
 * the file-hash test uses the temporary folder.
 */
package com.quadaza.welltrax.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Hashes, distances and the measurement conversions the tickets and the fixed-data download use.
 */
public class UtilsValuesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5OfTextAndOfFileAreFullLowerCaseHex() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.md5("abc"));
        // Leading zero byte kept: MD5("jk8ssl") starts with 00.
        assertEquals("0000000018e6137ac2caab16074784a6", Utils.md5("jk8ssl"));

        File file = folder.newFile("FixedDataDB.7z");
        try (FileOutputStream output = new FileOutputStream(file)) {
            // These are the same bytes as the string "abc", so the file hash must equal the string
            // hash above.
            output.write("abc".getBytes("UTF-8"));
        }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.MD5(file));
    }

    @Test
    public void distanceBetweenCoordinatesInMeters() {
        // One degree of longitude on the equator.
        assertEquals(111195, Utils.distanceBetweenCoordinatesMeters(0.0, 0.0, 0.0, 1.0), 1);
        // Identical points give exactly zero.
        assertEquals(0, Utils.distanceBetweenCoordinatesMeters(31.9686, -99.9018, 31.9686, -99.9018));
    }

    @Test
    public void roundsHalfUpOnTheDecimalValue() {
        // 2.345 held as a double is slightly below 2.345, so getting 2.35 shows the half-up
        // rounding works on the decimal value.
        assertEquals(2.35, Utils.round(2.345, 2), 0);
        // 400 / 120 is 3.3333…, which cut to six places is 3.333333.
        assertEquals(3.333333, Utils.round(400.0 / 120.0, 6), 0);
    }

    @Test
    public void quarterInchesConvertBothWays() {
        assertEquals(0.75, Utils.convertQuarterInchToDecimal("3/4"), 0);
        assertEquals(0, Utils.convertQuarterInchToDecimal("0"), 0);
        // 12.5 leaves 0.5 over a whole inch, which is two quarters, so the index is 2.
        assertEquals(2, Utils.convertInchToQuaterInchIndex(12.5));
        // 19.5 inches is 12 + 7.5, shown as 1 ft 7 1/2 in.
        assertEquals("1 ft 7 1/2 in", Utils.formatInchToString(19.5));
    }

    @Test
    public void validationMessagesJoinWithoutTheEmptyOnes() {
        // Joining empty strings adds no newline, so only the one real message remains.
        String errors = Utils.addLineToString(Utils.addLineToString("", ""), "Odometer required");
        assertEquals("Truck required\nOdometer required", Utils.addLineToString("Truck required", "Odometer required"));
        assertEquals("Odometer required", errors);
        // Null, empty and blank entries are dropped, and the rest keep their order.
        assertArrayEquals(new Object[]{"a", "b"}, Utils.removeEmptyValueFromArray(new Object[]{"", "a", null, "  ", "b"}));
    }
}
