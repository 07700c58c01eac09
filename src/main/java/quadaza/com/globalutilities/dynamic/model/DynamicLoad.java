/*
 * Models one load: a bill of lading, invoice and settlement numbers, and two ordered lists of
 * tickets, one for pick-up sites and one for drop-off sites. Each add method either takes a pickup
 * flag or targets one list, and recreates that list if a setter left it null. Tickets are found by
 * site id and sequence number, or by ticket number for de-duplication. Three integer-keyed maps
 * carry field name/value pairs for pick-up, drop-off and rating.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class DynamicLoad implements Cloneable, Serializable {

	private static final long serialVersionUID = 5752386098162472765L;
	private int loadId;
	private String billOfLading;
	/**
	 * Both lists start empty, but the setters accept null, which is why every add method checks
	 * them again.
	 */
	private ArrayList<DynamicTicket> pickUpList = new ArrayList<>();
	private ArrayList<DynamicTicket> dropOffList = new ArrayList<>();
	private int settlementNo, invoiceNo;
	/**
	 * These three maps stay null until a setter supplies them.
	 */
	private HashMap<Integer, DynamicFieldNameValuePair> pickupFieldNameValueHM;
	private HashMap<Integer, DynamicFieldNameValuePair> dropOffFieldNameValueHM;
	private HashMap<Integer, DynamicFieldNameValuePair> ticketRatingValueHM;

	public DynamicLoad() {
	}

	public DynamicLoad(int loadId) {
		setLoadId(loadId);
	}

	public DynamicLoad(int loadId, String bol) {
		setLoadId(loadId);
		this.billOfLading = bol;
	}

	public void addSite(DynamicTicket dt, boolean isPickup) {
		if (isPickup) {
			if (pickUpList == null) {
				pickUpList = new ArrayList<>();
			}
			pickUpList.add(dt);
		} else {
			if (dropOffList == null) {
				dropOffList = new ArrayList<>();
			}
			dropOffList.add(dt);
		}
	}

	/**
	 * Ignores a null ticket or one with an empty ticket number. Otherwise it scans the whole
	 * chosen list, comparing ticket numbers with equals and skipping entries whose own number is
	 * empty, and appends only when none matches. For example, adding T1 to a list holding T1 and
	 * an unnumbered ticket leaves the list unchanged.
	 */
	public void addTicketIfNotPresent(DynamicTicket t, boolean pickup) {
		if (t != null && !CommonUtils.isStringEmpty(t.getTicketNumber())) {
			boolean present = false;
			if (pickup) {
				if (pickUpList == null) {
					pickUpList = new ArrayList<DynamicTicket>();
					pickUpList.add(t);
				} else {
					for (DynamicTicket pt : pickUpList) {
						if (!CommonUtils.isStringEmpty(pt.getTicketNumber())) {
							if (pt.getTicketNumber().equals(t.getTicketNumber())) {
								present = true;
							}
						}
					}
					if (!present) {
						this.pickUpList.add(t);
					}
				}
			} else {
				if (dropOffList == null) {
					dropOffList = new ArrayList<DynamicTicket>();
					dropOffList.add(t);
				} else {
					for (DynamicTicket pt : dropOffList) {
						if (!CommonUtils.isStringEmpty(pt.getTicketNumber())) {
							if (pt.getTicketNumber().equals(t.getTicketNumber())) {
								present = true;
							}
						}
					}
					if (!present) {
						this.dropOffList.add(t);
					}
				}
			}
		}
	}

	/**
	 * Replaces the dynamic values of the first ticket with the same site id and sequence, then
	 * stops. With no match, or with a list that was null, it appends a new ticket built from the
	 * fields alone; the site id and sequence are not passed to it.
	 */
	public void addDynamicFields(int siteId, int sequence, ArrayList<DynamicField> dynamicFields,
			boolean isPickup) {
		if (isPickup) {
			if (pickUpList == null) {
				pickUpList = new ArrayList<>();
			} else {
				for (DynamicTicket dt : pickUpList) {
					if (dt.getSiteId() == siteId && dt.getSequenceNumber() == sequence) {
						dt.setDynamicValues(dynamicFields);
						return;
					}
				}
			}
			pickUpList.add(new DynamicTicket(dynamicFields));
		} else {
			if (dropOffList == null) {
				dropOffList = new ArrayList<>();
			} else {
				for (DynamicTicket dt : dropOffList) {
					if (dt.getSiteId() == siteId && dt.getSequenceNumber() == sequence) {
						dt.setDynamicValues(dynamicFields);
						return;
					}
				}
			}
			dropOffList.add(new DynamicTicket(dynamicFields));
		}
	}

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public ArrayList<DynamicTicket> getPickUpList() {
		return pickUpList;
	}

	public void setPickUpList(ArrayList<DynamicTicket> pickUpList) {
		this.pickUpList = pickUpList;
	}

	public ArrayList<DynamicTicket> getDropOffList() {
		return dropOffList;
	}

	public void setDropOffList(ArrayList<DynamicTicket> dropOffList) {
		this.dropOffList = dropOffList;
	}

	/**
	 * Returns the first match in list order, or null when the list is null or nothing matches.
	 * With sequence 0 that is the first ticket at the site.
	 */
	public DynamicTicket getTicketFromSite(int siteId, boolean isPickup, int siteSequence) {
		ArrayList<DynamicTicket> siteList = isPickup ? pickUpList : dropOffList;
		if (siteList != null) {
			// A sequence of 0 matches any sequence number.
			for (DynamicTicket dt : siteList) {
				if (dt.getSiteId() == siteId && (dt.getSequenceNumber() == siteSequence || siteSequence == 0)) {
					return dt;
				}
			}
		}
		return null;
	}

	public String getBillOfLading() {
		return billOfLading;
	}

	public void setBillOfLading(String billOfLading) {
		this.billOfLading = billOfLading;
	}

	public void addPickUp(DynamicTicket pt) {
		if (pickUpList == null) {
			pickUpList = new ArrayList<>();
		}
		pickUpList.add(pt);
	}

	public void addDropOff(DynamicTicket dot) {
		if (dropOffList == null) {
			dropOffList = new ArrayList<>();
		}
		dropOffList.add(dot);
	}

	public HashMap<Integer, DynamicFieldNameValuePair> getPickupFieldNameValueHM() {
		return pickupFieldNameValueHM;
	}

	public void setPickupFieldNameValueHM(
			HashMap<Integer, DynamicFieldNameValuePair> pickupFieldNameValueHM) {
		this.pickupFieldNameValueHM = pickupFieldNameValueHM;
	}

	public HashMap<Integer, DynamicFieldNameValuePair> getDropOffFieldNameValueHM() {
		return dropOffFieldNameValueHM;
	}

	public void setDropOffFieldNameValueHM(
			HashMap<Integer, DynamicFieldNameValuePair> dropOffFieldNameValueHM) {
		this.dropOffFieldNameValueHM = dropOffFieldNameValueHM;
	}

	public HashMap<Integer, DynamicFieldNameValuePair> getTicketRatingValueHM() {
		return ticketRatingValueHM;
	}

	public void setTicketRatingValueHM(
			HashMap<Integer, DynamicFieldNameValuePair> ticketRatingValueHM) {
		this.ticketRatingValueHM = ticketRatingValueHM;
	}

	public int getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(int invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public int getSettlementNo() {
		return settlementNo;
	}

	public void setSettlementNo(int settlementNo) {
		this.settlementNo = settlementNo;
	}

	/**
	 * Makes a shallow copy via Object.clone: the ticket lists and maps are shared with the
	 * original, so adding to one adds to both. It returns null only if cloning were refused, which
	 * implementing Cloneable prevents.
	 */
	@Override
	public DynamicLoad clone() {
		DynamicLoad clone = null;
		try {
			clone = (DynamicLoad) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return clone;
	}
}
