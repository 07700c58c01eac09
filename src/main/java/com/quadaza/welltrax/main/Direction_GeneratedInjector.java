/*
 * Injection entry point that takes a Direction whose dependencies get filled in.
 */
package com.quadaza.welltrax.main;

public interface Direction_GeneratedInjector {
  void injectDirection(Direction Direction);
}
