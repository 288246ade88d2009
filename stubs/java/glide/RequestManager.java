package glide;

/** Declares library internals for code that nothing in the app reaches (Glide RequestManager, also for AppRequestManager). */
public class RequestManager {
    public Glide glide;
    public android.content.Context context;

    public RequestManager() {
    }

    public RequestManager(Glide glide, glide.Lifecycle lifecycle, glide.RequestManagerTreeNode treeNode, android.content.Context context) {
    }

    /**
     * Returns null, while Glide's RequestManager returns a new RequestBuilder from as, asDrawable
     * and load.
     */
    public RequestBuilder as(Class cls) {
        return null;
    }

    public RequestBuilder m() {
        return null;
    }

    public RequestBuilder asDrawable() {
        return null;
    }

    public RequestBuilder load(android.graphics.Bitmap bitmap) {
        return null;
    }

    public RequestBuilder q(glide.LoadModel model) {
        return null;
    }

    public RequestBuilder load(String model) {
        return null;
    }

    public void setRequestOptions(glide.RequestOptions options) {
    }
    public glide.RequestManager c;
    public void j(Object... args) { }
}
