/*
 * Lists layout formatting directives. doesEnd is true for END and both DIV_ kinds, and contains
 * checks a string against the exact constant names.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.util.HashSet;
import java.util.Set;

public enum DynamicFormatType {
	VERTICAL, HORIZONTAL, END, DIV_HORIZONTAL, DIV_VERTICAL;

	public boolean doesEnd() {
		return this == END || this == DIV_HORIZONTAL || this == DIV_VERTICAL;
	}

	public static Set<String> items() {
		Set<String> items = new HashSet<>();
		for (DynamicFormatType dft : values()) {
			items.add(String.valueOf(dft));
		}
		return items;
	}

	public static boolean contains(String type) {
		return items().contains(type);
	}
}
