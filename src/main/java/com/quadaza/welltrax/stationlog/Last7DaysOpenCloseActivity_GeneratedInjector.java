/*
 * Declares the Hilt injection method that takes a Last7DaysOpenCloseActivity instance.
 */
package com.quadaza.welltrax.stationlog;

public interface Last7DaysOpenCloseActivity_GeneratedInjector {
  void injectLast7DaysOpenCloseActivity(Last7DaysOpenCloseActivity last7DaysOpenCloseActivity);
}
