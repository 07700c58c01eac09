/*
 * Gauge kinds, with a lookup that returns null instead of throwing.
 */
package quadaza.com.globalutilities.mobile.model;

public enum GaugeType {
	HAND,
	TRAILER,
	LACT;

	public static GaugeType valueOfString(String enumValue) {
		try {
			// The match is case-sensitive, so "hand" yields null; null input also yields null.
			return valueOf(enumValue);
		} catch(Exception e) {
			return null;
		}
	}
}
