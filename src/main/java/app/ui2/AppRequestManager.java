/*
 * Request manager that makes every builder an AppRequestBuilder and keeps its default options as
 * AppRequestOptions. asDrawable goes straight through as, while m, load and q go through the
 * superclass and cast the builder it returns.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class AppRequestManager extends glide.RequestManager {
    public AppRequestManager(glide.Glide glide, glide.Lifecycle lifecycle, glide.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder is created as AppRequestBuilder, so the casts in m, asDrawable, load and q hold.
     */
    @Override
    public final glide.RequestBuilder as(Class cls) {
        return new AppRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final glide.RequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final glide.RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public final glide.RequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public final glide.RequestBuilder q(glide.LoadModel value) {
        return (AppRequestBuilder) super.q(value);
    }

    @Override
    public final glide.RequestBuilder load(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(glide.RequestOptions options) {
        // Options already of this type are stored as given; any other options are copied into a
        // fresh AppRequestOptions through applyOptions, so super.setRequestOptions receives this
        // type on both paths.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }
}
