/*
 * Gson reply for a convert call, carrying a String status and a message.
 */
package com.v38s.models;

public class ConvertResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
