/*
 * Message record that Gson maps to and from JSON through the SerializedName keys. It also supports
 * Java serialization and a field-for-field clone. The sender, the recipient lists and the thread
 * fields place the message in its thread, and sentDate is the value MessageComparator sorts by.
 */
package com.quadaza.welltrax.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import quadaza.com.globalutilities.mobile.model.MessageThreadParticipant;
import quadaza.com.globalutilities.utils.DateTime;

public class Message implements Serializable,Cloneable {
    @SerializedName("id")
    private int id;
    /**
     * MessageComparator reads getDate() and getTime() from this value, so a null here makes
     * sorting throw NullPointerException.
     */
    @SerializedName("sentDate")
    private DateTime sentDate;
    @SerializedName("sender")
    private MessageThreadParticipant sender;
    /**
     * Lists are held by reference: the setter stores the caller's list and the getter returns that
     * same object.
     */
    @SerializedName("recipients")
    private List<MessageThreadParticipant> recipients;
    @SerializedName("ackRecipients")
    private List<MessageThreadParticipant> ackRecipients;
    @SerializedName("threadID")
    private int threadID;
    @SerializedName("threadSubject")
    private String threadSubject;
    @SerializedName("threadParticipantID")
    private int threadParticipantID;
    @SerializedName("body")
    private String body ;
    /**
     * Kept apart from sentDate, and MessageComparator does not read this field.
     */
    @SerializedName("sentTime")
    private Date sentTime;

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

    /**
     * Object.clone copies fields shallowly, so the clone shares the sender, both lists and the
     * date objects with the original, and a list changed through either one shows in both. The
     * class implements Cloneable, so super.clone does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
