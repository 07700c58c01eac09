/*
 * Fixed set of operator origins; valueOfString turns a constant's name into the constant and
 * yields null, rather than throwing, for an unknown or null name.
 */
package quadaza.com.globalutilities.maintenance.model;

public enum OperatorType {
	TMS_PORTAL(0), 
	VAPI_SERVER(1), 
	IMPORT_UTIL(2),
	OTHERS(3);
	OperatorType(int code){}
	
	public static OperatorType valueOfString(String value) {

		try {
			return OperatorType.valueOf(value);
		} catch (Exception e) {
			return null;
		}
	}
}
