/*
 * Enumerates the kinds of dynamic form field, maps each kind to an SQL column type, and tests
 * strings against the constant names.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.util.HashSet;
import java.util.Set;

public enum DynamicFieldType {
	DATE_TIME, NUMERIC, TEXT, RADIO_BUTTON, CHECK_BOX, DROP_DOWN, TIME_TICKER, CUSTOM_TANK, CUSTOM_ODOMETER,
	CUSTOM_PRODUCT, CUSTOM_RECEIPT, CUSTOM_CONTRACTOR, SPACE, FEET_INCH_1$$4INCH, CALCULATION, OPERATOR, LABEL,
	CUSTOM_CONFIRMATION, DEPENDENCY_FORM, BUTTON, INVENTORY, CUSTOM_TOP_GAUGE_GROSS_BARREL,
	CUSTOM_BOTTOM_GAUGE_GROSS_BARREL;

	/**
	 * NUMERIC with no decimals gives INT when maxValue is nonzero and BIGINT otherwise. With
	 * decimals, the width counts the text of the floored double: maxValue 100 with accuracy 2
	 * gives "100.0" (5) + 2 = 7, so DECIMAL(9,2). A maxValue of 0 or less uses 9, giving
	 * DECIMAL(11,2). The remaining kinds get VARCHAR of textLenght, or 64 when it is 0 or less.
	 */
	public String getQueryString(int textLenght, int decimalAccuracy, int maxValue) {
		if (this == NUMERIC) {
			if (decimalAccuracy == 0) {
				return maxValue != 0 && ((maxValue <= Integer.MAX_VALUE) && (maxValue >= Integer.MIN_VALUE)) ? "INT"
						: "BIGINT";
			} else {
				int totalLength = maxValue > 0 ? (String.valueOf(Math.floor(maxValue)).length() + decimalAccuracy) : 9;
				return "DECIMAL(" + (decimalAccuracy + totalLength) + "," + decimalAccuracy + ")";
			}
		} else if (this == CALCULATION) {
			return "DECIMAL(19,2)";
		} else if (this == DATE_TIME) {
			return "DATETIME";
		} else
			return "VARCHAR(" + (textLenght > 0 ? textLenght : 64) + ")";
	}

	/**
	 * Only these five count as custom; CUSTOM_CONFIRMATION and the two gauge constants return
	 * false.
	 */
	public boolean isCustom() {
		return this == CUSTOM_TANK || this == CUSTOM_ODOMETER || this == CUSTOM_PRODUCT || this == CUSTOM_RECEIPT
				|| this == CUSTOM_CONTRACTOR;
	}

	public static Set<String> items() {
		Set<String> items = new HashSet<>();
		for (DynamicFieldType dft : values()) {
			items.add(String.valueOf(dft));
		}
		return items;
	}

	/**
	 * Matches exact, case-sensitive constant names and rebuilds the set on every call.
	 */
	public static boolean contains(String type) {
		return items().contains(type);
	}
}
