package com.quadaza.welltrax.utility.logout;

/**
 * Hilt-generated interface that injects dependencies into PendingTransLogoutDialog.
 */
public interface PendingTransLogoutDialog_GeneratedInjector {
  void injectPendingTransLogoutDialog(PendingTransLogoutDialog pendingTransLogoutDialog);
}
