/*
 * Transaction history item that Gson fills from snake_case JSON keys and that Android can pass
 * between components as a Parcelable. String fields start as "" and numbers as 0, and each String
 * setter turns null into "". Parcel order is a contract: the Parcel constructor must read the 19
 * fields in exactly the order writeToParcel writes them.
 */
package com.v38s.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RiwayatItem implements Parcelable {

    /**
     * The "" and 0 initialisers apply when the no-arg constructor runs, so a JSON reply missing a
     * key keeps the default. Gson writes fields directly rather than through the setters, so a
     * String key sent as explicit null still stores null.
     */
    @SerializedName("produk")
    private String produk = "";

    @SerializedName("harga")
    private double harga = 0;

    @SerializedName("id")
    private String id = "";

    @SerializedName("tanggal")
    private String tanggal = "";

    @SerializedName("deskripsi")
    private String deskripsi = "";

    @SerializedName("jumlah")
    private double jumlah = 0;

    @SerializedName("sn")
    private String sn = "";

    @SerializedName("status")
    private String status = "";

    @SerializedName("kode_transaksi")
    private String kodeTransaksi = "";

    @SerializedName("user_id")
    private String userId = "";

    @SerializedName("jenis_transaksi")
    private String jenisTransaksi = "";

    @SerializedName("type_class")
    private String typeClass = "";

    @SerializedName("checkout_url")
    private String checkoutUrl = "";

    @SerializedName("nama_user")
    private String namaUser = "";

    @SerializedName("bank")
    private String bank = "";

    @SerializedName("nama_rek")
    private String namaRek = "";

    @SerializedName("no_rek")
    private String noRek = "";

    @SerializedName("diskon")
    private double diskon = 0;

    @SerializedName("ppn")
    private double ppn = 0;

    /* ===================== CONSTRUCTOR ===================== */

    public RiwayatItem() {
    }

    /**
     * Rebuilds an item by reading values in the same sequence writeToParcel emits them. Parcel
     * keeps no field names, so reading harga before produk, or adding a field on one side only,
     * shifts every later value. readString returns null for a null that was written, so fields
     * restored here can be null.
     */
    public RiwayatItem(Parcel in) {
        produk = in.readString();
        harga = in.readDouble();
        id = in.readString();
        tanggal = in.readString();
        deskripsi = in.readString();
        jumlah = in.readDouble();
        sn = in.readString();
        status = in.readString();
        kodeTransaksi = in.readString();
        userId = in.readString();
        jenisTransaksi = in.readString();
        typeClass = in.readString();
        checkoutUrl = in.readString();
        namaUser = in.readString();
        bank = in.readString();
        namaRek = in.readString();
        noRek = in.readString();

        // diskon and ppn sit after noRek at the end of the stream; a new field must be added at
        // the same position on both the write side and the read side.
        diskon = in.readDouble();
        ppn = in.readDouble();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel items. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<RiwayatItem> CREATOR = new Creator<RiwayatItem>() {
        @Override
        public RiwayatItem createFromParcel(Parcel in) {
            return new RiwayatItem(in);
        }

        @Override
        public RiwayatItem[] newArray(int size) {
            return new RiwayatItem[size];
        }
    };

    /* ===================== GETTER ===================== */

    public String getProduk() {
        return produk;
    }

    public double getHarga() {
        return harga;
    }

    public String getId() {
        return id;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public double getJumlah() {
        return jumlah;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getKodeTransaksi() {
        return kodeTransaksi;
    }

    public String getUserId() {
        return userId;
    }

    public String getJenisTransaksi() {
        return jenisTransaksi;
    }

    public String getTypeClass() {
        return typeClass;
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getNamaUser() {
        return namaUser;
    }

    public String getBank() {
        return bank;
    }

    public String getNamaRek() {
        return namaRek;
    }

    public String getNoRek() {
        return noRek;
    }

    public double getDiskon() {
        return diskon;
    }

    public double getPpn() {
        return ppn;
    }

    /* ===================== SETTER ===================== */

    public void setProduk(String produk) {
        // Each String setter maps null to "" so items built in code keep the non-null defaults;
        // the double setters store any value, including negatives and NaN.
        this.produk = produk != null ? produk : "";
    }

    public void setHarga(double harga) {
        this.harga = harga;
    }

    public void setId(String id) {
        this.id = id != null ? id : "";
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal != null ? tanggal : "";
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi != null ? deskripsi : "";
    }

    public void setJumlah(double jumlah) {
        this.jumlah = jumlah;
    }

    public void setSn(String sn) {
        this.sn = sn != null ? sn : "";
    }

    public void setStatus(String status) {
        this.status = status != null ? status : "";
    }

    public void setKodeTransaksi(String kodeTransaksi) {
        this.kodeTransaksi = kodeTransaksi != null ? kodeTransaksi : "";
    }

    public void setUserId(String userId) {
        this.userId = userId != null ? userId : "";
    }

    public void setJenisTransaksi(String jenisTransaksi) {
        this.jenisTransaksi = jenisTransaksi != null ? jenisTransaksi : "";
    }

    public void setTypeClass(String typeClass) {
        this.typeClass = typeClass != null ? typeClass : "";
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl != null ? checkoutUrl : "";
    }

    public void setNamaUser(String namaUser) {
        this.namaUser = namaUser != null ? namaUser : "";
    }

    public void setBank(String bank) {
        this.bank = bank != null ? bank : "";
    }

    public void setNamaRek(String namaRek) {
        this.namaRek = namaRek != null ? namaRek : "";
    }

    public void setNoRek(String noRek) {
        this.noRek = noRek != null ? noRek : "";
    }

    public void setDiskon(double diskon) {
        this.diskon = diskon;
    }

    public void setPpn(double ppn) {
        this.ppn = ppn;
    }

    @Override
    public int describeContents() {
        // 0 declares that no special contents, such as file descriptors, are present in this
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is String, double, three Strings, double, eleven Strings, then two doubles; any
        // edit to this sequence needs the identical edit in RiwayatItem(Parcel).
        dest.writeString(produk);
        dest.writeDouble(harga);
        dest.writeString(id);
        dest.writeString(tanggal);
        dest.writeString(deskripsi);
        dest.writeDouble(jumlah);
        dest.writeString(sn);
        dest.writeString(status);
        dest.writeString(kodeTransaksi);
        dest.writeString(userId);
        dest.writeString(jenisTransaksi);
        dest.writeString(typeClass);
        dest.writeString(checkoutUrl);
        dest.writeString(namaUser);
        dest.writeString(bank);
        dest.writeString(namaRek);
        dest.writeString(noRek);

        dest.writeDouble(diskon);
        dest.writeDouble(ppn);
    }
}
