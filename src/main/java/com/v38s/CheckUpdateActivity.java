/*
 * Shows an update screen, downloads a new APK through the system DownloadManager and hands it to
 * the package installer. onCreate binds the views, loops a Lottie animation, registers
 * downloadReceiver for download-complete broadcasts, attaches the three button listeners and runs
 * an UpdateCheckTask on a new background thread. startDownload reads downloadUrl, versionName and
 * appName from public fields, enqueues the request, records downloadId and apkFile, and posts
 * progressRunnable to the main-thread handler. installApk opens apkFile through a FileProvider
 * URI, and onActivityResult restarts the download once install permission is granted.
 */
package com.v38s;

import app.dispatch.ActionRunnable;

import receivers.DownloadReceiver;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui2.UpdateClickListener;
import app.ui2.UpdateCheckTask;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.io.File;

/**
 * Activity untuk menampilkan informasi update dan mengelola proses download/instalasi
 */
public class CheckUpdateActivity extends AppCompatActivity {

    public LottieAnimationView animationView;
    public TextView titleText, descriptionText, percentText;
    public Button downloadButton, installButton, laterButton;
    public ProgressBar progressBar;
    
    public DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue; it stays 0 until startDownload has run.
     */
    public long downloadId;
    /**
     * Assigned by startDownload before the request is enqueued; installApk does nothing while it
     * is null or the file does not exist.
     */
    public File apkFile;
    public String downloadUrl;
    public String changelog;
    public String versionName;
    public String appName;
    
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, here the main
     * thread, so progressRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler();
    public boolean downloading = false;
    
    public final ActionRunnable progressRunnable = new ActionRunnable(this, 17);

    /**
     * The authority is the package name plus ".fileprovider", for example x.y.fileprovider for
     * package x.y; a FileProvider with that authority must cover the updates folder, or
     * getUriForFile throws.
     */
    public static void installApk(CheckUpdateActivity checkUpdateActivity) {
        if (checkUpdateActivity.apkFile != null && checkUpdateActivity.apkFile.exists()) {
            Uri fileUri = FileProvider.getUriForFile(checkUpdateActivity, checkUpdateActivity.getPackageName() + ".fileprovider", checkUpdateActivity.apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            // READ_URI_PERMISSION lets the installer read the content URI; NEW_TASK starts it in
            // its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            checkUpdateActivity.startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1234 is handled, and the grant is re-read from PackageManager rather
        // than taken from resultCode.
        if (requestCode == 1234) {
            if (getPackageManager().canRequestPackageInstalls()) {
                startDownload();
            } else {
                Toast.makeText(this, "Izin instalasi dari sumber tidak dikenal dibutuhkan!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_update);

        // Inisialisasi view
        animationView = findViewById(R.id.lottie_animation);
        titleText = findViewById(R.id.title);
        descriptionText = findViewById(R.id.description);
        percentText = findViewById(R.id.text_persen);
        installButton = findViewById(R.id.btn_install);
        downloadButton = findViewById(R.id.btn_download);
        laterButton = findViewById(R.id.btn_later);
        progressBar = findViewById(R.id.downloadProgressBar);

        // Atur animasi update
        animationView.setAnimation("update_animation.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        
        // Inisialisasi download manager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        int receiverFlags = 0;
        // Receiver flags are set only on API 33 and above; older versions pass 0. The download
        // service is another app, so the receiver is exported (RECEIVER_EXPORTED) to hear it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            receiverFlags = Context.RECEIVER_EXPORTED;
        }
        // Registered here and unregistered in onDestroy, so the same downloadReceiver instance is
        // used for both calls.
        registerReceiver(downloadReceiver, intentFilter, receiverFlags);
        
        // Set up click listeners
        downloadButton.setOnClickListener(new UpdateClickListener(this, 0));
        
        // Each UpdateClickListener gets this activity and an index: 0 for download, 1 for install
        // and 2 for later.
        installButton.setOnClickListener(new UpdateClickListener(this, 1));
        
        laterButton.setOnClickListener(new UpdateClickListener(this, 2));

        // Cek update dari API
        new Thread(new UpdateCheckTask(this, 0)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both steps share one try; unregisterReceiver throws IllegalArgumentException when the
        // receiver is not registered, and that exception is caught here.
        try {
            unregisterReceiver(downloadReceiver);
            handler.removeCallbacks(progressRunnable);
        } catch (IllegalArgumentException ignored) {
            // Receiver sudah di-unregister atau belum pernah di-register
        }
    }

    public final void startDownload() {
        // A null or empty URL stops here with a toast, before any file is deleted or any download
        // is enqueued.
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            Toast.makeText(this, "URL update tidak valid", Toast.LENGTH_LONG).show();
            return;
        }

        // Buat direktori download jika belum ada
        File downloadsDir = new File(getExternalFilesDir(null), "updates");
        // getExternalFilesDir(null) is app-specific external storage, so writing there needs no
        // storage permission.
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs();
        }

        // Buat file untuk menyimpan APK
        apkFile = new File(downloadsDir, "update_" + appName + ".apk");
        // Any earlier file with this name is deleted, so installApk later opens the fresh
        // download.
        if (apkFile.exists()) {
            apkFile.delete();
        }

        // Konfigurasi download request
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle("Mengunduh " + appName);
        request.setDescription("Versi " + versionName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Must use the same "updates" folder and "update_<appName>.apk" name as apkFile, or
        // installApk won't find the file. A null appName gives "update_null.apk".
        request.setDestinationInExternalFilesDir(this, "updates", "update_" + appName + ".apk");
        // Roaming is allowed, so the download may also run over a roaming mobile network.
        request.setAllowedOverRoaming(true);

        // Mulai download
        downloadId = downloadManager.enqueue(request);
        
        // Tampilkan progress download
        downloading = true;
        // The bar runs on a 0 to 100 percentage scale and starts empty with matching "0%" text.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);
        percentText.setText("0%");
        
        // Mulai update progress
        handler.post(progressRunnable);
    }

    /**
     * As a field initializer it exists before onCreate registers it, and it receives this
     * activity.
     */
    public final DownloadReceiver downloadReceiver = new DownloadReceiver(this, 2);

}
