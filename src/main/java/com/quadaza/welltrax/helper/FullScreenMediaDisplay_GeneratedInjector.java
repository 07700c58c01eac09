/*
 * Declares a Hilt injection hook for a FullScreenMediaDisplay instance.
 */
package com.quadaza.welltrax.helper;

public interface FullScreenMediaDisplay_GeneratedInjector {
  void injectFullScreenMediaDisplay(FullScreenMediaDisplay fullScreenMediaDisplay);
}
