/*
 * Serves the two buttons of the transaction detail screen: code 0 acts as Back, and any other code
 * shares a screenshot of the detail. Sharing draws detailLayout into a bitmap with the buttons
 * hidden, writes it as PNG into the cache, turns the file into a content URI through FileProvider
 * and opens a chooser with a SEND intent. An IOException during this is printed and reported with
 * a toast.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.v38s.DetailRiwayatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DetailRiwayatShareListener implements View.OnClickListener {
    public final DetailRiwayatActivity activity;
    public final int action;

    public DetailRiwayatShareListener(DetailRiwayatActivity detailRiwayatActivity, int action) {
        this.activity = detailRiwayatActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {

            case 0: {
                int defaultFlags = DetailRiwayatActivity.defaultFlags;
                this.activity.onBackPressed();

                return;
            }
            default:
                int defaultFlags = DetailRiwayatActivity.defaultFlags;
                DetailRiwayatActivity detailRiwayatActivity = this.activity;

                detailRiwayatActivity.getClass();

                try {
                    // hide the buttons so they are not part of the screenshot
                    detailRiwayatActivity.backButton.setVisibility(View.GONE);
                    detailRiwayatActivity.shareButton.setVisibility(View.GONE);

                    // The bitmap takes the layout's current size, so the screen must already be
                    // laid out; a zero width or height makes createBitmap throw
                    // IllegalArgumentException.
                    Bitmap bitmap = Bitmap.createBitmap(detailRiwayatActivity.detailLayout.getWidth(), detailRiwayatActivity.detailLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    detailRiwayatActivity.detailLayout.draw(canvas);

                    // The buttons come back right after drawing, before any file work, so an
                    // IOException later does not leave them hidden.
                    detailRiwayatActivity.backButton.setVisibility(View.VISIBLE);
                    detailRiwayatActivity.shareButton.setVisibility(View.VISIBLE);

                    File file = new File(detailRiwayatActivity.getCacheDir(), "images");
                    // mkdirs() returns false when the folder already exists; the result is
                    // ignored, and a real failure surfaces as an IOException when the file is
                    // opened.
                    file.mkdirs();

                    // The fixed name means each share overwrites the previous screenshot.
                    File fullImageFile = new File(file, "transaksi.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(fullImageFile);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();

                    // The authority is the package name plus ".fileprovider"; it must match a
                    // provider declared for the app whose paths cover this cache folder, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(detailRiwayatActivity, detailRiwayatActivity.getPackageName() + ".fileprovider", fullImageFile);

                    if (uri != null) {
                        Intent intent = new Intent();

                        intent.setAction("android.intent.action.SEND");
                        // This lets the receiving app read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, detailRiwayatActivity.getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);

                        detailRiwayatActivity.startActivity(Intent.createChooser(intent, "Bagikan detail transaksi"));
                        return;
                    }
                    return;

                } catch (IOException e) {
                    e.printStackTrace();

                    Toast.makeText(detailRiwayatActivity, "Gagal membagikan screenshot", Toast.LENGTH_SHORT).show();
                }
        }

    }
}
