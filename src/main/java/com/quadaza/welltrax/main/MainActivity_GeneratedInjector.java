/*
 * Injection entry point that takes a MainActivity whose dependencies get filled in.
 */
package com.quadaza.welltrax.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
