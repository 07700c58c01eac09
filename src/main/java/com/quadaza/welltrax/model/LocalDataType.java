/*
 * Declares four constants that classify categories of local data entries.
 */
package com.quadaza.welltrax.model;

public enum LocalDataType {
    SETTINGS,
    USER,
    PRINTER,
    LOAD
}
