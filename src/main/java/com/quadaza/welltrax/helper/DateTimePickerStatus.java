/*
 * States of the CustomTimeTicker loop; only RUNNING keeps ticks reposting.
 */
package com.quadaza.welltrax.helper;

public enum DateTimePickerStatus {
    STOPPED,
    PAUSED,
    RUNNING
}
