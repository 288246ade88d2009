/*
 * Refilters a screen's list on every text change: it clears the filtered list, copies the matching
 * entries from the full list in their original order and redraws the adapter.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.v38s.BankListActivity;
import com.v38s.PusatBantuanActivity;
import com.v38s.models.FAQItem;

/**
 * Live search of a screen's list as the user types; kind picks the screen. 1: bank names of
 * BankListActivity, 2: questions and answers of PusatBantuanActivity. Matching ignores case.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object activity;
    public final int kind;

    public SearchTextWatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is trimmed and lower-cased, so an empty or all-space query matches every entry
        // and restores the full list.
        String query = s.toString().trim().toLowerCase();
        // Every kind other than 1 takes the help-center branch.
        if (kind == 1) {
            BankListActivity screen = (BankListActivity) activity;
            // The filtered list is cleared and refilled in place, so the adapter must have been
            // built on this same list object.
            screen.filteredBanks.clear();
            for (String name : screen.bankNames) {
                if (name.toLowerCase().contains(query)) screen.filteredBanks.add(name);
            }
            screen.bankAdapter.notifyDataSetChanged();
        } else {
            PusatBantuanActivity screen = (PusatBantuanActivity) activity;
            screen.filteredFaqItems.clear();
            for (FAQItem item : screen.faqItems) {
                // An entry matches if either its question or its answer contains the query; both
                // must be non-null.
                if (item.getQuestion().toLowerCase().contains(query) || item.getAnswer().toLowerCase().contains(query)) {
                    screen.filteredFaqItems.add(item);
                }
            }
            screen.faqAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
