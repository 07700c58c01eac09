/*
 * The HTTP methods a LogData entry can record.
 */
package com.quadaza.cache_log.model;

public enum HttpMethod {
    POST,
    GET
}
