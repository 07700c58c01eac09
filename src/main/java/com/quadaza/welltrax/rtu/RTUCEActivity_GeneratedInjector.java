/*
 * Declares a single method that takes an RTUCEActivity; the interface has no other members.
 */
package com.quadaza.welltrax.rtu;

public interface RTUCEActivity_GeneratedInjector {
  void injectRTUCEActivity(RTUCEActivity rTUCEActivity);
}
