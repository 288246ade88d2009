/*
 * Keeps the banner's ShapeableImageView; the constructor leaves it null, so the adapter must
 * assign it before binding.
 */
package app.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A banner image (ContentAdapter kind 2); the adapter sets the view.
 */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView imageView;

    public ImageHolder(View view) {
        super(view);
    }
}
