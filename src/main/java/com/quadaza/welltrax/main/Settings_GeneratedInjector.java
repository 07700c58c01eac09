/*
 * Injection entry point that takes a Settings instance whose dependencies get filled in.
 */
package com.quadaza.welltrax.main;

public interface Settings_GeneratedInjector {
  void injectSettings(Settings Settings);
}
