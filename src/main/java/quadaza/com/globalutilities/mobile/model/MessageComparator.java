/*
 * Orders messages newest first by their send date and time.
 */
package quadaza.com.globalutilities.mobile.model;

import java.util.Comparator;

public class MessageComparator implements Comparator<Message> {
	/**
	 * Sort Messages in reverse chronological order
	 */
	@Override
	public int compare(Message lhs, Message rhs) {
		// Joins the date and time texts and compares them as strings, which follows time order
		// only if those texts sort lexically; a null sentDate throws.
		String lhsDateTime = lhs.getSentDate().getDate() + " " + lhs.getSentDate().getTime();
		String rhsDateTime = rhs.getSentDate().getDate() + " " + rhs.getSentDate().getTime();
		// Negating flips ascending string order to descending.
		return -lhsDateTime.compareTo(rhsDateTime);
	}
}
