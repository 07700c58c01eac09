/*
 * Hilt hook that injects dependencies into a DynamicDropOff activity.
 */
package com.quadaza.welltrax.dynamicfields;

public interface DynamicDropOff_GeneratedInjector {
  void injectDynamicDropOff(DynamicDropOff dynamicDropOff);
}
