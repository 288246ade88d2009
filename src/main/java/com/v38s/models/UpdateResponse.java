package com.v38s.models;

import serialization.JsonField;

/**
 * Update record read from JSON; each field maps to the key named in its JsonField annotation, and
 * every value, created_at included, stays a string.
 */
public class UpdateResponse {
    @JsonField("id")
    private String id;
    @JsonField("nama_aplikasi")
    private String namaAplikasi;
    @JsonField("versi")
    private String versi;
    @JsonField("deskripsi")
    private String deskripsi;
    @JsonField("status")
    private String status;
    @JsonField("file_url")
    private String fileUrl;
    @JsonField("created_at")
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
