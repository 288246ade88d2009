package com.v38s.api;

import t4.b_2;

public class RegisterRequest {
    
    @b_2("nama_depan")
    private String namaDepan;
    
    @b_2("nama_belakang")
    private String namaBelakang;
    
    @b_2("no_wa")
    private String noWa;
    
    @b_2("email")
    private String email;
    
    @b_2("nik")
    private String nik;
    
    @b_2("password")
    private String password;
    
    @b_2("confirm_password")
    private String confirmPassword;
    
    @b_2("pin")
    private String pin;
    
    @b_2("alamat")
    private String alamat;
    
    @b_2("referal_dari")
    private String referalDari;
    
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
