/*
 * Enumeration with a single constant, DYNAMIC, and no fields or methods.
 */
package quadaza.com.globalutilities.utils;

public enum UtilityEnums {

	DYNAMIC,
	;

}
