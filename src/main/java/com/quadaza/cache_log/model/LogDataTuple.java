/*
 * The three stored values that LogDataStore merges into, or copies onto, a LogData.
 */
package com.quadaza.cache_log.model;

public class LogDataTuple {
    public int attempts;

    public long maxLimit;

    public long traffic;
}
