/*
 * Kinds of log event; LogDataStore looks up stored rows by url together with one of these.
 */
package com.quadaza.cache_log.model;

public enum LogEvent {
    RESPONSE,
    REQUEST,
    ALL
}
