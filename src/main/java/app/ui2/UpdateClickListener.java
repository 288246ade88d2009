/*
 * Button actions for CheckUpdateActivity, chosen by mode. 0 closes the screen, 1 starts the update
 * check on a new thread, and 2 opens the app's store page. Any other mode either asks for
 * permission to install packages or starts the download.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.v38s.CheckUpdateActivity;

public final class UpdateClickListener implements View.OnClickListener {

    public final int mode;

    public final CheckUpdateActivity activity;

    public UpdateClickListener(final CheckUpdateActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull final View v) {
        final CheckUpdateActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // A plain Thread is used because UpdateCheckTask in mode 0 blocks on network I/O;
                // each click starts an independent check.
                new Thread(
                    new UpdateCheckTask(
                        activity,
                        0
                    )
                ).start();
                break;
            case 2:
                try {
                    final Uri playUri = Uri.parse(
                        "market://details?id="
                            + activity.getPackageName()
                    );
                    final Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        playUri
                    );
                    // Restricting the intent to the store app makes startActivity throw
                    // ActivityNotFoundException when that app is missing, which sends control to
                    // the browser fallback.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (final Exception e) {
                    final Uri uri = Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                            + activity.getPackageName()
                    );
                    activity.startActivity(
                        new Intent(
                            Intent.ACTION_VIEW, uri
                        )
                    );
                }
                break;
            default:
                // canRequestPackageInstalls exists from API 26. Without that permission, the user
                // is sent to this app's unknown-sources settings page.
                if (
                    !activity.getPackageManager()
                        .canRequestPackageInstalls()
                ) {
                    final Uri uri = Uri.parse(
                        "package:" + activity
                            .getPackageName()
                    );
                    // No download starts on this path; the settings result returns to the activity
                    // under request code 1234.
                    activity.startActivityForResult(
                        new Intent(
                            "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            uri
                        ),
                        1234
                    );
                } else {
                    activity.startDownload();
                }
                break;
        }
    }
}
