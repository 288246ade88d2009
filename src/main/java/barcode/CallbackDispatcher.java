/*
 * Delivers camera and preview events according to kind, and the same class serves as both the
 * view's broadcaster and its listeners. Kind 0 relays each event to every dispatcher in the
 * BarcodeView's list l, so an event reaches each registered listener through one more call of the
 * same method. Kind 1 reacts for a ScanCaptureState, and only to camera-closed and error. Any
 * other kind acts on a ViewfinderView, and only for layout refresh.
 */
package barcode;

import android.graphics.Rect;
import android.util.Log;


import java.util.ArrayList;

public final class CallbackDispatcher {
    /**
     * 0 broadcasts, 1 targets a ScanCaptureState, and any other value targets a ViewfinderView.
     * target must have the matching type or the casts below throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void notifyCameraClosed() {
        switch (this.kind) {
            case 0: {
                // The size is read once before the loop, so a listener added during the loop is
                // not called for this event. Each element is cast to CallbackDispatcher.
                ArrayList listeners = ((BarcodeView) this.target).l;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((CallbackDispatcher) listener).notifyCameraClosed();
                }
                return;
            }
            case 1: {
                ScanCaptureState scanCaptureState = (ScanCaptureState) this.target;
                // The activity is finished only when finishWhenCameraClosed is set; otherwise the
                // close is ignored.
                if (scanCaptureState.finishWhenCameraClosed) {
                    Log.d("i", "Camera closed; finishing activity");
                    scanCaptureState.activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }

    public final void notifyError(Exception exc) {
        switch (this.kind) {
            case 0: {
                ArrayList listeners = ((BarcodeView) this.target).l;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((CallbackDispatcher) listener).notifyError(exc);
                }
                return;
            }
            case 1: {
                ScanCaptureState scanCaptureState = (ScanCaptureState) this.target;
                // The exception itself is not shown to the user; showError gets the fixed string
                // resource 2131951893 instead.
                scanCaptureState.showError(scanCaptureState.activity.getString(2131951893));
                return;
            }
            default:
                return;
        }
    }

    /**
     * Only kind 0 acts here, relaying to each listener; listeners of the other kinds ignore the
     * call.
     */
    public final void notifyPreviewStarted() {
        switch (this.kind) {
            case 0: {
                ArrayList listeners = ((BarcodeView) this.target).l;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((CallbackDispatcher) listener).notifyPreviewStarted();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * As with preview start, only the broadcasting kind does anything.
     */
    public final void notifyResume() {
        switch (this.kind) {
            case 0: {
                ArrayList listeners = ((BarcodeView) this.target).l;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((CallbackDispatcher) listener).notifyResume();
                }
                return;
            }
            default:
                return;
        }
    }

    public final void refreshLayout() {
        switch (this.kind) {
            case 0: {
                ArrayList listeners = ((BarcodeView) this.target).l;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((CallbackDispatcher) listener).refreshLayout();
                }
                return;
            }
            case 1:
                return;
            default: {
                // Framing rect and preview size are copied from the attached preview only when
                // both are non-null; otherwise the previous pair is kept. invalidate runs in every
                // case, so a redraw is requested even with no preview attached.
                ViewfinderView viewfinderView = (ViewfinderView) this.target;
                ScanPreview preview = viewfinderView.k;
                if (preview != null) {
                    Rect framingRect = preview.getFramingRect();
                    FrameSize previewSize = viewfinderView.k.getPreviewSize();
                    if (framingRect != null && previewSize != null) {
                        viewfinderView.l = framingRect;
                        viewfinderView.m = previewSize;
                    }
                }
                viewfinderView.invalidate();
                return;
            }
        }
    }
}
