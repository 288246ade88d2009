/*
 * Gson reply wrapper for the news list; without @SerializedName its JSON keys are the field names
 * status, message and data.
 */
package com.v38s.models;

import java.util.List;

public class BeritaResponse {
    private boolean status;
    private String message;
    private List<Berita> data;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public List<Berita> getData() { return data; }
}
