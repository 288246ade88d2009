/*
 * Looks up a data-package row's name, code and price views by id once, when the holder is made, so
 * they are ready before any bind and are reused each time the row is recycled.
 */
package app.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.R;

/**
 * A data-package row (ContentAdapter kind 8). It binds its own views, since the adapter does not.
 */
public final class ProdukDataHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView codeView;
    public TextView priceView;

    public ProdukDataHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.produk_data_nama);
        codeView = view.findViewById(R.id.produk_data_kode);
        priceView = view.findViewById(R.id.produk_data_harga);
    }
}
