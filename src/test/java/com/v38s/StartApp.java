/*
 * Starts the BackendServer, launches SplashActivity under Robolectric and advances the main
 * looper's clock by 3 s so that the splash's delayed routing runs. If an activity was requested,
 * its class is loaded from the intent, built with that intent and idled. The view tree is then
 * walked depth-first, printing every visible non-empty text. The output goes to standard out only,
 * and the test asserts nothing.
 */
package com.v38s;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (the host's part): the stand-in backend on 127.0.0.1 with the backend
 * setting pointed at it, SplashActivity launched under Robolectric, its clock driven until the
 * next screen shows, and that screen printed with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // TestBackend.start also sets the backend system property, so it has to run before the
        // splash is built and reads it.
        System.out.println("Backend: " + TestBackend.start().baseUrl());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of looper time covers the splash delay, which StartTest pins between 1.9 s
        // and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            System.out.println("Screen reached: SplashActivity (no next screen)");
            return;
        }
        // asSubclass throws ClassCastException when the started component is not an Activity,
        // instead of building some other class.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Runs work that onCreate and onResume posted, so that texts set just after setup are
        // printed too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen reached: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * The visibility check comes before the recursion, so an invisible or gone view is skipped
     * together with all of its children. Buttons and EditTexts are TextView subclasses, so their
     * texts print as well, each indented by two spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
