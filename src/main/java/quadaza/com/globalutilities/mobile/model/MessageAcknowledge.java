/*
 * Links one message to the thread participant who acknowledged it, and records when. The fields
 * are plain and unchecked, and the ids stay 0 until set.
 */
package quadaza.com.globalutilities.mobile.model;

import quadaza.com.globalutilities.utils.DateTime;

public class MessageAcknowledge {
	private int messageId;
	private DateTime ackDate;
	private int threadParticipantId;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public DateTime getAckDate() {
		return ackDate;
	}

	public void setAckDate(DateTime ackDate) {
		this.ackDate = ackDate;
	}

	public int getThreadParticipantId() {
		return threadParticipantId;
	}

	public void setThreadParticipantId(int threadParticipantId) {
		this.threadParticipantId = threadParticipantId;
	}
}
