/*
 * Gson target for the login reply: each private field is filled from the JSON key named in its
 * annotation and is read only through the getters.
 */
package com.v38s.api;

import com.google.gson.annotations.SerializedName;
import com.v38s.models.User;

/**
 * Answer of login.php: status ("success" on a good login), message, the session token and the user.
 */
public class LoginResponse {
    /**
     * A key missing from the reply leaves the field null, so callers comparing status get null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private User user;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
    public User getUser() { return user; }
}
