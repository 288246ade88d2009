/*
 * Gives null-tolerant access to an EditText's text and joins objects into one string; getText,
 * concat and wrap are aliases that lead to textOf and join.
 */
package app.text;

import android.widget.EditText;

/** Text helpers: the text of an input field, and strings joined from parts. */
public final class TextHelper {
    private TextHelper() {
    }

    /** The field's text as a String ("" when it has none). */
    public static String textOf(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    /** The parts joined in order, as string concatenation would. */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // append(Object) uses String.valueOf, so a null part becomes "null"; join(1, "a",
            // null) gives "1anull".
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(Object... parts) {
        return join(parts);
    }

    public static String wrap(Object... parts) {
        return join(parts);
    }
}
