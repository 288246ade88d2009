package com.v38s.models;

import t4.b_2;

/**
 * Public fields with no defaults. data is null if never set, and its numbers default to 0.0.
 */
public class TransferResponse {

    @b_2("status")
    public String status;

    @b_2("message")
    public String message;

    @b_2("data")
    public Data data;

    public static class Data {

        @b_2("id_transaksi")
        public String idTransaksi;

        @b_2("jumlah")
        public double jumlah;

        @b_2("pengirim")
        public String pengirim;

        @b_2("penerima")
        public String penerima;

        @b_2("saldo_pengirim")
        public double saldoPengirim;

        @b_2("tanggal")
        public String tanggal;
    }
}
