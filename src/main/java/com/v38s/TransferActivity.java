/*
 * A transfer form. With a token, it binds the views and wires TransferNextClickListener to back
 * (code 0), confirm (1) and clear (2). Five preset buttons get AmountClickListener with their
 * amounts. The summary, detail and options sections start hidden. With no token, it shows a toast
 * and finishes with no view bound.
 */
package com.v38s;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;
import com.v38s.utils.PrefManager;

import app.ui2.TransferNextClickListener;
import app.ui2.AmountClickListener;

public class TransferActivity extends AppCompatActivity {

    // Grup Variabel Instance Publik
    public MaterialCardView summaryCard;
    public Button clearButton;
    public EditText amountInput;
    public Button confirmButton;
    public TextView recipientLabel;
    public String authToken;
    public TextView amountLabel;
    public EditText recipientInput;
    public TextView totalLabel;
    public ProgressBar progressBar;

    public ImageButton backButton;
    public MaterialCardView detailCard;
    public TextView feeLabel;
    public LinearLayout optionsLayout;

    public static final int INITIAL_VALUE = 0, DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_transfer_dashboard);

        this.authToken = PrefManager.getInstance(this).getToken();
        // Only null is rejected, so unlike the other screens an empty token still opens the form.
        if (this.authToken == null) {
            Toast.makeText(this, "Token tidak ditemukan, silahkan login kembali", Toast.LENGTH_LONG).show();
            this.finish();
        } else {

            this.recipientInput = this.findViewById(R.id.edittext_recipient);
            this.amountInput = this.findViewById(R.id.edit_text_nominal);
            this.confirmButton = this.findViewById(R.id.btn_pindah_buku);
            this.clearButton = this.findViewById(R.id.bt_reset);
            this.backButton = this.findViewById(R.id.backButton);
            this.recipientLabel = this.findViewById(R.id.tvValueRecipientName);
            this.amountLabel = this.findViewById(R.id.tv_note_nominal);
            this.feeLabel = this.findViewById(R.id.tvValueFee);
            this.totalLabel = this.findViewById(R.id.tvValueTotal);
            this.summaryCard = this.findViewById(R.id.materialCardView3);
            this.detailCard = this.findViewById(R.id.materialCardView2);
            this.optionsLayout = this.findViewById(R.id.linearLayout2);
            this.progressBar = this.findViewById(R.id.progressBar);

            this.backButton.setOnClickListener(new TransferNextClickListener(this, 0));

            // The two arrays are parallel: index i pairs a button id with its amount. For example,
            // i = 2 gives btnAmount200000 with 200000. Both arrays hold five entries, which
            // matches the loop bound.
            int[] amountButtonIds = {R.id.btnAmount50000, R.id.btnAmount100000, R.id.btnAmount200000, R.id.btnAmount300000, R.id.btnAmount500000};

            int[] amounts = {50000, 100000, 200000, 300000, 500000};

            for (int i = 0; i < 5; i++) {
                final int amount = amounts[i];
                Button amountButton = this.findViewById(amountButtonIds[i]);
                amountButton.setOnClickListener(new AmountClickListener(this, amount));
            }

            this.confirmButton.setOnClickListener(new TransferNextClickListener(this, 1));
            this.clearButton.setOnClickListener(new TransferNextClickListener(this, 2));
            // Runs last because it dereferences four bound views. Calling it before binding, or in
            // the no-token branch, would throw NullPointerException.
            this.hideSections();
        }
    }

    /**
     * GONE removes the views from layout entirely, not just from sight. The summary card, detail
     * card, options row and clear button all start this way.
     */
    public final void hideSections() {
        this.summaryCard.setVisibility(View.GONE);
        this.detailCard.setVisibility(View.GONE);
        this.optionsLayout.setVisibility(View.GONE);
        this.clearButton.setVisibility(View.GONE);
    }

}
