package barcode;

import android.content.Context;
import java.util.ArrayList;

/** Declares library internals (zxing-android-embedded view state) for code that nothing in the app reaches. */
public class ViewfinderView extends com.journeyapps.barcodescanner.ViewfinderView {
    public ViewfinderView(Context context) { super(context, null); }
    public ScanPreview k;
    public Object l;
    public Object m;
    public ArrayList i;
}
