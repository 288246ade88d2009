/*
 * Shows savings account details. onCreate binds the toolbar and views, then reads the stored
 * token. With a token, it starts TabunganFetchTask and gives swipe-to-refresh a
 * PinResponseListener (code 21) carrying the same token. Without one, it only shows a toast and
 * stays open with unfilled views. The up arrow is handled by calling onBackPressed.
 */
package com.v38s;

import app.pin.PinResponseListener;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.utils.PrefManager;

import app.ui2.TabunganFetchTask;

public class TabunganActivity extends AppCompatActivity {

    // Grup Variabel Instance Publik
    public TextView balanceLabel;
    public TextView accountNumberValue;
    public TextView nameValue;
    public TextView typeValue;
    public TextView statusValue;
    public ProgressBar progressIndicator;
    public SwipeRefreshLayout refreshLayout;
    public TextView dateValue;
    public TextView amountValue;
    public TextView noteValue;
    public TextView referenceValue;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_tabungan);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle("Kemitraan");
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        // All view fields are assigned before the fetch task is created with this activity.
        this.balanceLabel = this.findViewById(R.id.tvNomorTabungan);
        this.accountNumberValue = this.findViewById(R.id.tvAccountNumberGet);
        this.nameValue = this.findViewById(R.id.tvNameGet);
        this.typeValue = this.findViewById(R.id.tvTypeGet);
        this.statusValue = this.findViewById(R.id.tvStatusGet);
        this.dateValue = this.findViewById(R.id.tvDateGet);
        this.amountValue = this.findViewById(R.id.tvAmountGet);
        this.noteValue = this.findViewById(R.id.tvNoteGet);
        this.referenceValue = this.findViewById(R.id.tvReferenceGet);

        this.progressIndicator = this.findViewById(R.id.progressBar);
        this.refreshLayout = this.findViewById(R.id.refreshLayout);

        String token = PrefManager.getInstance(this).getToken();
        // A null or an empty token both count as missing.
        if (token != null && !token.isEmpty()) {
            (new TabunganFetchTask(this)).execute(new String[]{token});
            // The refresh listener is attached only in the token branch, so without a token
            // pull-to-refresh has no listener.
            this.refreshLayout.setOnRefreshListener(new PinResponseListener(21, this, token));
        } else {
            Toast.makeText(this, "Token user tidak tersedia. Silakan login terlebih dahulu.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow enabled by setDisplayHomeAsUpEnabled above.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
