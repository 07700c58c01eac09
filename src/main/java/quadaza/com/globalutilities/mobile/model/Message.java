/*
 * Models one message in a thread and fills it from a JDBC row. build maps logical keys to column
 * labels, applies the caller's prefix if one is given, and reads the id, send time, thread details
 * and body. The sender is built from the same row by MessageThreadParticipant with the fixed
 * prefix MESSAGE. The recipient lists are not read from the row and stay as the caller set them.
 */
package quadaza.com.globalutilities.mobile.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class Message {
	private int id;
	/**
	 * Holds the send instant in the project's DateTime type; MessageComparator sorts on this
	 * field.
	 */
	private DateTime sentDate;
	/**
	 * A plain java.util.Date copy of the same send instant, taken from the same SENT_DATE column.
	 */
	private Date sentTime;
	private MessageThreadParticipant sender;
	private List<MessageThreadParticipant> recipients;
	private List<MessageThreadParticipant> ackRecipients;
	private int threadID;
	private String threadSubject;
	private int threadParticipantID;
	private String body;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public DateTime getSentDate() {
		return sentDate;
	}

	public void setSentDate(DateTime sentDate) {
		this.sentDate = sentDate;
	}

	public MessageThreadParticipant getSender() {
		return sender;
	}

	public void setSender(MessageThreadParticipant sender) {
		this.sender = sender;
	}

	public List<MessageThreadParticipant> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<MessageThreadParticipant> recipients) {
		this.recipients = recipients;
	}

	public List<MessageThreadParticipant> getAckRecipients() {
		return ackRecipients;
	}

	public void setAckRecipients(List<MessageThreadParticipant> ackRecipients) {
		this.ackRecipients = ackRecipients;
	}

	public int getThreadID() {
		return threadID;
	}

	public void setThreadID(int threadID) {
		this.threadID = threadID;
	}

	public String getThreadSubject() {
		return threadSubject;
	}

	public void setThreadSubject(String threadSubject) {
		this.threadSubject = threadSubject;
	}

	public int getThreadParticipantID() {
		return threadParticipantID;
	}

	public void setThreadParticipantID(int threadParticipantID) {
		this.threadParticipantID = threadParticipantID;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Date getSentTime() {
		return sentTime;
	}

	public void setSentTime(Date sentTime) {
		this.sentTime = sentTime;
	}

	private HashMap<String, String> dbColumns() {
		HashMap<String, String> dbColumnName = new HashMap<>();
		dbColumnName.put("ID", "ID");
		dbColumnName.put("SENT_DATE", "SENT_DATE");
		dbColumnName.put("THREAD_ID", "THREAD_ID");
		dbColumnName.put("THREAD_SUBJECT", "THREAD_SUBJECT");
		dbColumnName.put("THREAD_PARTICIPANT_ID", "THREAD_PARTICIPANT_ID");
		dbColumnName.put("BODY", "BODY");
		return dbColumnName;
	}

	public Message build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... dbColumnPrefix) throws SQLException {
		HashMap<String, String> dbColumnName = dbColumns();
		// Only the first prefix argument counts; a null or empty one leaves the plain labels.
		if (dbColumnPrefix.length > 0 && !CommonUtils.isStringEmpty(dbColumnPrefix[0])) {
			dbColumnName = CommonUtils.prefixDbColumns(dbColumnName, dbColumnPrefix[0]);
		}
		this.setId(rs.getInt(dbColumnName.get("ID")));
		this.setSentDate(new DateTime(rs.getTimestamp(dbColumnName.get("SENT_DATE"))));
		// SENT_DATE is read a second time here. If it is SQL NULL, getTimestamp returns null and
		// this line throws NullPointerException, so the column must hold a value.
		this.setSentTime(new Date(rs.getTimestamp(dbColumnName.get("SENT_DATE")).getTime()));
		// The sender always uses the MESSAGE prefix and minimum detail, whatever prefix this call
		// received.
		this.setSender(new MessageThreadParticipant().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "MESSAGE"));
		this.setThreadParticipantID(rs.getInt(dbColumnName.get("THREAD_PARTICIPANT_ID")));
		this.setThreadSubject(rs.getString(dbColumnName.get("THREAD_SUBJECT")));
		this.setThreadID(rs.getInt(dbColumnName.get("THREAD_ID")));
		this.setBody(rs.getString(dbColumnName.get("BODY")));
		return this;
	}
}
