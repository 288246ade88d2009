/*
 * Value for one e-money product, filled through the constructor because the class has no setters.
 */
package com.v38s.models;

/** One e-money top-up product of get_emoney.php: name, code, price and the price as shown. */
public class ProdukEmoney {
    private String nama;
    private String kode;
    /**
     * harga is the numeric price; hargaFormatted holds the text form that the caller builds.
     */
    private double harga;
    private String hargaFormatted;

    public ProdukEmoney(String nama, String kode, double harga, String hargaFormatted) {
        this.nama = nama;
        this.kode = kode;
        this.harga = harga;
        this.hargaFormatted = hargaFormatted;
    }

    public String getNama() {
        return nama;
    }

    public String getKode() {
        return kode;
    }

    public double getHarga() {
        return harga;
    }
}
