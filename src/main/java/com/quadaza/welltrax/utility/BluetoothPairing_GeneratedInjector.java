/*
 * Declares the single method through which Hilt injects dependencies into a BluetoothPairing.
 */
package com.quadaza.welltrax.utility;

public interface BluetoothPairing_GeneratedInjector {
  void injectBluetoothPairing(BluetoothPairing unused);
}
