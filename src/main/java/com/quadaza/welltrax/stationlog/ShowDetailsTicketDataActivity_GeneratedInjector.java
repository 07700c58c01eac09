/*
 * Declares one method through which Hilt injects a ShowDetailsTicketDataActivity instance.
 */
package com.quadaza.welltrax.stationlog;

public interface ShowDetailsTicketDataActivity_GeneratedInjector {
  void injectShowDetailsTicketDataActivity(
          ShowDetailsTicketDataActivity unsafeCasted);
}
