/*
 * Mutable holder for one syarat entry, with an int id, a title and isi text, and setters for all
 * three.
 */
package com.v38s.models;

public class SyaratItem {

    private int id;
    private String title;
    private String isi;

    // Constructor dengan parameter
    public SyaratItem(int id, String title, String isi) {
        this.id = id;
        this.title = title;
        this.isi = isi;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getIsi() { return isi; }

    public void setId(int id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setIsi(String isi) { this.isi = isi; }

    @Override
    public String toString() {
        // Prints all three fields, quoting title and isi; a null value appears as the text null.
        return "SyaratItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", isi='" + isi + '\'' +
                '}';
    }
}
