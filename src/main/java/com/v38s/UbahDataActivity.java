/*
 * Builds a profile-edit screen: it inflates the layout, checks that every required view exists,
 * and only then shows it. It needs a stored token; without one it shows a toast and closes before
 * registering the image picker or contacting the server. With a token it registers the picker,
 * shows the progress bar, and queues a Volley profile request with two callbacks. It then wires
 * the save and photo buttons to click listeners. Every helper receives this activity, and the
 * public fields are the state they can reach through it.
 */
package com.v38s;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.v38s.utils.PrefManager;

import app.ui2.PayloadHandler;
import app.ui2.ProfileRequest;
import app.ui2.UbahDataCallback;
import app.ui2.UbahDataClickListener;

import databinding.UbahDataBinding;

public class UbahDataActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set once in onCreate, after every view lookup succeeds, and null until then; setLoading
     * reads it, so setLoading must not run earlier.
     */
    public UbahDataBinding viewBindings;
    public String token;
    public RequestQueue networkQueue;

    /**
     * These are public, so any object holding this activity can read or replace them, including
     * the picker handler and click listeners built with this in onCreate.
     */
    public Bitmap selectedBitmap;
    public Uri imageUri;
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    /**
     * Only visibility changes; GONE rather than INVISIBLE means the bar takes no layout space
     * while hidden.
     */
    public final void setLoading(boolean loading) {
        viewBindings.progressBar
            .setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_ubah_data, null, false);

        // Each required view is looked up in turn; id holds the one that was not found.
        UbahDataBinding binding = null;
        ConstraintLayout contentRoot = null;
        // Each step overwrites id before its lookup, so the first null leaves id naming exactly
        // that view. The two cards are only checked for presence and are not passed to the
        // binding; the binding is built only when all the other views, from the save button to the
        // progress bar, are found.
        int id = R.id.ubahDataSaveButton;
        Button saveButton = root.findViewById(id);
        if (saveButton != null) {
            id = R.id.ubahDataPhotoCard;
            if (root.findViewById(id) != null) {
                id = R.id.ubahDataFormCard;
                if (root.findViewById(id) != null) {
                    id = R.id.ubahDataFirstName;
                    TextInputEditText firstNameInput = root.findViewById(id);
                    if (firstNameInput != null) {
                        id = R.id.ubahDataLastName;
                        TextInputEditText lastNameInput = root.findViewById(id);
                        if (lastNameInput != null) {
                            id = R.id.ubahDataPhone;
                            TextInputEditText phoneInput = root.findViewById(id);
                            if (phoneInput != null) {
                                id = R.id.ubahDataEmail;
                                TextInputEditText emailInput = root.findViewById(id);
                                if (emailInput != null) {
                                    id = R.id.ubahDataAddress;
                                    TextInputEditText addressInput = root.findViewById(id);
                                    if (addressInput != null) {
                                        id = R.id.ubahDataPassword;
                                        TextInputEditText passwordInput = root.findViewById(id);
                                        if (passwordInput != null) {
                                            id = R.id.ubahDataConfirmPassword;
                                            TextInputEditText confirmPasswordInput = root.findViewById(id);
                                            if (confirmPasswordInput != null) {
                                                id = R.id.ubahDataPickPhoto;
                                                ImageView imageButton = root.findViewById(id);
                                                if (imageButton != null) {
                                                    id = R.id.ubahDataPhotoPreview;
                                                    ImageView imagePreview = root.findViewById(id);
                                                    if (imagePreview != null) {
                                                        id = R.id.progressBar;
                                                        ProgressBar progressBar = root.findViewById(id);
                                                        if (progressBar != null) {
                                                            // The root is cast only here, so a layout whose root
                                                            // is not a ConstraintLayout throws
                                                            // ClassCastException instead of the missing-view
                                                            // exception.
                                                            contentRoot = (ConstraintLayout) root;
                                                            binding = new UbahDataBinding(contentRoot, saveButton,
                                                                    firstNameInput, lastNameInput, phoneInput, emailInput, addressInput,
                                                                    passwordInput, confirmPasswordInput, imageButton, imagePreview, progressBar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means the nested chain stopped early; getResourceName turns the numeric
        // id into its full resource name for the message.
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        viewBindings = binding;
        setContentView(contentRoot);
        networkQueue = Volley.newRequestQueue(this);
        // Blank tokens count as missing: trim() makes a whitespace-only value fail just like null
        // or empty.
        token = PrefManager.getInstance(this).getToken();
        if (token == null || token.trim().isEmpty()) {
            Toast.makeText(this, "Token tidak ditemukan. Silakan login ulang.", Toast.LENGTH_LONG).show();
            // The return matters because finish() only schedules closing; without it the launcher,
            // the request and the listeners would still be set up.
            finish();
            return;
        }
        // Registration happens in onCreate because the Activity Result API requires it before the
        // activity reaches STARTED.
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new PayloadHandler(this, 6));

        setLoading(true);
        ProfileRequest request =
                new ProfileRequest(
                        this,
                        new UbahDataCallback(this, 2),
                        new UbahDataCallback(this, 3));
        // The timeout is 15000 ms with one retry and multiplier 1. Volley grows the timeout by
        // timeout × multiplier, so the retry waits 30000 ms and a request can take about 45 s
        // before failing.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        networkQueue.add(request);
        // The listeners are attached right after the request is queued, so the buttons respond
        // even while the profile request is still loading.
        viewBindings.saveButton.setOnClickListener(new UbahDataClickListener(this, 0));
        viewBindings.imageButton.setOnClickListener(new UbahDataClickListener(this, 1));

    }

}
