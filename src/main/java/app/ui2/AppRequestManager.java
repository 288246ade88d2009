package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class AppRequestManager extends glide.RequestManager {
    public AppRequestManager(glide.Glide glide, glide.Lifecycle lifecycle, glide.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder is created as AppRequestBuilder, so the casts in m, n, p, q and r hold.
     */
    @Override
    public final glide.RequestBuilder l(Class cls) {
        return new AppRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final glide.RequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final glide.RequestBuilder n() {
        return (AppRequestBuilder) l(Drawable.class);
    }

    @Override
    public final glide.RequestBuilder p(Bitmap bitmap) {
        return (AppRequestBuilder) super.p(bitmap);
    }

    @Override
    public final glide.RequestBuilder q(glide.LoadModel value) {
        return (AppRequestBuilder) super.q(value);
    }

    @Override
    public final glide.RequestBuilder r(String str) {
        return (AppRequestBuilder) super.r(str);
    }

    @Override
    public final void u(glide.RequestOptions options) {
        // Stored options are always AppRequestOptions. Plain options are copied into a new
        // instance before being passed on.
        if (options instanceof AppRequestOptions) {
            super.u(options);
        } else {
            super.u(new AppRequestOptions().applyOptions(options));
        }
    }
}
