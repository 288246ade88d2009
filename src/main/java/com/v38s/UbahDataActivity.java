package com.v38s;

import V0.i_2;
import V0.j_2;

import a.a_2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.d_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.N_2;

import com.google.android.material.textfield.TextInputEditText;
import com.v38s.utils.PrefManager;

import app.ui2.PayloadHandler;
import app.ui2.ProfileRequest;
import app.ui2.UbahDataCallback;
import app.ui2.UbahDataClickListener;

import g2.b_2;

public class UbahDataActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public j_2 viewBindings;
    public String token;
    public j_2 networkQueue;

    public Bitmap selectedBitmap;
    public Uri imageUri;
    public d_2 imagePickerLauncher;

    public final void setLoading(boolean loading) {
        ((ProgressBar) viewBindings.k)
            .setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558483, null, false);

        // Each required view is looked up in turn; id holds the one that was not found.
        j_2 binding = null;
        ConstraintLayout contentRoot = null;
        int id = 2131361973;
        Button saveButton = (Button) b_2.t(root, id);
        if (saveButton != null) {
            id = 2131362003;
            if ((CardView) b_2.t(root, id) != null) {
                id = 2131362007;
                if ((CardView) b_2.t(root, id) != null) {
                    id = 2131362136;
                    TextInputEditText firstInput = (TextInputEditText) b_2.t(root, id);
                    if (firstInput != null) {
                        id = 2131362138;
                        TextInputEditText secondInput = (TextInputEditText) b_2.t(root, id);
                        if (secondInput != null) {
                            id = 2131362140;
                            TextInputEditText thirdInput = (TextInputEditText) b_2.t(root, id);
                            if (thirdInput != null) {
                                id = 2131362142;
                                TextInputEditText fourthInput = (TextInputEditText) b_2.t(root, id);
                                if (fourthInput != null) {
                                    id = 2131362143;
                                    TextInputEditText fifthInput = (TextInputEditText) b_2.t(root, id);
                                    if (fifthInput != null) {
                                        id = 2131362147;
                                        TextInputEditText sixthInput = (TextInputEditText) b_2.t(root, id);
                                        if (sixthInput != null) {
                                            id = 2131362149;
                                            TextInputEditText seventhInput = (TextInputEditText) b_2.t(root, id);
                                            if (seventhInput != null) {
                                                id = 2131362270;
                                                ImageView imageButton = (ImageView) b_2.t(root, id);
                                                if (imageButton != null) {
                                                    id = 2131362271;
                                                    ImageView imagePreview = (ImageView) b_2.t(root, id);
                                                    if (imagePreview != null) {
                                                        id = 2131362464;
                                                        ProgressBar progressBar = (ProgressBar) b_2.t(root, id);
                                                        if (progressBar != null) {
                                                            contentRoot = (ConstraintLayout) root;
                                                            binding = new j_2();
                                                            binding.a = saveButton;
                                                            binding.b = firstInput;
                                                            binding.c = secondInput;
                                                            binding.d = thirdInput;
                                                            binding.e = fourthInput;
                                                            binding.f = fifthInput;
                                                            binding.g = sixthInput;
                                                            binding.h = seventhInput;
                                                            binding.i = imageButton;
                                                            binding.j = imagePreview;
                                                            binding.k = progressBar;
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
        networkQueue = a_2.A(this);
        token = PrefManager.getInstance(this).getToken();
        if (token == null || token.trim().isEmpty()) {
            Toast.makeText(this, "Token tidak ditemukan. Silakan login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        imagePickerLauncher = (d_2) q(
                new N_2(3), new PayloadHandler(this, 6));

        setLoading(true);
        i_2 request =
                new ProfileRequest(
                        this,
                        new UbahDataCallback(this, 2),
                        new UbahDataCallback(this, 3));
        request.m = new G4.a_2(15000);
        networkQueue.a(request);
        ((Button) viewBindings.a).setOnClickListener(new UbahDataClickListener(this, 0));
        ((ImageView) viewBindings.i).setOnClickListener(new UbahDataClickListener(this, 1));
    }

}
