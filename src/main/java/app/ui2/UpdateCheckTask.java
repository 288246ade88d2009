/*
 * One Runnable class that serves both halves of an update check for CheckUpdateActivity. Mode 0
 * runs off the main thread: it downloads the update info as JSON, copies the fields into the
 * activity, then posts a new instance in mode 1, 2 or 3 to the UI thread. Those modes only update
 * views or show a toast. The activity fields carry the data between the threads, so they are
 * written before the UI task is posted.
 */
package app.ui2;

import android.widget.Toast;

import com.v38s.CheckUpdateActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public final class UpdateCheckTask implements Runnable {

    /**
     * Mode 0 does network I/O and must not run on the main thread, where Android throws
     * NetworkOnMainThreadException. The other modes touch views and must run on it.
     */
    public final int mode;

    public final CheckUpdateActivity activity;

    public UpdateCheckTask(final CheckUpdateActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final CheckUpdateActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    final URL url = new URL(
                        com.v38s.api.BackendConfig.baseUrl() + "users/api/api_update.php"
                    );
                    final HttpURLConnection conn =
                        (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // getInputStream throws on HTTP error codes and when the 10 s limits expire;
                    // those cases land in the catch and show the failure toast.
                    final InputStream in = conn.getInputStream();
                    // "\\A" makes the scanner read the whole stream as one token.
                    final Scanner scanner = new Scanner(
                        in
                    ).useDelimiter("\\A");
                    // An empty body gives "", which JSONObject rejects, so it also ends in the
                    // failure branch.
                    final String res = scanner.hasNext() ?
                        scanner.next() : "";
                    in.close();
                    final JSONObject json = new JSONObject(res);
                    // The installed version (1.222.42, as the dashboard compares) needs no update.
                    if (json.getString("status").equals("success")
                            && !"1.222.42".equals(json.optString("versi"))) {
                        // getString throws when a field is missing, so a success response that
                        // lacks nama_aplikasi, versi, deskripsi or file_url counts as a failure,
                        // not a partial update.
                        activity.appName =
                            json.getString("nama_aplikasi");
                        activity.versionName = json.getString("versi");
                        activity.changelog = json.getString("deskripsi");
                        activity.downloadUrl = json.getString("file_url");
                        activity.runOnUiThread(
                            new UpdateCheckTask(
                                activity,
                                1
                            )
                        );
                    } else {
                        activity.runOnUiThread(
                            new UpdateCheckTask(
                                activity,
                                2
                            )
                        );
                    }
                } catch (final Exception e) {
                    // Network and parsing errors alike end in mode 3.
                    e.printStackTrace();
                    activity.runOnUiThread(
                        new UpdateCheckTask(
                            activity,
                            3
                        )
                    );
                }
                break;
            case 1:
                // Reads the values mode 0 stored. The install button is enabled only here and gets
                // UpdateClickListener with the selector 3, which that class handles in its default
                // branch.
                activity.titleText.setText("Versi terbaru: " + activity.versionName);
                activity.descriptionText.setText(activity.changelog);
                activity.installButton.setEnabled(true);
                activity.installButton.setOnClickListener(
                    new UpdateClickListener(
                        activity,
                        3
                    )
                );
                activity.laterButton.setEnabled(true);
                break;
            case 2:
                Toast.makeText(
                    activity,
                    "Tidak ada update tersedia",
                    Toast.LENGTH_SHORT
                ).show();
                break;
            default:
                Toast.makeText(
                    activity,
                    "Gagal mengambil info update",
                    Toast.LENGTH_SHORT
                ).show();
                break;
        }
    }
}
