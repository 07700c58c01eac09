/*
 * Formats RTU numbers as zero-padded text and deep-copies RTU objects by writing them through Java
 * serialization and reading them back.
 */
package quadaza.com.globalutilities.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import quadaza.com.globalutilities.rtu.model.EntityField;
import quadaza.com.globalutilities.rtu.model.RTU;

public class RTUUtils {
	
	private final static short DIGITS = 9;
    private static final Random rnd = new Random();
	public static String getRtuNumberAsString(int number) {
		return normalize(number, DIGITS);
	}

	/**
	 * Pads on the left to the given width, e.g. 42 with 9 digits gives "000000042"; longer numbers
	 * come back unchanged.
	 */
	private static String normalize(int number, int digits) {
        String no = String.valueOf(number);
        int delta = digits - no.length();
		while (delta-- > 0) no = "0" + no;
        return no;
	}
	
	public static String getColumn(EntityField field) {
		return String.valueOf(field);
	}
	
	/**
	 * The copy needs the RTU and everything it references to be serializable; a failure while
	 * reading back prints the trace and returns null.
	 */
	public static RTU clone(RTU rtu) {
		try {
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    ObjectOutputStream oos = new ObjectOutputStream(baos);
		    try {
				oos.writeObject(rtu);
			} catch (IOException e) {
				e.printStackTrace();
			}
		    oos.flush();
		    oos.close();
		    return (RTU) new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray())).readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
