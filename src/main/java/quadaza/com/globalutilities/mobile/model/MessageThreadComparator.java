/*
 * Orders message threads newest first by their last-update date and time, compared as joined text.
 */
package quadaza.com.globalutilities.mobile.model;

import com.quadaza.welltrax.main.model.MessageThread;

import java.util.Comparator;

public class MessageThreadComparator implements Comparator<MessageThread> {
	/**
	 * Sort MessageThreads in reverse chronological order
	 */
	@Override
	public int compare(MessageThread lhs, MessageThread rhs) {
		// String comparison follows time order only when the date and time texts sort lexically.
		// The negation below then puts later threads first.
		String lhsDateTime = lhs.getLastUpdatedDateTime().getDate() + " " + lhs.getLastUpdatedDateTime().getTime();
		String rhsDateTime = rhs.getLastUpdatedDateTime().getDate() + " " + rhs.getLastUpdatedDateTime().getTime();
		return -lhsDateTime.compareTo(rhsDateTime);
	}
}
