/*
 * Declares three tariff plan constants; reordering them changes their ordinal values.
 */
package quadaza.com.globalutilities.crm.model;

public enum RateSheetTariffPlanType
{
  LOADED_MILES , REJECT_MILES, FUEL_SURCHARGE
}
