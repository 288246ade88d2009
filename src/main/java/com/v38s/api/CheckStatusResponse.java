package com.v38s.api;

import t4.b_2;

public class CheckStatusResponse {
    @b_2("status_akun")
    private String statusAkun;

    public String getStatusAkun() {
        return statusAkun;
    }

    public void setStatusAkun(String statusAkun) {
        this.statusAkun = statusAkun;
    }
}
