package com.v38s;

import app.pin.PinCheckRequestFactory;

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
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setTitle("Kemitraan");
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        this.balanceLabel = (TextView)this.findViewById(R.id.tvNomorTabungan);
        this.accountNumberValue = (TextView)this.findViewById(R.id.tvAccountNumberGet);
        this.nameValue = (TextView)this.findViewById(R.id.tvNameGet);
        this.typeValue = (TextView)this.findViewById(R.id.tvTypeGet);
        this.statusValue = (TextView)this.findViewById(R.id.tvStatusGet);
        this.dateValue = (TextView)this.findViewById(R.id.tvDateGet);
        this.amountValue = (TextView)this.findViewById(R.id.tvAmountGet);
        this.noteValue = (TextView)this.findViewById(R.id.tvNoteGet);
        this.referenceValue = (TextView)this.findViewById(R.id.tvReferenceGet);

        this.progressIndicator = (ProgressBar)this.findViewById(R.id.progressBar);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refreshLayout);

        String username = PrefManager.getInstance(this).getToken();
        if (username != null && !username.isEmpty()) {
            (new TabunganFetchTask(this)).execute(new String[]{username});
            this.refreshLayout.setOnRefreshListener(new PinCheckRequestFactory(21, this, username));
        } else {
            Toast.makeText(this, "Token user tidak tersedia. Silakan login terlebih dahulu.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
