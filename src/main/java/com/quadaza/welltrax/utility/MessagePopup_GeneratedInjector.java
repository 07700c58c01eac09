/*
 * Declares the single hook through which dependencies are injected into a MessagePopup.
 */
package com.quadaza.welltrax.utility;

public interface MessagePopup_GeneratedInjector {
	void injectMessagePopup(MessagePopup messagePopup);
}
