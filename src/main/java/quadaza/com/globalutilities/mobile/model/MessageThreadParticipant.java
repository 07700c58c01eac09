/*
 * Describes a participant in a message thread: its own id, a source id and type, a display name, a
 * terminal and an acknowledgement date. build reads these from a JDBC row whose labels all begin
 * with THREAD_PARTICIPANT_, with an optional extra prefix. Message.build passes MESSAGE as that
 * prefix for the sender.
 */
package quadaza.com.globalutilities.mobile.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class MessageThreadParticipant implements Serializable {
	private int id;
	private int sourceID;
	private String sourceType;
	private String name;
	private int terminalID;
	private DateTime ackDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSourceID() {
		return sourceID;
	}

	public void setSourceID(int sourceID) {
		this.sourceID = sourceID;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTerminalID() {
		return terminalID;
	}

	public void setTerminalID(int terminalID) {
		this.terminalID = terminalID;
	}

	public DateTime getAckDate() {
		return ackDate;
	}

	public void setAckDate(DateTime ackDate) {
		this.ackDate = ackDate;
	}

	private HashMap<String, String> dbColumns() {
		HashMap<String, String> dbColumnName = new HashMap<>();
		// Keys are the logical names that build looks up. Values already carry
		// THREAD_PARTICIPANT_, and any prefix a caller gives is applied to these labels.
		dbColumnName.put("ID", "THREAD_PARTICIPANT_ID");
		dbColumnName.put("SOURCE_ID", "THREAD_PARTICIPANT_SOURCE_ID");
		dbColumnName.put("TERMINAL_ID", "THREAD_PARTICIPANT_TERMINAL_ID");
		dbColumnName.put("SOURCE_TYPE", "THREAD_PARTICIPANT_SOURCE_TYPE");
		dbColumnName.put("NAME", "THREAD_PARTICIPANT_NAME");
		dbColumnName.put("ACK_DATE", "THREAD_PARTICIPANT_ACK_DATE");
		return dbColumnName;
	}

	/**
	 * Only the first prefix argument counts, and a null or empty one leaves the labels unchanged.
	 * build does not read ACK_DATE, so ackDate keeps whatever was set before.
	 */
	public MessageThreadParticipant build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... dbColumnPrefix) throws SQLException {
		HashMap<String, String> dbColumnName = dbColumns();
		if (dbColumnPrefix.length > 0 && !CommonUtils.isStringEmpty(dbColumnPrefix[0])) {
			dbColumnName = CommonUtils.prefixDbColumns(dbColumnName, dbColumnPrefix[0]);
		}
		// Per JDBC, NULL ids read as 0 and NULL strings as null.
		this.setId(rs.getInt(dbColumnName.get("ID")));
		this.setTerminalID(rs.getInt(dbColumnName.get("TERMINAL_ID")));
		this.setName(rs.getString(dbColumnName.get("NAME")));
		this.setSourceID(rs.getInt(dbColumnName.get("SOURCE_ID")));
		this.setSourceType(rs.getString(dbColumnName.get("SOURCE_TYPE")));
		return this;
	}
}
