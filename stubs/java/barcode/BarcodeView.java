/*
 * Exposes scanner view state as fields; both generic methods just return null.
 */
package barcode;

import android.graphics.Rect;
import java.util.ArrayList;
import tasks.TaskData;
import scanning.ResponseCallback;

import android.content.Context;

/** Declares library internals (zxing-android-embedded view state) for code that nothing in the app reaches. */
public class BarcodeView extends ScanPreview {
    public BarcodeView(Context context) { super(context); }
    public ArrayList l;
    public ResponseCallback D;
    public int C;
    public <R> R i(Object... args) { return null; }
    public CallbackDispatcher A;
    public FrameSize p;
    public FrameSize o;
    public TaskData m;
    public Rect t;
    public Rect s;
    public Rect q;
    public FrameSize u;
    public double v;
    public Object cameraInstance;
    public <R> R g(Object... args) { return null; }
}
