package com.v38s.models;

import java.util.List;

import t4.b_2;

public class BannerResponse {

    @b_2("status")
    private String status;

    @b_2("banners")
    private List<Banner> banners;

    public String getStatus() {
        return status;
    }

    /**
     * Returns null if never set. There is no empty-list fallback like MenuResponse.getApps.
     */
    public List<Banner> getBanners() {
        return banners;
    }
}
