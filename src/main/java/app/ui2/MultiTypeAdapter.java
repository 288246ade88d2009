/*
 * One RecyclerView adapter that shows a single kind of row, fixed by the viewType given at
 * construction. Mode 0 shows onboarding slides from OnboardingItem, 1 shows "key : value" text
 * lines built from a JSONObject, 2 shows LevelItem entries, and any other value shows FAQItem
 * entries. Creation, binding and counting all switch on that field rather than on a per-position
 * type, so every row uses the same holder and every element of items must be of the matching
 * class. With the int constructor, items starts null and must be assigned before RecyclerView asks
 * for the count.
 */
package app.ui2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.v38s.R;
import com.v38s.models.FAQItem;
import com.v38s.models.OnboardingItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.faq.FaqClickListener;
import app.faq.FaqViewHolder;
import app.levels.ItemViewHolder;
import app.levels.LevelItem;

public final class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * This field alone picks the holder. The viewType argument RecyclerView passes to
     * onCreateViewHolder is always 0 here, because getItemViewType is not overridden, and it is
     * ignored.
     */
    public final int viewType;

    /**
     * Raw list whose allowed contents are set by the casts in onBindViewHolder; an element of the
     * wrong class fails with ClassCastException when its row is bound.
     */
    public ArrayList items;

    public MultiTypeAdapter(final int viewType) {
        this.viewType = viewType;
    }

    // One row per key of the JSON object.
    public MultiTypeAdapter(@NonNull final JSONObject jsonObject) {
        viewType = 1;
        items = new ArrayList();
        final Iterator<String> iterator = jsonObject.keys();
        Object value;
        while (iterator.hasNext()) {
            final String key = iterator.next();
            // opt returns the stored value, so nested objects or arrays later print through their
            // toString and a JSON null prints as "null".
            value = jsonObject.opt(key);
            // Each entry keeps key and value together, so binding needs no lookup. For example,
            // {"saldo":5000} becomes the row "saldo : 5000".
            items.add(new AbstractMap.SimpleEntry(key, value));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (this.viewType) {
            case 0:
                final View view = LayoutInflater.from(
                    parent.getContext()
                ).inflate(
                    R.layout.onboarding_slide,
                    parent, false
                );
                // The holder's views are looked up once here and cached in its fields, so binding
                // does no findViewById.
                final TextPairHolder ph = new TextPairHolder(view);
                ph.titleText = view.findViewById(
                    R.id.title
                );
                ph.subtitleText = view.findViewById(
                    R.id.tv
                );
                return ph;
            case 1:
                final TextView tv = new TextView(parent.getContext());
                // setPadding takes pixels, so the 12 is not scaled by screen density, while
                // setTextSize(14f) is in sp.
                tv.setPadding(12, 12, 12, 12);
                tv.setTextSize(14f);
                tv.setTextColor(Color.DKGRAY);
                return new TextHolder(tv);
            case 2:
                final View v = LayoutInflater.from(
                    parent.getContext()
                ).inflate(
                    R.layout.daftar_topup_item,
                    parent, false
                );
                final ItemViewHolder ivh =
                    new ItemViewHolder(v);
                ivh.nameText = v.findViewById(
                    R.id.tv1
                );
                ivh.descriptionText = v.findViewById(
                    R.id.tv2
                );
                ivh.levelText = v.findViewById(
                    R.id.tv3
                );
                ivh.noteText = v.findViewById(
                    R.id.tvn
                );
                return ivh;
            // Any viewType other than 0, 1 or 2 lands here, so the FAQ layout is the fallback.
            default:
                final View fView = LayoutInflater.from(
                    parent.getContext()
                ).inflate(
                    R.layout.faq_item,
                    parent, false
                );
                final FaqViewHolder fVH =
                    new FaqViewHolder(fView);
                fVH.questionText = fView.findViewById(
                    R.id.question
                );
                fVH.answerText = fView.findViewById(
                    R.id.answer
                );
                return fVH;
        }
    }

    @Override
    public final void onBindViewHolder(
        @NonNull final RecyclerView.ViewHolder holder,
        final int position) {
        switch (viewType) {
            case 0:
                final TextPairHolder ph = (TextPairHolder) holder;
                final OnboardingItem pair = (OnboardingItem) items.get(position);
                ph.titleText.setText(pair.getTitle());
                ph.subtitleText.setText(pair.getDescription());
                break;
            case 1:
                TextView tv = (TextView) holder.itemView;
                final Map.Entry entry =
                    (Map.Entry) items.get(position);
                tv.setText(
                    (String) entry.getKey() + " : " + entry.getValue()
                );
                break;
            case 2:
                final ItemViewHolder ivh = (ItemViewHolder) holder;
                final LevelItem lvl = (LevelItem) items.get(position);
                // The name joins firstName and lastName with one space, and level is shown as, for
                // example, "Level 3".
                ivh.nameText.setText(lvl.firstName + " " + lvl.lastName);
                ivh.descriptionText.setText(lvl.description);
                ivh.levelText.setText("Level " + lvl.level);
                ivh.noteText.setText(lvl.note);
                break;
            default:
                final FaqViewHolder fVH = (FaqViewHolder) holder;
                final FAQItem item = (FAQItem) items.get(position);
                fVH.questionText.setText(item.getQuestion());
                final TextView answer = fVH.answerText;
                answer.setText(item.getAnswer());
                // Visibility is set on every bind, because a recycled holder keeps the state of
                // the row it showed before.
                answer.setVisibility(
                    item.isExpanded() ? View.VISIBLE : View.GONE
                );
                // Each bind attaches a new listener carrying this row's item and position,
                // replacing the one from the holder's previous row.
                fVH.itemView.setOnClickListener(
                    new FaqClickListener(
                        this,
                        item,
                        position
                    )
                );
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns items.size(), so the count does not depend on the mode.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }
}
