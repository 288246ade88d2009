/*
 * Serializable promo record holding a judul, a code, a double potongan, an endDate kept as a
 * String and a promoUntuk value. Nothing here parses endDate or checks potongan, so callers
 * interpret both.
 */
package com.v38s.models;

import java.io.Serializable;

public class Promo implements Serializable{

    private String judul;
    private String code;
    private double potongan;
    private String endDate;
    private String promoUntuk;

    public Promo(
            String judul,
            String code,
            double potongan,
            String endDate,
            String promoUntuk
    ) {
        this.judul = judul;
        this.code = code;
        this.potongan = potongan;
        this.endDate = endDate;
        this.promoUntuk = promoUntuk;
    }

    public String getJudul() {
        return judul;
    }

    public String getCode() {
        return code;
    }

    public double getPotongan() {
        return potongan;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPromoUntuk() {
        return promoUntuk;
    }
}
