/*
 * Marker interface with no members; RTUFields implements it as the set of RTU column keys.
 */
package quadaza.com.globalutilities.rtu.model;

public interface EntityField {
}
