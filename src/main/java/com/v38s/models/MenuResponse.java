/*
 * Gson reply for the app menu whose getters shield callers from nulls: a missing message reads as
 * "" and missing apps as an empty list.
 */
package com.v38s.models;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MenuResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("apps")
    private List<MenuItemModel> apps;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public List<MenuItemModel> getApps() {
        // Collections.emptyList() is immutable, so when apps was null, adding to the returned list
        // throws UnsupportedOperationException.
        return apps != null ? apps : Collections.emptyList();
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setApps(List<MenuItemModel> apps) {
        this.apps = apps;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so absent values show as "null" here rather than as the getter
        // defaults.
        return "MenuResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", apps=" + apps +
                '}';
    }
}
