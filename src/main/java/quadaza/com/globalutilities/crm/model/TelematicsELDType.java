/*
 * Three telematics choices with NONE first; reordering them changes each ordinal.
 */
package quadaza.com.globalutilities.crm.model;

public enum TelematicsELDType
{
 NONE, GEOTAB, SAMSARA
}
