package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Every override narrows the return type to this class, so chained request calls stay typed as
 * AppRequestBuilder. AppRequestManager.l creates only this type.
 */
public final class AppRequestBuilder extends com.bumptech.glide.j_2 {
    public AppRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.l_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final glide.BaseRequestOptions B(glide.BitmapTransformation value) {
        return (AppRequestBuilder) A(value, true);
    }

    @Override
    public final glide.BaseRequestOptions E() {
        return (AppRequestBuilder) super.E();
    }

    @Override
    public final com.bumptech.glide.j_2 F(glide.RequestListener value) {
        return (AppRequestBuilder) super.F(value);
    }

    /**
     * a below also routes to super.G_3, so both apply options the same way.
     */
    @Override
    public final com.bumptech.glide.j_2 G_3(glide.BaseRequestOptions options) {
        return (AppRequestBuilder) super.G_3(options);
    }

    @Override
    public final com.bumptech.glide.j_2 I_3() {
        return (AppRequestBuilder) super.I_3();
    }

    @Override
    public final com.bumptech.glide.j_2 L(Bitmap bitmap) {
        return (AppRequestBuilder) super.L(bitmap);
    }

    /**
     * M and N both delegate to O, so any model passes through one path.
     */
    @Override
    public final com.bumptech.glide.j_2 M(Object obj) {
        return (AppRequestBuilder) O(obj);
    }

    @Override
    public final com.bumptech.glide.j_2 N(String str) {
        return (AppRequestBuilder) O(str);
    }

    @Override
    public final glide.BaseRequestOptions a(glide.BaseRequestOptions options) {
        return (AppRequestBuilder) super.G_3(options);
    }

    @Override
    public final glide.BaseRequestOptions c() {
        return (AppRequestBuilder) super.c();
    }

    /**
     * clone and d_3 both use super.I_3 and return the subtype.
     */
    @Override
    public final Object clone() {
        return (AppRequestBuilder) super.I_3();
    }

    @Override
    public final glide.BaseRequestOptions d_3() {
        return (AppRequestBuilder) super.I_3();
    }

    @Override
    public final glide.BaseRequestOptions e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public final glide.BaseRequestOptions f(glide.DiskCacheStrategy value) {
        return (AppRequestBuilder) super.f(value);
    }

    @Override
    public final glide.BaseRequestOptions g(glide.DownsampleStrategy value) {
        // This stores value under the glide.DownsampleStrategy.g_2 key via x instead of calling super.g.
        return (AppRequestBuilder) x(glide.DownsampleStrategy.g_2, value);
    }

    @Override
    public final glide.BaseRequestOptions h(int i) {
        return (AppRequestBuilder) super.h(i);
    }

    @Override
    public final glide.BaseRequestOptions i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final glide.BaseRequestOptions j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final glide.BaseRequestOptions m() {
        // This sets the flag on this builder itself and returns it, not a copy.
        this.p = true;
        return this;
    }

    @Override
    public final glide.BaseRequestOptions n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final glide.BaseRequestOptions o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final glide.BaseRequestOptions p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public final glide.BaseRequestOptions r(int i, int i2) {
        return (AppRequestBuilder) super.r(i, i2);
    }

    @Override
    public final glide.BaseRequestOptions s(int i) {
        return (AppRequestBuilder) super.s(i);
    }

    @Override
    public final glide.BaseRequestOptions t() {
        return (AppRequestBuilder) super.t();
    }

    @Override
    public final glide.BaseRequestOptions x(glide.Option option, Object value) {
        return (AppRequestBuilder) super.x(option, value);
    }

    @Override
    public final glide.BaseRequestOptions y(glide.SignatureKey value) {
        return (AppRequestBuilder) super.y(value);
    }

    @Override
    public final glide.BaseRequestOptions z() {
        return (AppRequestBuilder) super.z();
    }
}
