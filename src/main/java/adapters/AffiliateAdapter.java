/*
 * Shows a list of JSON affiliate entries in RecyclerView rows built from the platform's two-line
 * list layout. The adapter keeps the list it is given rather than a copy, so whoever fills that
 * list must call a notify method afterwards. ResponseHandler clears and refills the list on the UI
 * thread and then calls notifyDataSetChanged. Each row is rebuilt from its entry on every bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Rows of the affiliate list: name on the first line, level, referral code and who referred them on
 * the second. Items are the JSON entries that ResponseHandler 26 puts in the list.
 */
public final class AffiliateAdapter extends RecyclerView.Adapter<AffiliateAdapter.Holder> {
    public final int kind;
    /**
     * Elements are cast to JSONObject on bind, so anything else in this list throws
     * ClassCastException when its row appears.
     */
    public final ArrayList items;

    public AffiliateAdapter(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        JSONObject entry = (JSONObject) items.get(position);
        // A missing first name shows "-". A missing last name leaves a trailing space, e.g.
        // {"nama_depan":"Ani"} gives "Ani ".
        holder.nameText.setText(entry.optString("nama_depan", "-") + " " + entry.optString("nama_belakang", ""));
        // The level is the key that ResponseHandler stored on the entry. Each missing field shows
        // "-" on its own.
        holder.detailText.setText("Level " + entry.optString("level", "-") + " \u2022 " + entry.optString("kode_referal", "-")
                + " \u2022 dari " + entry.optString("referal_dari", "-"));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText, detailText;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(android.R.id.text1);
            detailText = view.findViewById(android.R.id.text2);
        }
    }
}
