/*
 * Declares the Hilt injection method that takes a Last7DaysTicketActivity instance.
 */
package com.quadaza.welltrax.stationlog;

public interface Last7DaysTicketActivity_GeneratedInjector {
  void injectLast7DaysTicketActivity(Last7DaysTicketActivity last7DaysTicketActivity);
}
