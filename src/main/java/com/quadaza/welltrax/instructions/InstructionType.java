/*
 * Lists two instruction kinds, INSTALL and UNKNOWN_SOURCE, which carry no data.
 */
package com.quadaza.welltrax.instructions;

public enum InstructionType {

    INSTALL,

    UNKNOWN_SOURCE
}
