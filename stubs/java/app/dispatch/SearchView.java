package app.dispatch;

import android.content.Context;

/** Declares library internals (AppCompat SearchView state) for code that nothing in the app reaches. */
public class SearchView {
    public static class SearchAutoComplete extends androidx.appcompat.widget.SearchView.SearchAutoComplete {
        public boolean f;

        public SearchAutoComplete(Context context) { super(context); }
    }
}
