/*
 * Gravity choices for TextBlockView, which picks one by its position here, so declaration order
 * matters.
 */
package com.quadaza.welltrax.ui_components;

public enum TextBlockAlignment {
    LABEL_RIGHT_VALUE_LEFT,
    CENTER_ALL,
    LEFT_ALL
}
