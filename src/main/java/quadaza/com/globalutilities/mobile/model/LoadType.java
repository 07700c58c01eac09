/*
 * Outcomes a load can be given; the trailing comma after the last constant is legal Java.
 */
package quadaza.com.globalutilities.mobile.model;

public enum LoadType {
	ACCEPT,
	REJECT,
	BELLYLINE,
}
