/*
 * Eleven fuel price areas. FuelSurcharge keeps one list per value and returns the US list through
 * its default branch.
 */
package com.quadaza.globalutilities.accounting.model;

public enum FuelSurchargeArea {
    US,
    EAST_COAST_PADD1,
    NEW_ENGLAND_PADD1A,
    CENTRAL_ATLANTIC_PADD1B,
    LOWER_ATLANTIC_PADD1C,
    MIDWEST_PADD2,
    GULF_COAST_PADD3,
    ROCKY_MOUNTAIN_PADD4,
    WEST_COAST_PADD5,
    WEST_COAST_LESS_CALIFORNIA_PADD5,
    CALIFORNIA
}
