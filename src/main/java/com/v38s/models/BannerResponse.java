/*
 * Gson target for a banner list reply; status is a String here, and getBanners returns null when
 * the banners key is absent.
 */
package com.v38s.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BannerResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("banners")
    private List<Banner> banners;

    public String getStatus() {
        return status;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
