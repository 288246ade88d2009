package app.dispatch;

import compat.ViewCompatCache;

import android.view.View;

import com.google.android.gms.common.api.internal.TaskApiCallInternals;
import com.google.android.gms.common.api.internal.RemoteCallInternals;
import com.google.android.gms.common.internal.PreconditionsInternals;
import com.google.android.material.sidesheet.SideSheetBehavior;

import common.FeatureInfo;

import runners.AuthFailedRunnable;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Posts at most one settle action at a time for a sheet behavior. mode 0 is a bottom sheet, 1 a
 * side sheet, and 2 builds a request, where the fields hold request data instead.
 */
public final class SheetSettler {
    public Object settleRunnable; // Runnable to post, or the execute callback when building a request
    public boolean settlePending; // Is a pending settle in progress?
    public Object behavior; // BottomSheetBehavior or SideSheetBehavior (feature array when building a request)
    public int targetState; // Target state for the sheet (e.g., expanded, collapsed)

    public final int mode;

    // Constructor when we build a request
    public SheetSettler() {
        this.mode = 2;
    }

    public TaskApiCallInternals createRequest() {
        // settleRunnable must be set. behavior must hold a FeatureInfo array, and settlePending
        // and targetState are passed on as they are.
        PreconditionsInternals.checkState("execute parameter required", (RemoteCallInternals)this.settleRunnable != null);
        return new TaskApiCallInternals(this, (FeatureInfo[]) this.behavior, this.settlePending, this.targetState);
    }

    // This method is for scheduling the settle state of the sheet
    public void scheduleSettle(int state) {
        switch (mode) {
            case 0: {
                BottomSheetBehavior bsb = (BottomSheetBehavior) behavior;
                Reference weakReference = bsb.U;
                // If the sheet view is not held (no reference, or it was collected), nothing is
                // posted and targetState is left as it was.
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }

                // targetState is updated even while a post is pending, so the runnable already
                // posted settles toward the latest requested state.
                this.targetState = state;
                if (this.settlePending) {
                    return;
                }

                View v = (View) bsb.U.get();
                ActionRunnable r = (ActionRunnable) settleRunnable;
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                v.postOnAnimation(r);
                // Set only after posting. ActionRunnable case 0 clears it when the post runs.
                this.settlePending = true;
                break;
            }

            default:
                SideSheetBehavior ssb = (SideSheetBehavior) behavior;
                Reference weakReference = ssb.p;
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }

                this.targetState = state;
                if (this.settlePending) {
                    return;
                }

                View v = (View) ssb.p.get();
                AuthFailedRunnable r = (AuthFailedRunnable) settleRunnable;
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                v.postOnAnimation(r);
                this.settlePending = true;
                break;
        }
    }

    // Constructor when we use SideSheetBehavior
    public SheetSettler(SideSheetBehavior sideSheetBehavior) {
        this.mode = 1;
        this.behavior = sideSheetBehavior;
        this.settleRunnable = new AuthFailedRunnable(this, 14);
    }

    // Constructor when we use BottomSheetBehavior
    public SheetSettler(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 0;
        this.behavior = bottomSheetBehavior;
        // The runnable holds this settler so it can read targetState and schedule again.
        this.settleRunnable = new ActionRunnable(this, 0);
    }
}
