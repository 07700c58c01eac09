/*
 * Lists document file extensions and looks them up from text without regard to case.
 */
package quadaza.com.globalutilities.mobile.model;

public enum DocumentExtensionType {
	PDF,
	XLS,
	XLSX,
	JPG,
	PNG,
	CSV,
	TXT,
	HTML;

	public static DocumentExtensionType valueOfString(String enumValue) {
		try {
			// Input is upper-cased first, so "pdf" gives PDF; null input or an unknown name is
			// caught below and yields null.
			return valueOf(enumValue.toUpperCase());
		} catch(Exception e) {
			return null;
		}
	}
}
