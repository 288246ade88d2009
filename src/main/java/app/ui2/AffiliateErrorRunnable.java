/*
 * Applies one of four updates to the affiliate program screen, reached as the owner handler's
 * target, and is meant to run on the UI thread. The mode chooses the update. Every branch hides
 * the progress bar and stops the swipe-refresh spinner. Modes 0 and 2, and any other value, then
 * show a load, process or connection failure toast. Mode 1 refreshes the list adapter and shows a
 * toast only when the item list is empty.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.callbacks.ResponseHandler;

import com.v38s.activities.AffiliateProgramActivity;

public final class AffiliateErrorRunnable implements Runnable {
    public final int mode;
    public final ResponseHandler owner;

    public AffiliateErrorRunnable(ResponseHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any mode other than 0, 1 or 2 falls to the default, which shows the connection failure
        // message.
        switch (mode) {
            case 0: {
                AffiliateProgramActivity activity = (AffiliateProgramActivity) owner.target;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                Toast.makeText(activity, "Gagal memuat data.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                AffiliateProgramActivity activity = (AffiliateProgramActivity) owner.target;
                // The adapter is notified first, so the list shows the current items before the
                // empty check decides whether to add the empty-list toast.
                activity.adapter.notifyDataSetChanged();
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                if (activity.items.isEmpty()) {
                    Toast.makeText(activity, "Belum ada referal di bawah Anda", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                AffiliateProgramActivity activity = (AffiliateProgramActivity) owner.target;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                Toast.makeText(activity, "Gagal memproses data.", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                AffiliateProgramActivity activity = (AffiliateProgramActivity) owner.target;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                Toast.makeText(activity, "Gagal memuat data. Periksa koneksi.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
