/*
 * Gson reply with a boolean status and a message; a missing status key reads as false.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class GenericResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
