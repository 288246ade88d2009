/*
 * Gson target for one banner record, mapping the JSON keys id, filename, uploaded_at and url onto
 * fields that have no setters. A key missing from the JSON leaves its field null, or 0 for id.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("id")
    private int id;

    @SerializedName("filename")
    private String filename;

    @SerializedName("uploaded_at")
    private String uploadedAt;

    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getUploadedAt() {
        return uploadedAt;
    }

    public String getUrl() {
        return url;
    }
}
