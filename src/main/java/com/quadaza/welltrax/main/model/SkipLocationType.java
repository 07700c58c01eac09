/*
 * Seven states for skipping or proceeding past pickup, drop-off and last locations.
 */
package com.quadaza.welltrax.main.model;

public enum SkipLocationType {
    SKIP_PICKUP,
    SKIPPING_PICKUP_BREAK,
    SKIP_DROP_OFF,
    SKIPPING_DROP_OFF_BREAK,
    PROCEED,
    NONE,
    SKIP_LAST_LOCATION
}
