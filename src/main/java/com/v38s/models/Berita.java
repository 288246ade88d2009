/*
 * Gson model for one news item that turns the raw id and gambar values into usable URLs. Each
 * getter replaces a null field with "" or "-", so callers always get a String back.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class Berita {

    /**
     * Read once when the class is initialised; getGambar uses this copy, while getUrl calls
     * BackendConfig.baseUrl() again on every call.
     */
    private static final String BASE_URL = com.v38s.api.BackendConfig.baseUrl();

    @SerializedName("id")
    private String id;

    @SerializedName("judul")
    private String judul;

    @SerializedName("kategori")
    private String kategori;

    @SerializedName("gambar")
    private String gambar;

    @SerializedName("url")
    private String url;

    // ================= GETTER =================

    public String getId() {
        return id != null ? id : "";
    }

    public String getJudul() {
        return judul != null ? judul : "-";
    }

    public String getKategori() {
        return kategori != null ? kategori : "";
    }

    /**
     * A non-empty url wins; otherwise a detail link is built from id, e.g. id "7" gives baseUrl()
     * + "users/menu/berita-detail.php?id=7"; with neither present, "" is returned.
     */
    public String getUrl() {
        if (url != null && !url.isEmpty()) {
            return url;
        }

        if (id != null && !id.isEmpty()) {
            return com.v38s.api.BackendConfig.baseUrl() + "users/menu/berita-detail.php?id=" + id;
        }

        return "";
    }

    /**
     * Menghapus awalan "../../" dari path gambar lalu menambahkan BASE_URL.
     * Contoh:
     * IN  : "../../assets/images/banner/banner.jpg"
     * OUT : BASE_URL + "assets/images/banner/banner.jpg"
     */
    public String getGambar() {
        if (gambar == null || gambar.isEmpty()) return "";

        // The regex is anchored and replaceFirst runs once, so only one leading "../../" is
        // removed: "../../../x.jpg" becomes "../x.jpg", and a path without the prefix is appended
        // unchanged.
        String cleanPath = gambar.replaceFirst("^\\.\\./\\.\\./", "");
        return BASE_URL + cleanPath;
    }

    // ================= SETTER =================

    public void setId(String id) {
        this.id = id;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }
}
