/*
 * Holds the account status that Gson reads from the status_akun JSON key, with a plain getter and
 * setter.
 */
package com.v38s.api;

import com.google.gson.annotations.SerializedName;

public class CheckStatusResponse {
    @SerializedName("status_akun")
    private String statusAkun;

    public String getStatusAkun() {
        return statusAkun;
    }

    public void setStatusAkun(String statusAkun) {
        this.statusAkun = statusAkun;
    }
}
