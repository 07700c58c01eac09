/*
 * Declares four field categories: DYNAMIC, COMMON, CALCULATION and PRIMATIVE.
 */
package quadaza.com.globalutilities.dynamic.model;

public enum FieldType {
	DYNAMIC, COMMON, CALCULATION, PRIMATIVE
}
