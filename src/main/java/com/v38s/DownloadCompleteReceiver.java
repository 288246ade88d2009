/*
 * When a DownloadManager completion broadcast carries a download id, shows a short toast. If the
 * manager has a content URI for that download, it opens the URI with an ACTION_VIEW intent typed
 * as an Android package archive so that an installer can handle it.
 */
package com.v38s;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The default of -1 comes back when the extra is missing, so a broadcast without an id
        // does nothing.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId != -1) {
            Toast.makeText(context, "Download selesai!", Toast.LENGTH_SHORT).show();

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = manager.getUriForDownloadedFile(downloadId);

            if (uri != null) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

                // Memberi izin sementara kepada aplikasi installer untuk membaca URI konten ini.
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(installIntent);
            }
        }
    }
}
