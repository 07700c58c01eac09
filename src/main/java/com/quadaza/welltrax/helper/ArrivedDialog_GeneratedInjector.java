package com.quadaza.welltrax.helper;

/**
 * Hilt-generated interface that injects dependencies into ArrivedDialog.
 */
public interface ArrivedDialog_GeneratedInjector {
  void injectArrivedDialog(ArrivedDialog arrivedDialog);
}
