package barcode;


import monitor.Watchdog;

import com.journeyapps.barcodescanner.CaptureActivity;

/** Declares library internals for code that nothing in the app reaches. */
public class ScanCaptureState {
    public CaptureActivity activity;
    public boolean returnImagePath;
    public <R> R finishCapture(Object... args) { return null; }
    public boolean finishWhenCameraClosed;
    public static DecoratedBarcodeView scannerView;
    public static Watchdog watchdog;
    public static android.os.Handler handler;
    public <R> R showError(Object... args) { return null; }
}
