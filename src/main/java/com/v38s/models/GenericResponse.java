package com.v38s.models;

import t4.b_2;

/**
 * status is a boolean here, unlike ConvertResponse's text status.
 */
public class GenericResponse {

    @b_2("status")
    private boolean status;

    @b_2("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
