/*
 * Envelope around a User read from JSON: status and message strings, with the user under the data
 * key and null when that key is absent.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private User data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public User getData() { return data; }
}
