/*
 * Plain data holder for one chat message, which Firestore can map to and from a document.
 */
package com.v38s.models;

import java.util.Date;

/**
 * One live-chat message as stored in the chat collection: who sent it, the text and when (set at
 * creation, so the conversation, ordered by timestamp, keeps the order messages were sent in).
 * messageId is the id of the stored document; it is set after reading, not stored.
 */
public class ChatMessage {
    public transient String messageId;
    public String senderId;
    public String text;
    public Date timestamp;

    /**
     * Firestore needs this no-argument constructor to build the object when reading; timestamp
     * then comes from the document.
     */
    public ChatMessage() {
    }

    public ChatMessage(String senderId, String text) {
        this.senderId = senderId;
        this.text = text;
        // The timestamp is the sending device's clock at creation, so the order of the
        // conversation depends on each sender's clock.
        this.timestamp = new Date();
    }

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getSenderId() { return senderId; }
    public String getText() { return text; }
    public Date getTimestamp() { return timestamp; }
    public void setTimestamp(Date timestamp) { this.timestamp = timestamp; }
}
