/*
 * Gson reply holding a list of Pengungkapan entries together with a boolean status, a message,
 * user_status and an allYa flag. Every field also has a setter, so the object can be built or
 * adjusted in code.
 */
package com.v38s.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PengungkapanResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("pengungkapan")
    private List<Pengungkapan> pengungkapan;

    @SerializedName("user_status")
    private String userStatus;

    /**
     * The JSON key is the camelCase "allYa", unlike the snake_case user_status above; renaming it
     * on either side breaks the mapping and leaves the flag false.
     */
    @SerializedName("allYa")
    private boolean allYa;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Pengungkapan> getPengungkapan() {
        return pengungkapan;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public boolean isAllYa() {
        return allYa;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPengungkapan(List<Pengungkapan> pengungkapan) {
        this.pengungkapan = pengungkapan;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setAllYa(boolean allYa) {
        this.allYa = allYa;
    }
}
