/*
 * Holds account data with mostly read-only access. Only the account status, the token and the
 * deposit list have setters, so any other field changes only by parsing new JSON.
 */
package com.v38s.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Account record read from JSON by the SerializedName keys and written back as JSON by
 * PrefManager.saveUser.
 */
public class User {
    /**
     * Missing numeric keys leave defaults instead of null: id stays 0 and saldo stays 0.0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("nama_depan")
    private String nama_depan;
    @SerializedName("nama_belakang")
    private String nama_belakang;
    @SerializedName("email")
    private String email;
    @SerializedName("no_wa")
    private String no_wa;
    @SerializedName("pin")
    private String pin;
    @SerializedName("saldo")
    private double saldo;
    @SerializedName("foto_fropile")
    private String foto_fropile;
    @SerializedName("token")
    private String token;

    @SerializedName("status_akun")
    private String statusAkun;

    /**
     * Null when the key is absent. hasActiveDeposito treats null and an empty list alike as no
     * active deposit.
     */
    @SerializedName("active_deposito")
    private List<DepositoDetail> activeDeposito;

    // Getters
    public int getId() { return id; }
    public String getNamaDepan() { return nama_depan; }
    public String getNamaBelakang() { return nama_belakang; }
    public String getEmail() { return email; }
    public String getNoWa() { return no_wa; }
    public String getPin() { return pin; }
    public double getSaldo() { return saldo; }
    public String getFotoFropile() { return foto_fropile; }
    public String getToken() { return token; }
    public String getStatusAkun() { return statusAkun; }

    // Logika buat ngecek punya deposito apa enggak
    public boolean hasActiveDeposito() {
        return activeDeposito != null && !activeDeposito.isEmpty();
    }

    public List<DepositoDetail> getActiveDeposito() { return activeDeposito; }

    /**
     * Stores the given list itself, so later changes to that list show through getActiveDeposito.
     */
    public void setActiveDeposito(List<DepositoDetail> activeDeposito) {
        this.activeDeposito = activeDeposito;
    }

    // Setter untuk Status
    public void setStatusAkun(String statusAkun) { this.statusAkun = statusAkun; }

    /**
     * Changes the token only in this object; it reaches storage only when the User is saved again,
     * for example through PrefManager.saveUser.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
