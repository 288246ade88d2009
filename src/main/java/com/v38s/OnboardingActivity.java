/*
 * Walks the user through three fixed onboarding slides, one at a time. Each slide shows an image,
 * title, description, a "Step n of 3" label and a progress percentage. The first slide shown comes
 * from the "onboarding_step" preference, read directly from PrefManager's prefs. showCurrentItem
 * draws whatever currentIndex holds, so it must be called again after the index changes.
 */
package com.v38s;

import app.dispatch.ClickActionListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.models.OnboardingItem;
import com.v38s.utils.PrefManager;

import java.util.ArrayList;

public class OnboardingActivity extends AppCompatActivity {

    public ImageView imageView;
    public TextView titleText, descriptionText, stepText;
    public ProgressBar progressBar;
    public Button nextButton;

    public PrefManager prefManager;
    public int currentIndex = 0;

    public ArrayList<OnboardingItem> items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        prefManager = PrefManager.getInstance(this);

        imageView = findViewById(R.id.imageView);
        titleText = findViewById(R.id.tvTitle);
        descriptionText = findViewById(R.id.descriptionText);
        stepText = findViewById(R.id.stepText);
        progressBar = findViewById(R.id.progressBar);
        nextButton = findViewById(R.id.nextButton);

        // Isi data onboarding
        items = new ArrayList<>();
        items.add(new OnboardingItem(
                R.drawable.image_onboarding_1,
                "Selamat Datang di VashPay Merchant",
                "Aplikasi VashPay Merchant membantu Anda mengelola usaha dengan cepat dan praktis."
        ));
        items.add(new OnboardingItem(
                R.drawable.image_onboarding_2,
                "VASHPAY BY ZEVIL",
                "Vashpay berkerjasama dengan PT. ZEVIL CAHYA PURNAMA"
        ));
        items.add(new OnboardingItem(
                R.drawable.image_onboarding_3,
                "ANDA DAPAT ORDER HERBAL DISINI",
                "Order produk herbal ZEVIL di vashpay dan dapatkan promo menarik dan potongan harga."
        ));

        // Baca step terakhir dari SharedPreferences
        int savedStep = prefManager.prefs.getInt("onboarding_step", 0);
        if (savedStep >= 1 && savedStep <= items.size()) {
            currentIndex = savedStep - 1;
        } else if (savedStep >= 0 && savedStep < items.size()) {
            currentIndex = savedStep;
        } else {
            currentIndex = 0; // kalau tidak valid mulai dari awal
        }

        showCurrentItem();

        nextButton.setOnClickListener(new ClickActionListener(this, 5));
    }

    public final void showCurrentItem() {
        // currentIndex must stay between 0 and size minus 1, or get throws
        // IndexOutOfBoundsException.
        OnboardingItem item = items.get(currentIndex);
        imageView.setImageResource(item.getImageRes());
        titleText.setText(item.getTitle());
        descriptionText.setText(item.getDescription());

        int totalSteps = items.size();
        int currentStep = currentIndex + 1;

        stepText.setText("Step " + currentStep + " of " + totalSteps);

        // The float division avoids integer truncation. Step 1 of 3 gives round(33.33) = 33, step
        // 2 gives 67 and step 3 gives 100.
        int percent = Math.round((currentStep / (float) totalSteps) * 100);
        progressBar.setProgress(percent);

        // Only the last slide labels the button as finishing.
        if (currentIndex == items.size() - 1) {
            nextButton.setText("Selesai");
        } else {
            nextButton.setText("Selanjutnya");
        }
    }
}
