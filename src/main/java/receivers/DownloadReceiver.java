/*
 * Handles a download-complete broadcast for the update screen: it fills the progress bar and the
 * percent text to 100 and shows a toast.
 */
package receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.v38s.CheckUpdateActivity;

/**
 * DOWNLOAD_COMPLETE receiver of CheckUpdateActivity (kind 2). It only marks the update's own
 * download as finished on screen; the progress poll (ActionRunnable 17) starts the installer.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public DownloadReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CheckUpdateActivity activity = (CheckUpdateActivity) target;
        // -1 is the default when the broadcast carries no download id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts without an id, or for any other download, are ignored by comparing the id
        // with the screen's downloadId.
        if (id == -1 || id != activity.downloadId) return;
        activity.progressBar.setProgress(100);
        activity.percentText.setText("100%");
        Toast.makeText(activity, "Download selesai!", Toast.LENGTH_SHORT).show();
    }
}
