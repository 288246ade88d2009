/*
 * Gson reply holding a String status, a message and the DepositoDetail list, which is null when
 * the data key is absent.
 */
package com.v38s.models;

import java.util.List;

public class DepositoListResponse {
    private String status;
    private String message;
    private List<DepositoDetail> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DepositoDetail> getData() {
        return data;
    }
}
