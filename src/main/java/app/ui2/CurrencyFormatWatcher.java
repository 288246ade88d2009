/*
 * Keeps a rupiah amount field formatted as "Rp " followed by dot-grouped digits, for
 * PerbankanActivity in mode 0 or PerbankanTrf in any other mode. On each change it strips the
 * prefix, separators and spaces, parses the rest as a long, writes back the grouped form and moves
 * the cursor to the end. lastText holds the last string it wrote, so text that already matches it
 * is not reformatted. The before- and on-change callbacks go to private methods with empty bodies.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.PerbankanActivity;
import com.v38s.PerbankanTrf;

import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormatWatcher implements TextWatcher {

    /**
     * 0 binds the watcher to PerbankanActivity, and afterTextChanged treats every other value as
     * PerbankanTrf. The activity passed in must therefore match the mode, or the cast fails at the
     * first edit.
     */
    public final int mode;

    public final AppCompatActivity activity;

    /**
     * Starts empty, so any non-empty first change is reformatted.
     */
    public String lastText;

    public CurrencyFormatWatcher(final AppCompatActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
        lastText = "";
    }

    @Override
    public final void beforeTextChanged(
        final CharSequence s, final int start, final int count, final int after) {
        switch (mode) {
            case 0:
                onEditStart(start, count, after, s);
                break;
            case 1:
                onEditStep(start, count, after, s);
                break;
        }
    }

    @Override
    public final void onTextChanged(
        final CharSequence s, final int start, final int before, final int count) {
        switch (mode) {
            case 0:
                onEditChange(start, before, count, s);
                break;
            case 1:
                onEditEnd(start, before, count, s);
                break;
        }
    }

    // Reformats the input as rupiah; the watcher is detached while the text is replaced.
    @Override
    public final void afterTextChanged(final Editable s) {
        switch (mode) {
            case 0: {
                final PerbankanActivity nb = (PerbankanActivity) activity;
                final String currentText = s.toString();
                // Text equal to the last formatted output needs no work, so the field is left
                // alone when it already shows exactly that string.
                if (!currentText.equals(lastText)) {
                    nb.amountInput.removeTextChangedListener(this);
                    // The pattern removes the letters R and p, commas, dots and whitespace. For
                    // example, "Rp 1.2345" becomes "12345" and is rewritten as "Rp 12.345". An
                    // emptied field parses as "0" and shows "Rp 0".
                    final String cleanString = currentText.replaceAll("[Rp,.\\s]", "");
                    try {
                        long val = Long.parseLong(cleanString.isEmpty() ? "0" : cleanString);
                        final String formatted = "Rp " +
                            NumberFormat.getInstance(new Locale("id", "ID")).format(val);
                        lastText = formatted;
                        nb.amountInput.setText(formatted);
                        // The cursor is moved to the end because the rewritten text rarely has the
                        // typed length, and further digits then append at the end.
                        nb.amountInput.setSelection(formatted.length());
                    } catch (final NumberFormatException ignored) {
                    } finally {
                        // Re-adding the watcher in finally keeps it attached even when parsing
                        // fails; otherwise the field would stop formatting after the first bad
                        // input.
                        nb.amountInput.addTextChangedListener(this);
                    }
                }
                break;
            }
            default: {
                final PerbankanTrf trf = (PerbankanTrf) activity;
                // Same steps as mode 0, applied to PerbankanTrf's amount field.
                if (!s.toString().equals(lastText)) {
                    trf.amountInput.removeTextChangedListener(this);
                    final String cleanString = s.toString().replaceAll("[Rp,.\\s]", "");
                    final String strToParse = cleanString.isEmpty() ? "0" : cleanString;
                    try {
                        final long parsed = Long.parseLong(strToParse);
                        final String formatted = "Rp " +
                            NumberFormat.getInstance(new Locale("id", "ID")).format(parsed);
                        lastText = formatted;
                        trf.amountInput.setText(formatted);
                        trf.amountInput.setSelection(formatted.length());
                    } catch (final NumberFormatException ignored) {
                    } finally {
                        trf.amountInput.addTextChangedListener(this);
                    }
                }
                break;
            }
        }
    }

    private void onEditChange(
        final int start,
        final int before,
        final int count,
        final CharSequence s) {
    }

    private void onEditStart(
        final int start,
        final int count,
        final int after,
        final CharSequence s
    ) {
    }

    private void onEditStep(
        final int start,
        final int count,
        final int after,
        final CharSequence s
    ) {
    }

    private void onEditEnd(
        final int start,
        final int before,
        final int count,
        final CharSequence s
    ) {
    }
}
