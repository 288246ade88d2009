/*
 * Subclass of glide.RequestBuilder whose overrides call the superclass and cast the result, so a
 * chain started from AppRequestManager keeps returning this class. Option calls such as
 * diskCacheStrategy, override or placeholder and the load calls all do their work in the
 * superclass. lock and downsample do their own work instead of calling the same-named super
 * method: lock sets the flag directly and downsample stores its value through set. Each cast
 * throws ClassCastException if the superclass hands back another type.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Every override narrows the return type to this class, so chained request calls stay typed as
 * AppRequestBuilder. AppRequestManager.as creates only this type.
 */
public final class AppRequestBuilder extends glide.RequestBuilder {
    /**
     * Arguments go straight to the superclass; AppRequestManager.as passes its own glide, itself
     * and its context.
     */
    public AppRequestBuilder(glide.Glide glide, glide.RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final glide.BaseRequestOptions transform(glide.BitmapTransformation value) {
        // Goes through the two-argument transform with true instead of super.transform, and casts
        // that result like the other overrides.
        return (AppRequestBuilder) transform(value, true);
    }

    @Override
    public final glide.BaseRequestOptions E() {
        // The single-letter overrides here only call the same method on super and cast the result.
        return (AppRequestBuilder) super.E();
    }

    @Override
    public final glide.RequestBuilder F(glide.RequestListener value) {
        return (AppRequestBuilder) super.F(value);
    }

    /**
     * a below also routes to super.apply, so both apply options the same way.
     */
    @Override
    public final glide.RequestBuilder apply(glide.BaseRequestOptions options) {
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public final glide.RequestBuilder cloneRequest() {
        return (AppRequestBuilder) super.cloneRequest();
    }

    @Override
    public final glide.RequestBuilder load(Bitmap bitmap) {
        // A Bitmap model goes through super.load, whereas load(Object) and load(String) use
        // loadGeneric.
        return (AppRequestBuilder) super.load(bitmap);
    }

    /**
     * load(Object) and load(String) both delegate to loadGeneric, so any model passes through one path.
     */
    @Override
    public final glide.RequestBuilder load(Object obj) {
        return (AppRequestBuilder) loadGeneric(obj);
    }

    @Override
    public final glide.RequestBuilder load(String str) {
        return (AppRequestBuilder) loadGeneric(str);
    }

    @Override
    public final glide.BaseRequestOptions a(glide.BaseRequestOptions options) {
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public final glide.BaseRequestOptions c() {
        return (AppRequestBuilder) super.c();
    }

    /**
     * clone and cloneOptions both use super.cloneRequest and return the subtype.
     */
    @Override
    public final Object clone() {
        return (AppRequestBuilder) super.cloneRequest();
    }

    @Override
    public final glide.BaseRequestOptions cloneOptions() {
        return (AppRequestBuilder) super.cloneRequest();
    }

    @Override
    public final glide.BaseRequestOptions decode(Class cls) {
        return (AppRequestBuilder) super.decode(cls);
    }

    @Override
    public final glide.BaseRequestOptions diskCacheStrategy(glide.DiskCacheStrategy value) {
        return (AppRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public final glide.BaseRequestOptions downsample(glide.DownsampleStrategy value) {
        // This stores value under the glide.DownsampleStrategy.OPTION key via set instead of calling super.downsample.
        return (AppRequestBuilder) set(glide.DownsampleStrategy.OPTION, value);
    }

    @Override
    public final glide.BaseRequestOptions error(int i) {
        return (AppRequestBuilder) super.error(i);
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
    public final glide.BaseRequestOptions lock() {
        // Sets isLocked on this instance and returns it without calling super.lock, so no cast is
        // needed.
        this.isLocked = true;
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
    public final glide.BaseRequestOptions override(int width, int height) {
        // Width and height pass unchanged to the superclass; no range check is made here.
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public final glide.BaseRequestOptions placeholder(int i) {
        return (AppRequestBuilder) super.placeholder(i);
    }

    @Override
    public final glide.BaseRequestOptions t() {
        return (AppRequestBuilder) super.t();
    }

    @Override
    public final glide.BaseRequestOptions set(glide.Option option, Object value) {
        // downsample also goes through this method, so its value is cast here and again in
        // downsample.
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final glide.BaseRequestOptions signature(glide.SignatureKey value) {
        return (AppRequestBuilder) super.signature(value);
    }

    @Override
    public final glide.BaseRequestOptions z() {
        return (AppRequestBuilder) super.z();
    }
}
