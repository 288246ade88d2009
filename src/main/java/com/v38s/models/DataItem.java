/*
 * Serializable transaction record whose nine values are set only through the constructor. It has
 * no setters, so a changed value means building a new instance.
 */
package com.v38s.models;

import java.io.Serializable;

public class DataItem implements Serializable {

    private String jenisTransaksi;
    private String kodeTransaksi;
    private double jumlah;
    private String status;
    private String typeClass;
    private String tanggal;
    private double diskon;
    private double ppn;
    private String sn;

    /**
     * Parameters are positional: jumlah, diskon and ppn are all doubles and six parameters are
     * Strings, so passing them in the wrong order compiles and stores values in the wrong fields.
     * Keep calls in the declared order.
     */
    public DataItem(
            String jenisTransaksi,
            String kodeTransaksi,
            double jumlah,
            String status,
            String typeClass,
            String tanggal,
            double diskon,
            double ppn,
            String sn
    ) {
        this.jenisTransaksi = jenisTransaksi;
        this.kodeTransaksi = kodeTransaksi;
        this.jumlah = jumlah;
        this.status = status;
        this.typeClass = typeClass;
        this.tanggal = tanggal;
        this.diskon = diskon;
        this.ppn = ppn;
        this.sn = sn;
    }

    // ================= GETTER =================

    public String getJenisTransaksi() {
        return jenisTransaksi;
    }

    public String getKodeTransaksi() {
        return kodeTransaksi;
    }

    public double getJumlah() {
        return jumlah;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeClass() {
        return typeClass;
    }

    public String getTanggal() {
        return tanggal;
    }

    public double getDiskon() {
        return diskon;
    }

    public double getPpn() {
        return ppn;
    }

    public String getSn() {
        return sn;
    }
}
