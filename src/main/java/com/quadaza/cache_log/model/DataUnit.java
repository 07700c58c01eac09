/*
 * Size units for Traffic, each 1024 times the one before.
 */
package com.quadaza.cache_log.model;

public enum DataUnit {
    KB,
    MB,
    GB
}
