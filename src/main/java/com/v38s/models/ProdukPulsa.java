/*
 * Product record for pulsa carrying numeric and formatted prices that the caller must keep
 * consistent. Unlike ProdukData and ProdukGame, it does not implement Serializable, so it cannot
 * go through Java serialisation as it is.
 */
package com.v38s.models;

public class ProdukPulsa {
    private String nama;
    private String kode;
    private String brand;
    private double harga;
    private String hargaFormatted;

    public ProdukPulsa(String nama, String kode, String brand, double harga, String hargaFormatted) {
        this.nama = nama;
        this.kode = kode;
        this.brand = brand;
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

    public double getHarga() {
        return harga;
    }

    public String getHargaFormatted() {
        return hargaFormatted;
    }
}
