/*
 * Gson target for one disclosure row; the annotations map the server's snake_case keys onto the
 * fields.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

/**
 * One disclosure of api_pengungkapan.php with the user's answer ("ya" or "tidak").
 */
public class Pengungkapan {
    /**
     * Primitive ids, so a key missing from the reply leaves 0 rather than null.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("pengungkapan_id")
    private int pengungkapanId;
    /**
     * Stored as the server sends it; nothing here limits it to the two answers.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("judul")
    private String judul;
    @SerializedName("isi")
    private String isi;
    @SerializedName("created_at")
    private String createdAt;

    public int getUserId() { return userId; }
    public int getPengungkapanId() { return pengungkapanId; }
    public String getStatus() { return status; }
    public String getJudul() { return judul; }
    public String getIsi() { return isi; }
    public String getCreatedAt() { return createdAt; }
}
