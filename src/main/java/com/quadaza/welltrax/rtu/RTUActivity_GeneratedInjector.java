/*
 * Declares a single method that takes an RTUActivity; the interface has no other members.
 */
package com.quadaza.welltrax.rtu;

public interface RTUActivity_GeneratedInjector {
  void injectRTUActivity(RTUActivity rTUActivity);
}
