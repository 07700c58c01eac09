/*
 * Declares the member-injection method the Hilt application component uses for Welltrax.
 */
package com.quadaza.welltrax;

public interface Welltrax_GeneratedInjector {
  void injectWelltrax(Welltrax welltrax);
}
