/*
 * Binds the registration form's fields, the back and register buttons, and a progress dialog, and
 * pre-fills the referral code if one was saved in preferences. Both button taps go to
 * RegisterClickListener with codes 0 and 1, which works on the public fields here. flagIfEmpty is
 * a static helper for required-field checks.
 */
package com.v38s;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.utils.PrefManager;

import app.ui2.RegisterClickListener;

public class RegisterActivity extends AppCompatActivity {

    public EditText etName, etPhone, etEmail, etPin, etConfirmPin;
    public EditText etKtp, etNik, etAddress, etBirthDate, etReferralCode;
    public Button btnRegister;
    public PrefManager prefManager;
    public static final int DEFAULT_TAB = 0;
    /**
     * Configured in onCreate as non-cancelable, so back or outside taps cannot dismiss it;
     * onCreate does not display it.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        prefManager = PrefManager.getInstance(this);

        //inisialisasi input
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etEmail = findViewById(R.id.etEmail);
        etPin = findViewById(R.id.etPin);
        etConfirmPin = findViewById(R.id.etConfirmPin);
        etKtp = findViewById(R.id.etKtp);
        etAddress = findViewById(R.id.etAddress);
        etBirthDate = findViewById(R.id.etBirthDate);
        etNik = findViewById(R.id.etNik);
        etReferralCode = findViewById(R.id.etReferralCode);
        btnRegister = findViewById(R.id.btnRegister);

        //tombol back
        ImageButton btnBack = findViewById(R.id.btnBackRegister);
        btnBack.setOnClickListener(new RegisterClickListener(this, 0));

        //klik register
        btnRegister.setOnClickListener(new RegisterClickListener(this, 1));

        //progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Mendaftarkan akun...");
        progressDialog.setCancelable(false);

        //isi kode referral otomatis (kalau ada)
        String refCode = prefManager.prefs.getString
("key_referral_code", null);
        // Reads the saved referral code straight from the preferences object. A null or empty
        // value leaves the field blank so the user can type one.
        if (!TextUtils.isEmpty(refCode)) {
            etReferralCode.setText(refCode);
        }

    }

    //validasi input wajib terisi
    public static boolean flagIfEmpty(EditText field, String errorMsg) {
        // Returns true when the field is empty after trimming. For example, "  " trims to "" and
        // fails: the field is marked with errorMsg and gets focus. A filled field returns false
        // and is left untouched.
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(errorMsg);
            field.requestFocus();
            return true;
        }
        return false;
    }

}
