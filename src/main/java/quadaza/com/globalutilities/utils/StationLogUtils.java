/*
 * Holds stateless helpers for station logs: Jackson JSON output, column names for query text, a
 * generic serialization deep copy, minute counts as HH:mm text, and leading-zero removal both as a
 * SQL expression and in Java.
 */
package quadaza.com.globalutilities.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.TimeUnit;

import quadaza.com.globalutilities.rtu.model.EntityField;
import quadaza.com.globalutilities.station_log.model.StationLog;

public class StationLogUtils {

		public static String getJson(StationLog result) throws JsonProcessingException {
		ObjectMapper mapperObject = new ObjectMapper();
		String json = mapperObject.writeValueAsString(result);
		return json;
	}
		
		public static boolean validLocalDate(String date) {
			return false;
		}

	public static String getColumn(EntityField field) {
		return String.valueOf(field);
	}

	public static String getColumnWithTableAlias(String alias, EntityField field) {
		return alias + "." + field;
	}

	/**
	 * Serialises the object and reads it back, casting the result to clazz; an I/O or class error
	 * prints the trace and returns null.
	 */
	static public <T> T clone(T object, Class<T> clazz) {
		T aux = null;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			objectOutputStream.flush();
			objectOutputStream.close();
			aux = clazz.cast(new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject());
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return aux;
	}
	
	/**
	 * For 135 minutes, hours is 2 and the remainder 15, giving "02:15"; values below ten get a
	 * leading zero.
	 */
	public static String getHourMinutesFromMinutes(Integer minutes) {
	    long hours = TimeUnit.MINUTES.toHours(minutes);
	    int remainMinutes = minutes - (60 * (int) hours);
	    return (hours>9?hours:"0" + hours) + ":" + (remainMinutes>9?remainMinutes:"0" + remainMinutes);
	}
	
	public static String getStringColumnWithoutFirstZeros(String column) {
		// Builds SQL text in which PATINDEX finds the first non-zero character and SUBSTRING keeps
		// the rest from there.
		return "SUBSTRING(" + column + ", PATINDEX ( '%[^0]%' , " + column + "),LEN(" + column + "))";
	    }
	
	public static String getStringWithoutFirstZeros(String value) {

	    // The pattern strips all leading zeros, e.g. "00420" becomes "420"; empty input gives "".
	    return !CommonUtils.isStringEmpty(value) ? value.replaceAll("^[0]+", "") : "";
	}

}
