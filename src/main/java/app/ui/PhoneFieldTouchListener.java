/*
 * Detects a lifted touch on the end-side icon of a phone field and starts either the contact
 * picker or the contacts permission request. The hit test measures the icon's bounds width inward
 * from the view's end padding, so taps anywhere else fall through to normal text editing.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.v38s.PulsaActivity;

/**
 * Touch on the contact icon at the end of PulsaActivity's phone field: with the contacts
 * permission it opens the contact picker, otherwise it asks for the permission. Both use request
 * code 100, which the activity's onActivityResult and onRequestPermissionsResult handle.
 */
public final class PhoneFieldTouchListener implements View.OnTouchListener {
    public final PulsaActivity activity;
    public final int mode;

    public PhoneFieldTouchListener(PulsaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP is handled. Returning false for down and move leaves the EditText its
        // normal focus and cursor handling.
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        // Index 2 of the relative compound drawables is the end one; a field without an end icon
        // never opens the picker.
        Drawable icon = ((EditText) view).getCompoundDrawablesRelative()[2];
        // The hit zone is counted from the left edge. With a width of 600, an end padding of 20
        // and an icon 48 wide, x must be at least 532.
        if (icon == null || event.getX() < view.getWidth() - view.getPaddingEnd() - icon.getBounds().width()) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 100);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 100);
        }
        // Consuming the touch keeps the field from also treating the icon tap as a text tap.
        return true;
    }
}
