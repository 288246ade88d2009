/*
 * Reformats an amount field as the user types. After each edit it keeps only the digits, parses
 * them as a long and writes them back as "Rp " plus id-ID grouped digits, with the cursor at the
 * end. lastText holds the text this watcher last wrote.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.v38s.TopUpActivity;

import java.text.NumberFormat;
import java.util.Locale;

public final class AmountTextWatcher implements TextWatcher {
    public String lastText;
    public final TopUpActivity activity;
    public final EditText input;

    public AmountTextWatcher(TopUpActivity activity, EditText input) {
        this.activity = activity;
        this.lastText = "";
        this.input = input;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Text equal to what this watcher last wrote is its own output, so it returns without
        // rewriting the field.
        if (editable.toString().equals(lastText)) {
            return;
        }
        EditText input = this.input;
        // The watcher is detached while it rewrites the field so that setText does not call this
        // method again, and every path below re-attaches it.
        input.removeTextChangedListener(this);
        // Example: "Rp 12.3456" becomes "123456", which is written back as "Rp 123.456".
        String digits = editable.toString().replaceAll("[^\\d]", "");
        if (digits.isEmpty()) {
            lastText = "";
            input.setText("");
            input.addTextChangedListener(this);
            return;
        }
        try {
            long amount = Long.parseLong(digits);
            TopUpActivity activity = this.activity;
            int initialValue = TopUpActivity.INITIAL_VALUE;
            activity.getClass();
            String formatted = "Rp " + NumberFormat.getNumberInstance(new Locale("id", "ID")).format(amount);
            lastText = formatted;
            input.setText(formatted);
            input.setSelection(formatted.length());
        } catch (NumberFormatException e) {
            // A run of digits too long for a long fails to parse, and the field is cleared.
            lastText = "";
            input.setText("");
        }
        input.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
