/*
 * Names the kinds of document the mobile model handles; constant names keep their mixed case.
 */
package quadaza.com.globalutilities.mobile.model;

public enum DocumentType {
	DeliveryInvoice,
	LeakTest,
	PaymentReceipt,
	Logout,
	RECEIPT,
	OTHER,
	driverSignature,
	witnessSignature,
	repairerSignature;
}
