/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide BaseRequestOptions: each option call returns this. */
public class BaseRequestOptions {
    public boolean isLocked;

    /**
     * Every option method in this stub ignores its arguments and returns this unchanged, while
     * Glide's BaseRequestOptions records the option before returning.
     */
    public glide.BaseRequestOptions transform(glide.BitmapTransformation value, boolean isRequired) {
        return this;
    }

    public glide.BaseRequestOptions transform(glide.BitmapTransformation value) {
        return this;
    }

    public glide.BaseRequestOptions E() {
        return this;
    }

    public glide.BaseRequestOptions a(glide.BaseRequestOptions options) {
        return this;
    }

    public glide.BaseRequestOptions b() {
        return this;
    }

    public glide.BaseRequestOptions c() {
        return this;
    }

    public glide.BaseRequestOptions cloneOptions() {
        return this;
    }

    public glide.BaseRequestOptions decode(Class cls) {
        return this;
    }

    public glide.BaseRequestOptions diskCacheStrategy(glide.DiskCacheStrategy value) {
        return this;
    }

    public glide.BaseRequestOptions downsample(glide.DownsampleStrategy value) {
        return this;
    }

    public glide.BaseRequestOptions error(int id) {
        return this;
    }

    public glide.BaseRequestOptions i() {
        return this;
    }

    public glide.BaseRequestOptions j() {
        return this;
    }

    /**
     * Leaves isLocked false, unlike Glide, where lock sets it true so that a later option change
     * on the locked object throws IllegalStateException.
     */
    public glide.BaseRequestOptions lock() {
        return this;
    }

    public glide.BaseRequestOptions n() {
        return this;
    }

    public glide.BaseRequestOptions o() {
        return this;
    }

    public glide.BaseRequestOptions p() {
        return this;
    }

    public glide.BaseRequestOptions override(int width, int height) {
        return this;
    }

    public glide.BaseRequestOptions placeholder(int id) {
        return this;
    }

    public glide.BaseRequestOptions t() {
        return this;
    }

    public glide.BaseRequestOptions set(glide.Option option, Object value) {
        return this;
    }

    public glide.BaseRequestOptions signature(glide.SignatureKey value) {
        return this;
    }

    public glide.BaseRequestOptions z() {
        return this;
    }
}
