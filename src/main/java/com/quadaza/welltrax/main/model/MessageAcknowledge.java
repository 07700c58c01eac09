/*
 * Acknowledgement record that pairs a message id and a thread participant id with the time of
 * acknowledgement, keyed for Gson by its SerializedName values. The key threadParticipantId
 * differs in letter case from Message's threadParticipantID, and Gson matches keys exactly.
 */
package com.quadaza.welltrax.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import quadaza.com.globalutilities.utils.DateTime;

public class MessageAcknowledge implements Serializable {
    @SerializedName("messageId")
    private int messageId;
    @SerializedName("ackDate")
    private DateTime ackDate;

    @SerializedName("threadParticipantId")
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
