/*
 * Subclass of glide.RequestOptions whose overrides call the superclass and cast the result back to
 * AppRequestOptions, so chained option calls keep this type. AppRequestManager.setRequestOptions
 * uses applyOptions to turn any other options into this type before storing them. lock and
 * downsample do not call the same-named super method: lock sets isLocked itself and downsample
 * records its value through set. Each cast throws ClassCastException if the superclass hands back
 * another type.
 */
package app.ui2;

public final class AppRequestOptions extends glide.RequestOptions {
    @Override
    public final glide.BaseRequestOptions transform(glide.BitmapTransformation value) {
        // This goes through transform(value, true) rather than super.transform.
        return (AppRequestOptions) transform(value, true);
    }

    @Override
    public final glide.BaseRequestOptions E() {
        return (AppRequestOptions) super.E();
    }

    /**
     * Typed form of a: it takes a glide.RequestOptions, passes it to super.a and returns
     * AppRequestOptions, the type AppRequestManager needs to store.
     */
    public final AppRequestOptions applyOptions(glide.RequestOptions options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final glide.BaseRequestOptions a(glide.BaseRequestOptions options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final glide.BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone and cloneOptions share super.cloneOptions, so both return the subtype.
        return (AppRequestOptions) super.cloneOptions();
    }

    @Override
    public final glide.BaseRequestOptions cloneOptions() {
        return (AppRequestOptions) super.cloneOptions();
    }

    @Override
    public final glide.BaseRequestOptions decode(Class cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public final glide.BaseRequestOptions diskCacheStrategy(glide.DiskCacheStrategy value) {
        return (AppRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public final glide.BaseRequestOptions downsample(glide.DownsampleStrategy value) {
        // This stores value under the glide.DownsampleStrategy.OPTION key via set instead of calling super.downsample.
        return (AppRequestOptions) set(glide.DownsampleStrategy.OPTION, value);
    }

    @Override
    public final glide.BaseRequestOptions error(int i) {
        return (AppRequestOptions) super.error(i);
    }

    @Override
    public final glide.BaseRequestOptions lock() {
        // Sets isLocked on this instance and returns it without calling super.lock.
        this.isLocked = true;
        return this;
    }

    @Override
    public final glide.BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final glide.BaseRequestOptions o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final glide.BaseRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final glide.BaseRequestOptions override(int width, int height) {
        // Width and height pass through unchanged; no check is made here.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final glide.BaseRequestOptions placeholder(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }

    @Override
    public final glide.BaseRequestOptions t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    public final glide.BaseRequestOptions set(glide.Option option, Object value) {
        // downsample also lands here, so its result is cast by this method and again by
        // downsample.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final glide.BaseRequestOptions signature(glide.SignatureKey value) {
        return (AppRequestOptions) super.signature(value);
    }

    @Override
    public final glide.BaseRequestOptions z() {
        return (AppRequestOptions) super.z();
    }
}
