/*
 * Gson maps the reply's status, message and token keys into the private fields; any key the reply
 * omits stays null.
 */
package com.v38s.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of register.php: status, message and, when the account is made, its token.
 */
public class RegisterResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
}
