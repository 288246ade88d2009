package com.v38s.models;

import com.google.gson.annotations.SerializedName;

/**
 * Update record read from JSON; each field maps to the key named in its SerializedName annotation, and
 * every value, created_at included, stays a string.
 */
public class UpdateResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("nama_aplikasi")
    private String namaAplikasi;
    @SerializedName("versi")
    private String versi;
    @SerializedName("deskripsi")
    private String deskripsi;
    @SerializedName("status")
    private String status;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("created_at")
    private String createdAt;

    // Getter
    public String getId() { return id; }
    public String getNamaAplikasi() { return namaAplikasi; }
    public String getVersi() { return versi; }
    public String getDeskripsi() { return deskripsi; }
    public String getStatus() { return status; }
    public String getFileUrl() { return fileUrl; }
    public String getCreatedAt() { return createdAt; }
}
