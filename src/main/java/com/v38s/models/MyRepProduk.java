/*
 * Serializable product record whose id, kode, nama, deskripsi and admin amount are set once by the
 * constructor. Every field is a primitive or a String, so instances can pass through Java
 * serialisation as they are.
 */
package com.v38s.models;

import java.io.Serializable;

public class MyRepProduk implements Serializable {
    private int id;
    
    private String kode;
    private String nama;
    private String deskripsi;
    private double admin;

    public MyRepProduk(int id, String kode, String nama, String deskripsi, double admin) {
        this.id = id;
        this.kode = kode;
        this.nama = nama;
        this.deskripsi = deskripsi;
        this.admin = admin;
    }

    public int getId() {
        return id;
    }

    public String getKode() {
        return kode;
    }

    public String getNama() {
        return nama;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public double getAdmin() {
        return admin;
    }
}
