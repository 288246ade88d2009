/*
 * Gson target for one menu entry: app name, icon address and status, each filled from its
 * annotated JSON key.
 */
package com.v38s.models;

import com.google.gson.annotations.SerializedName;

/**
 * One app menu of get_menu_apps.php; status "Maintenance" or "Soon" marks a menu that is not open.
 */
public class MenuItemModel implements java.io.Serializable {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("status")
    private String status;

    public String getAppName() { return appName; }
    public String getIconUrl() { return iconUrl; }
    public String getStatus() { return status; }
}
