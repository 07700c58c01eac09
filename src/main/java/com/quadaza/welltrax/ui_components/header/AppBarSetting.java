/*
 * Header layouts that AppHeaderView.setupAppItems maps to a set of visible buttons.
 */
package com.quadaza.welltrax.ui_components.header;

public enum AppBarSetting {
    EMPTY, BASIC, ELD_BASIC, DEFAULT, FULL
}
