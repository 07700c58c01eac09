/*
 * Declares the single method through which Hilt injects dependencies into an AlertBox.
 */
package com.quadaza.welltrax.utility;

public interface AlertBox_GeneratedInjector {
  void injectAlertBox(AlertBox unused);
}
