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
import androidx.cardview.widget.CardView;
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

    public UbahDataBinding viewBindings;
    public String token;
    public RequestQueue networkQueue;

    public Bitmap selectedBitmap;
    public Uri imageUri;
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    public final void setLoading(boolean loading) {
        ((ProgressBar) viewBindings.progressBar)
            .setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558483, null, false);

        // Each required view is looked up in turn; id holds the one that was not found.
        UbahDataBinding binding = null;
        ConstraintLayout contentRoot = null;
        int id = 2131361973;
        Button saveButton = (Button) root.findViewById(id);
        if (saveButton != null) {
            id = 2131362003;
            if ((CardView) root.findViewById(id) != null) {
                id = 2131362007;
                if ((CardView) root.findViewById(id) != null) {
                    id = 2131362136;
                    TextInputEditText firstInput = (TextInputEditText) root.findViewById(id);
                    if (firstInput != null) {
                        id = 2131362138;
                        TextInputEditText secondInput = (TextInputEditText) root.findViewById(id);
                        if (secondInput != null) {
                            id = 2131362140;
                            TextInputEditText thirdInput = (TextInputEditText) root.findViewById(id);
                            if (thirdInput != null) {
                                id = 2131362142;
                                TextInputEditText fourthInput = (TextInputEditText) root.findViewById(id);
                                if (fourthInput != null) {
                                    id = 2131362143;
                                    TextInputEditText fifthInput = (TextInputEditText) root.findViewById(id);
                                    if (fifthInput != null) {
                                        id = 2131362147;
                                        TextInputEditText sixthInput = (TextInputEditText) root.findViewById(id);
                                        if (sixthInput != null) {
                                            id = 2131362149;
                                            TextInputEditText seventhInput = (TextInputEditText) root.findViewById(id);
                                            if (seventhInput != null) {
                                                id = 2131362270;
                                                ImageView imageButton = (ImageView) root.findViewById(id);
                                                if (imageButton != null) {
                                                    id = 2131362271;
                                                    ImageView imagePreview = (ImageView) root.findViewById(id);
                                                    if (imagePreview != null) {
                                                        id = 2131362464;
                                                        ProgressBar progressBar = (ProgressBar) root.findViewById(id);
                                                        if (progressBar != null) {
                                                            contentRoot = (ConstraintLayout) root;
                                                            binding = new UbahDataBinding(contentRoot, saveButton,
                                                                    firstInput, secondInput, thirdInput, fourthInput, fifthInput,
                                                                    sixthInput, seventhInput, imageButton, imagePreview, progressBar);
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
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        viewBindings = binding;
        setContentView(contentRoot);
        networkQueue = Volley.newRequestQueue(this);
        token = PrefManager.getInstance(this).getToken();
        if (token == null || token.trim().isEmpty()) {
            Toast.makeText(this, "Token tidak ditemukan. Silakan login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new PayloadHandler(this, 6));

        setLoading(true);
        ProfileRequest request =
                new ProfileRequest(
                        this,
                        new UbahDataCallback(this, 2),
                        new UbahDataCallback(this, 3));
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        networkQueue.add(request);
        ((Button) viewBindings.saveButton).setOnClickListener(new UbahDataClickListener(this, 0));
        ((ImageView) viewBindings.imageButton).setOnClickListener(new UbahDataClickListener(this, 1));

    }

}
