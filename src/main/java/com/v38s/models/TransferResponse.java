/*
 * Gson reply for a transfer, with public fields read directly. Its nested Data class carries the
 * transaction details and is null when the reply has no data key, so check data before reading
 * idTransaksi or the amounts.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

public class TransferResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("id_transaksi")
        public String idTransaksi;

        @SerializedName("jumlah")
        public double jumlah;

        @SerializedName("pengirim")
        public String pengirim;

        @SerializedName("penerima")
        public String penerima;

        @SerializedName("saldo_pengirim")
        public double saldoPengirim;

        @SerializedName("tanggal")
        public String tanggal;
    }
}
