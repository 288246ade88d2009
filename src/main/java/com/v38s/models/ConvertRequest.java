/*
 * Request body built once through the constructor and serialised by Gson under snake_case keys
 * such as user_id and pin_konfirmasi; there are no setters.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class ConvertRequest {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("jumlah")
    private String jumlah;

    @SerializedName("tujuan_saldo")
    private String tujuanSaldo;

    @SerializedName("tabungan_berjangka_id")
    private String tabunganBerjangkaId;

    @SerializedName("pin_konfirmasi")
    private String pinKonfirmasi;

    /**
     * jumlah and tabunganBerjangkaId are stored as Strings exactly as given. With Gson's default
     * settings, a null argument such as a null tabunganBerjangkaId leaves that key out of the JSON
     * rather than sending null.
     */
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
