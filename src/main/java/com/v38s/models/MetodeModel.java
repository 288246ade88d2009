/*
 * Holder for one metode entry whose four values are fixed by the constructor and only read
 * afterwards through getters, with isStatic() exposing the flag.
 */
package com.v38s.models;

public class MetodeModel {
    private String kode;
    private String nama;
    private int iconRes;
    private boolean isStatic;

    public MetodeModel(String kode, String nama, int iconRes, boolean isStatic) {
        this.kode = kode;
        this.nama = nama;
        this.iconRes = iconRes;
        this.isStatic = isStatic;
    }

    public String getKode() { return kode; }
    public String getNama() { return nama; }
    public int getIconRes() { return iconRes; }
    public boolean isStatic() { return isStatic; }
}
