/*
 * Declares the single method through which dependencies are injected into a LogoutDialog.
 */
package com.quadaza.welltrax.utility.logout;

public interface LogoutDialog_GeneratedInjector {
  void injectLogoutDialog(LogoutDialog logoutDialog);
}
