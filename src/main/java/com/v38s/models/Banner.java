package com.v38s.models;

import t4.b_2;

/**
 * Has no constructor or setters. A field that is never filled keeps its default of 0 or null.
 */
public class Banner {

    @b_2("id")
    private int id;

    @b_2("filename")
    private String filename;

    @b_2("uploaded_at")
    private String uploadedAt;

    @b_2("url")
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
