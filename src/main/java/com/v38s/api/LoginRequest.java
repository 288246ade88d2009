/*
 * Carries the email and password sent as the login body, and routes a signed-in user to the screen
 * that matches their account status.
 */
package com.v38s.api;

import android.content.Context;
import android.content.Intent;

import com.v38s.BelumActiveActivity;
import com.v38s.DashboardActivity;
import com.v38s.DibatalkanActivity;
import com.v38s.MainActivity;
import com.v38s.PendingActivity;
import com.v38s.models.User;

public class LoginRequest {
    private String email;
    private String password;
    
    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A null user starts nothing, and a null status opens MainActivity. Otherwise the status is
     * lowercased, so "Pending" opens PendingActivity. "aktif" and any unmatched value both open
     * DashboardActivity.
     */
    public static void handleLoginResponse(Context context, User user) {
        if (user == null) return;

        String status = user.getStatusAkun();
        if (status == null) {
            context.startActivity(new Intent(context, MainActivity.class));
            return;
        }

        switch (status.toLowerCase()) {
            case "belum aktif":
                context.startActivity(new Intent(context, BelumActiveActivity.class));
                break;
            case "pending":
                context.startActivity(new Intent(context, PendingActivity.class));
                break;
            case "dibatalkan":
                context.startActivity(new Intent(context, DibatalkanActivity.class));
                break;
            case "aktif":
            default:
                context.startActivity(new Intent(context, DashboardActivity.class));
                break;
        }
    }

}
