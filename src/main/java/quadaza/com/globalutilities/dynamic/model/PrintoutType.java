/*
 * Declares the three printout kinds: ticket, invoice and coversheet.
 */
package quadaza.com.globalutilities.dynamic.model;

public enum PrintoutType {
	TICKET, INVOICE, COVERSHEET
}
