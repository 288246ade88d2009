/*
 * Registration body serialized by Gson, with each field sent under the snake_case key in its
 * @SerializedName. The constructor replaces a null nama_belakang, alamat or referalDari with an
 * empty string. The setters store whatever they are given.
 */
package com.v38s.api;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    
    @SerializedName("nama_depan")
    private String namaDepan;
    
    @SerializedName("nama_belakang")
    private String namaBelakang;
    
    @SerializedName("no_wa")
    private String noWa;
    
    @SerializedName("email")
    private String email;
    
    @SerializedName("nik")
    private String nik;
    
    @SerializedName("password")
    private String password;
    
    @SerializedName("confirm_password")
    private String confirmPassword;
    
    @SerializedName("pin")
    private String pin;
    
    @SerializedName("alamat")
    private String alamat;
    
    @SerializedName("referal_dari")
    private String referalDari;
    
    /**
     * Gson leaves null fields out of its JSON by default. The three defaults therefore make
     * nama_belakang, alamat and referal_dari appear in a freshly built request, as "" when not
     * supplied. The other seven fields are omitted when null.
     */
    public RegisterRequest(String namaDepan, String namaBelakang, String noWa, String email, 
                          String nik, String password, String confirmPassword, String pin, 
                          String alamat, String referalDari) {
        this.namaDepan = namaDepan;
        this.namaBelakang = namaBelakang != null ? namaBelakang : "";
        this.noWa = noWa;
        this.email = email;
        this.nik = nik;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.pin = pin;
        this.alamat = alamat != null ? alamat : "";
        this.referalDari = referalDari != null ? referalDari : "";
    }
    
    public String getAlamat() {
        return alamat;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getNamaBelakang() {
        return namaBelakang;
    }

    public String getNamaDepan() {
        return namaDepan;
    }

    public String getNik() {
        return nik;
    }

    public String getNoWa() {
        return noWa;
    }

    public String getPassword() {
        return password;
    }

    public String getPin() {
        return pin;
    }

    public String getReferalDari() {
        return referalDari;
    }

    /**
     * Unlike the constructor, this setter does not turn null into an empty string, so
     * setAlamat(null) drops alamat from the JSON again. The same holds for setNamaBelakang and
     * setReferalDari.
     */
    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNamaBelakang(String namaBelakang) {
        this.namaBelakang = namaBelakang;
    }

    public void setNamaDepan(String namaDepan) {
        this.namaDepan = namaDepan;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setNoWa(String noWa) {
        this.noWa = noWa;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setReferalDari(String referalDari) {
        this.referalDari = referalDari;
    }
}
