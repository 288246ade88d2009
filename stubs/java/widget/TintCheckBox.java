package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** Declares library internals for code that nothing in the app reaches: AppCompat's tinted check box. */
public class TintCheckBox extends AppCompatCheckBox {
    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
