/*
 * Serializable product record with a numeric harga and a separate hargaFormatted string. Nothing
 * in the class derives one from the other, so whoever builds it must pass matching values. None of
 * the six values can change after construction.
 */
package com.v38s.models;

import java.io.Serializable;

public class ProdukData implements Serializable {

    private String nama;
    private String kode;
    private String brand;
    private String kategori;
    private double harga;
    private String hargaFormatted;

    /**
     * The four leading String parameters are positional, so swapping kode and brand, for example,
     * compiles without error.
     */
    public ProdukData(
            String nama,
            String kode,
            String brand,
            String kategori,
            double harga,
            String hargaFormatted
    ) {
        this.nama = nama;
        this.kode = kode;
        this.brand = brand;
        this.kategori = kategori;
        this.harga = harga;
        this.hargaFormatted = hargaFormatted;
    }

    public String getNama() {
        return nama;
    }

    public String getKode() {
        return kode;
    }

    public String getBrand() {
        return brand;
    }

    public String getKategori() {
        return kategori;
    }

    public double getHarga() {
        return harga;
    }

    public String getHargaFormatted() {
        return hargaFormatted;
    }
}
