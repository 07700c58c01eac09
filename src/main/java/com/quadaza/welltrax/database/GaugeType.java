package com.quadaza.welltrax.database;

/**
 * Which gauge a reading came from; the declaration order fixes each ordinal.
 */
public enum GaugeType {
    HAND, //Hand Gauge
    TRAILER, //Trailer Gauge
    LACT //Lact Gauge
}
