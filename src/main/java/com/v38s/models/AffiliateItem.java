/*
 * Holds one affiliate entry with an id, name parts, referral codes, token, creation time and
 * level. The constructor replaces null strings with placeholders, "-" for text and "" for the
 * token, so getters on an object built that way return non-null values. The setters store whatever
 * they are given.
 */
package com.v38s.models;

public class AffiliateItem {
    private int id;
    private String namaDepan;
    private String namaBelakang;
    private String kodeReferal;
    private String referalDari;
    private String token;
    private String createdAt;
    private int level;

    /**
     * Arguments are positional and six of them are Strings, so swapping kodeReferal and
     * referalDari, for example, compiles and stores them in the wrong fields.
     */
    public AffiliateItem(int id, String namaDepan, String namaBelakang,
                         String kodeReferal, String referalDari, String token,
                         String createdAt, int level) {
        this.id = id;
        this.namaDepan = namaDepan != null ? namaDepan : "-";
        this.namaBelakang = namaBelakang != null ? namaBelakang : "-";
        this.kodeReferal = kodeReferal != null ? kodeReferal : "-";
        this.referalDari = referalDari != null ? referalDari : "-";
        this.token = token != null ? token : "";
        this.createdAt = createdAt != null ? createdAt : "-";
        this.level = level;
    }

    // Getters
    public int getId() { return id; }
    public String getNamaDepan() { return namaDepan; }
    public String getNamaBelakang() { return namaBelakang; }
    /**
     * Joins the two name parts with one space; with namaDepan "A" and a null namaBelakang passed
     * to the constructor, the result is "A -".
     */
    public String getNamaLengkap() { return namaDepan + " " + namaBelakang; }
    public String getKodeReferal() { return kodeReferal; }
    public String getReferalDari() { return referalDari; }
    public String getToken() { return token; }
    public String getCreatedAt() { return createdAt; }
    public int getLevel() { return level; }

    // Setters
    public void setId(int id) { this.id = id; }
    public void setNamaDepan(String namaDepan) { this.namaDepan = namaDepan; }
    public void setNamaBelakang(String namaBelakang) { this.namaBelakang = namaBelakang; }
    public void setKodeReferal(String kodeReferal) { this.kodeReferal = kodeReferal; }
    public void setReferalDari(String referalDari) { this.referalDari = referalDari; }
    public void setToken(String token) { this.token = token; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public void setLevel(int level) { this.level = level; }

    @Override
    public String toString() {
        // Only id, the full name, kodeReferal and level are printed; token, referalDari and
        // createdAt are left out of the text.
        return "AffiliateItem{" +
                "id=" + id +
                ", namaLengkap='" + getNamaLengkap() + '\'' +
                ", kodeReferal='" + kodeReferal + '\'' +
                ", level=" + level +
                '}';
    }
}
