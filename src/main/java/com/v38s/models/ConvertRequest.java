package com.v38s.models;

import t4.b_2;

/**
 * Every value is set once in the constructor and there are no setters. jumlah stays a String, so
 * the caller decides how the amount is formatted.
 */
public class ConvertRequest {

    @b_2("user_id")
    private int userId;

    @b_2("jumlah")
    private String jumlah;

    @b_2("tujuan_saldo")
    private String tujuanSaldo;

    /**
     * May be passed as null; nothing here checks it or the other strings.
     */
    @b_2("tabungan_berjangka_id")
    private String tabunganBerjangkaId;

    @b_2("pin_konfirmasi")
    private String pinKonfirmasi;

    public ConvertRequest(int userId, String jumlah, String tujuanSaldo,
                          String tabunganBerjangkaId, String pinKonfirmasi) {
        this.userId = userId;
        this.jumlah = jumlah;
        this.tujuanSaldo = tujuanSaldo;
        this.tabunganBerjangkaId = tabunganBerjangkaId;
        this.pinKonfirmasi = pinKonfirmasi;
    }

    public int getUserId() {
        return userId;
    }

    public String getJumlah() {
        return jumlah;
    }

    public String getTujuanSaldo() {
        return tujuanSaldo;
    }

    public String getTabunganBerjangkaId() {
        return tabunganBerjangkaId;
    }

    public String getPinKonfirmasi() {
        return pinKonfirmasi;
    }
}
