/*
 * Declares duty status values in alphabetical order; inserting one shifts later ordinals.
 */
package com.quadaza.telematics.model;

public enum StatusTypeHOSDuty {

    AdverseWeather,
    Connected,
    D,
    Disconnected,
    Exemption16H,
    OFF,
    ON,
    PC,
    SB,
    WT,
    YM                  // Yard Movement
}
