/*
 * Three open/close frequency choices: none, every ticket, or once per day.
 */
package quadaza.com.globalutilities.station_log.model;

public enum OpenCloseFrequency {
    NONE,
    EVERY_TICKET,
    ONCE_PER_DAY
}
