package barcode;

import android.content.Context;

/** Declares library internals (zxing-android-embedded view state) for code that nothing in the app reaches. */
public class DecoratedBarcodeView extends com.journeyapps.barcodescanner.DecoratedBarcodeView {
    public DecoratedBarcodeView(Context context) { super(context); }
    public ViewfinderView b;
    public BarcodeView a;
}
