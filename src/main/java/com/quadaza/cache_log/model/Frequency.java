/*
 * Period lengths, ordered from shortest to longest.
 */
package com.quadaza.cache_log.model;

public enum Frequency {
    DAY,
    WEEK,
    MONTH,
    YEAR
}
