package com.quadaza.welltrax.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import quadaza.com.globalutilities.utils.DateTime;

/**
 * A conversation: its subject, who started it and its messages. Id 0 marks a thread composed on
 * the tablet that the server has not numbered yet. Gson maps each field from the JSON key in its
 * annotation.
 */
public class MessageThread implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdDateTime")
    private DateTime createdDateTime;
    @SerializedName("lastUpdatedDateTime")
    private DateTime lastUpdatedDateTime;
    @SerializedName("messages")
    private List<Message> messages;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDateTime(DateTime createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public DateTime getLastUpdatedDateTime() {
        return lastUpdatedDateTime;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
