/*
 * Handles Handler messages in one of two roles, fixed by the mode given at construction. In mode 0
 * it routes decode output: a ScanResult goes to the ResponseCallback held in the view's D field,
 * and a List of DetectedPoint is added to the viewfinder's point list. Both are dropped when D is
 * null or C is 1. In any other mode a new preview size makes it recompute the view's surface rect
 * q, framing rect s and preview-space framing rect t. Error and camera-closed messages are passed
 * to the view's CallbackDispatcher A, which also gets the layout refresh.
 */
package barcode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import camera.PreviewScaler;


import decode.DetectedPoint;

import java.util.List;

import monitor.Watchdog;

import app.net.MultiplexCallback;

import scanning.ResponseCallback;

import app.ui.tasks.ActionRunnable;
import tasks.TaskData;

/**
 * Keeps no state of its own beyond the view it acts on, so every effect lands on the BarcodeView's
 * fields.
 */
public final class BarcodeHandlerCallback implements Handler.Callback {
    /**
     * 0 selects decode-result handling; every other value selects preview-size and camera-event
     * handling.
     */
    public final int mode;
    public final BarcodeView view;

    public BarcodeHandlerCallback(BarcodeView barcodeView, int mode) {
        this.mode = mode;
        this.view = barcodeView;
    }

    /**
     * Returning true tells the Handler the message was consumed. In mode 0 that holds for codes
     * 2131362854, 2131362855 and 2131362856 whatever their payload, and any other code gives
     * false. In the other mode only 2131362858 gives true. A preview-size message can also throw
     * IllegalStateException.
     */
    @Override
    public final boolean handleMessage(Message message) {
        int mode = this.mode;
        boolean handled = false;
        switch (mode) {
            case 0: {
                BarcodeView barcodeView = view;
                int what = message.what;
                // A decoded result is passed on once, after calling g on the scanner view's a
                // field and cancelling the watchdog. A null result or null D falls through to
                // return true with nothing done.
                if (what == 2131362855) {
                    ScanResult scanResult = (ScanResult) message.obj;
                    if (scanResult != null) {
                        ResponseCallback callback = barcodeView.D;
                        if (callback != null) {
                            int decodeMode = barcodeView.C;
                            handled = true;
                            // With C equal to 1 the result is swallowed: handled is already true,
                            // so the message counts as consumed but the callback is never reached.
                            if (decodeMode == 1) {
                                return handled;
                            }
                            MultiplexCallback delegate = (MultiplexCallback) callback.delegate;
                            ((ScanCaptureState) delegate.target).scannerView.a.g();
                            Watchdog watchdog = ((ScanCaptureState) delegate.target).watchdog;
                            // active is read and cancel is called while holding the watchdog's
                            // monitor, so the check and the cancel act as one step against other
                            // code synchronizing on the same watchdog.
                            synchronized (watchdog) {
                                if (watchdog.active) {
                                    watchdog.cancel();
                                }
                            }
                            ((ScanCaptureState) delegate.target).handler.post(new ActionRunnable(13, delegate, scanResult));
                            // With C equal to 2 only the first result is delivered: C becomes 1 so
                            // later results are swallowed, D is cleared and i is called. Any other
                            // C keeps delivering, and the method reaches return true below.
                            if (barcodeView.C == 2) {
                                barcodeView.C = 1;
                                barcodeView.D = null;
                                barcodeView.i();
                                return true;
                            }
                        }
                    }
                } else if (what != 2131362854) {
                    if (what != 2131362856) {
                        return handled;
                    }
                    List points = (List) message.obj;
                    ResponseCallback callback = barcodeView.D;
                    if (callback != null) {
                        int decodeMode = barcodeView.C;
                        handled = true;
                        // Points are added only while C is not 1. With D null they are dropped,
                        // and the method still returns true below.
                        if (decodeMode != 1) {
                            for (DetectedPoint point : (List<DetectedPoint>) points) {
                                // The viewfinder is found through the callback's host for each
                                // point. For example, with 18 points already stored and 5
                                // arriving, 2 are added and 3 dropped.
                                ViewfinderView viewfinder = ((DecoratedBarcodeView) callback.host).b;
                                // At most 20 points are kept for drawing
                                if (viewfinder.i.size() < 20) {
                                    viewfinder.i.add(point);
                                }
                            }
                        }
                        return handled;
                    }
                }
                return true;
            }
            default: {
                BarcodeView barcodeView = view;
                CallbackDispatcher dispatcher = barcodeView.A;
                int what = message.what;
                boolean consumed;
                // A new preview size is always stored in p. The rects are recomputed only once the
                // container size o is known; otherwise nothing else happens, yet the message is
                // still consumed.
                if (what == 2131362858) {
                    FrameSize previewSize = (FrameSize) message.obj;
                    barcodeView.p = previewSize;
                    FrameSize containerSize = barcodeView.o;
                    if (containerSize != null) {
                        TaskData displayConfig;
                        // A known container size without a preview size or display config m is a
                        // setup error. The derived rects are cleared before the throw so none
                        // outlives the failed update.
                        if (previewSize == null || (displayConfig = barcodeView.m) == null) {
                            barcodeView.t = null;
                            barcodeView.s = null;
                            barcodeView.q = null;
                            throw new IllegalStateException("containerSize or previewSize is not set yet");
                        }
                        int previewWidth = previewSize.width;
                        int previewHeight = previewSize.height;
                        int containerWidth = containerSize.width;
                        int containerHeight = containerSize.height;
                        // PreviewScaler.scale turns the preview size and the config's argument
                        // size into surfaceRect. An empty result leaves q, s and t unchanged and
                        // goes straight to the layout request.
                        Rect surfaceRect = ((PreviewScaler) displayConfig.target).scale(previewSize,
                                (FrameSize) displayConfig.argument);
                        if (surfaceRect.width() > 0 && surfaceRect.height() > 0) {
                            barcodeView.q = surfaceRect;
                            Rect containerRect = new Rect(0, 0, containerWidth, containerHeight);
                            Rect surface = barcodeView.q;
                            // The framing rect starts as the part of the container that the
                            // surface covers.
                            Rect framingRect = new Rect(containerRect);
                            framingRect.intersect(surface);
                            // With a fixed size u the rect is shrunk evenly toward u and never
                            // grown. For example, a 1000x800 rect with u of 600x600 is inset by
                            // 200 and 100, giving 600x600. A u larger than the rect gives an inset
                            // of 0.
                            if (barcodeView.u != null) {
                                framingRect.inset(Math.max(0, (framingRect.width() - barcodeView.u.width) / 2),
                                        Math.max(0, (framingRect.height() - barcodeView.u.height) / 2));
                            } else {
                                // Without u, a margin equal to fraction v of the shorter side is
                                // cut from every edge, then a tall rect is trimmed top and bottom
                                // to a square. For example, 800x1200 with v of 0.1 gives a margin
                                // of 80 and 640x1040, then an inset of 200 gives 640x640.
                                int margin = (int) Math.min(framingRect.width() * barcodeView.v,
                                        framingRect.height() * barcodeView.v);
                                framingRect.inset(margin, margin);
                                if (framingRect.height() > framingRect.width()) {
                                    framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2);
                                }
                            }
                            barcodeView.s = framingRect;
                            Rect previewFraming = new Rect(barcodeView.s);
                            Rect surfaceBounds = barcodeView.q;
                            // The shift makes the framing rect relative to the surface before
                            // scaling. For example, with q at (0,100) sized 1080x1440 and a
                            // 480x640 preview, a framing top of 400 becomes 300, then 300*640/1440
                            // = 133 after integer division.
                            previewFraming.offset(-surfaceBounds.left, -surfaceBounds.top);
                            // Framing rect scaled into preview coordinates
                            barcodeView.t = new Rect(previewFraming.left * previewWidth / barcodeView.q.width(),
                                    previewFraming.top * previewHeight / barcodeView.q.height(),
                                    previewFraming.right * previewWidth / barcodeView.q.width(),
                                    previewFraming.bottom * previewHeight / barcodeView.q.height());
                            // A framing rect that rounds to zero width or height in preview pixels
                            // is discarded along with s, while q is kept. Listeners get
                            // refreshLayout only when t is usable.
                            if (barcodeView.t.width() > 0 && barcodeView.t.height() > 0) {
                                dispatcher.refreshLayout();
                            } else {
                                barcodeView.t = null;
                                barcodeView.s = null;
                                Log.w("f", "Preview frame is too small");
                            }
                        }
                        // Runs for every new preview size once the container size is known,
                        // whether or not new rects were set.
                        barcodeView.requestLayout();
                        barcodeView.refreshPreview();
                    }
                    consumed = true;
                } else {
                    // The error is forwarded only while cameraInstance is set, and g runs first.
                    if (what == 2131362852) {
                        Exception error = (Exception) message.obj;
                        if (barcodeView.cameraInstance != null) {
                            barcodeView.g();
                            dispatcher.notifyError(error);
                        }
                    } else if (what == 2131362851) {
                        dispatcher.notifyCameraClosed();
                    }
                    consumed = false;
                }
                return consumed;
            }
        }
    }
}
