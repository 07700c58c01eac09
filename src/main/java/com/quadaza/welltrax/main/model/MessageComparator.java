/*
 * Orders messages by the text of sentDate's date and time joined with a space. The result is
 * negated so the larger string sorts first, and the comparison works on text, not parsed time.
 */
package com.quadaza.welltrax.main.model;

import java.util.Comparator;

public class MessageComparator implements Comparator<Message> {

    @Override
    public int compare(Message firstItem, Message secondItem) {
        String firstValue = firstItem.getSentDate().getDate() + " " + firstItem.getSentDate().getTime();
        String secondValue = secondItem.getSentDate().getDate() + " " + secondItem.getSentDate().getTime();
        return -firstValue.compareTo(secondValue);
    }
}
