/*
 * Shows the splash layout, then runs a UiTask (code 25) on the main looper after 2000 ms.
 * onDestroy removes the pending task, so leaving within those two seconds stops it from running
 * against a destroyed activity.
 */
package com.v38s;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.v38s.utils.PrefManager;

import app.ui2.UiTask;

public class SplashActivity extends Activity {

    // Grup Variabel Instance Publik
    public Handler handler;
    public UiTask delayedTask;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PrefManager prefManager = PrefManager.getInstance(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.delayedTask = new UiTask(25, this, prefManager);
        this.handler.postDelayed(this.delayedTask, 2000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.handler != null && this.delayedTask != null) {
            this.handler.removeCallbacks(this.delayedTask);
        }

    }
}
