/*
 * Serializable game product record. Like ProdukData, it keeps harga and hargaFormatted as
 * independent values. Its String parameters must be passed in the declared order, since any two
 * can be swapped without a compile error.
 */
package com.v38s.models;

import java.io.Serializable;

public class ProdukGame implements Serializable {
    
    private String nama;
    private String kode;
    private String namaGame;
    private double harga;
    private String hargaFormatted;

    public ProdukGame(String nama, String kode, String namaGame, double harga, String hargaFormatted) {
        this.nama = nama;
        this.kode = kode;
        this.namaGame = namaGame;
        this.harga = harga;
        this.hargaFormatted = hargaFormatted;
    }

    public String getNama() {
        return nama;
    }

    public String getKode() {
        return kode;
    }

    public String getNamaGame() {
        return namaGame;
    }

    public double getHarga() {
        return harga;
    }

    public String getHargaFormatted() {
        return hargaFormatted;
    }
}
