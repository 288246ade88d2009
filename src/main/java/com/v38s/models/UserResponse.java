package com.v38s.models;

import serialization.JsonField;

/**
 * Envelope with status and message text; data holds the User when present.
 */
public class UserResponse {
    @JsonField("status")
    private String status;
    @JsonField("message")
    private String message;
    @JsonField("data")
    private User data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public User getData() { return data; }
}
