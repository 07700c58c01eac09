/*
 * Hilt hook that injects dependencies into a DynamicPickUp activity.
 */
package com.quadaza.welltrax.dynamicfields;

public interface DynamicPickUp_GeneratedInjector {
  void injectDynamicPickUp(DynamicPickUp dynamicPickUp);
}
