/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide RequestBuilder. */
public class RequestBuilder extends glide.BaseRequestOptions {
    public RequestBuilder(Glide glide, RequestManager requestManager, Class cls, android.content.Context context) {
    }

    public RequestBuilder F(glide.RequestListener value) {
        return this;
    }

    /**
     * Arguments are ignored and this is returned, while Glide's RequestBuilder keeps the model,
     * options or listener it is given.
     */
    public RequestBuilder apply(glide.BaseRequestOptions options) {
        return this;
    }

    public RequestBuilder cloneRequest() {
        return this;
    }

    public RequestBuilder load(android.graphics.Bitmap bitmap) {
        return this;
    }

    public RequestBuilder load(Object model) {
        return this;
    }

    public RequestBuilder load(String model) {
        return this;
    }

    public RequestBuilder loadGeneric(Object model) {
        return this;
    }
}
