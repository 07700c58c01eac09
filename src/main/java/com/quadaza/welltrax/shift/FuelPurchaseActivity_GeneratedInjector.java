/*
 * Declares a single injection method that receives a FuelPurchaseActivity instance.
 */
package com.quadaza.welltrax.shift;

public interface FuelPurchaseActivity_GeneratedInjector {
  void injectFuelPurchaseActivity(FuelPurchaseActivity fuelPurchaseActivity);
}
