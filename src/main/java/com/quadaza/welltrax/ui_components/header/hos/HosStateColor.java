/*
 * Indicator colours for HosItemView; DEFAULT maps to the loading circle.
 */
package com.quadaza.welltrax.ui_components.header.hos;

public enum HosStateColor {
    DEFAULT, RED, YELLOW, GREEN
}
