package glide;

/** Declares library internals for code that nothing in the app reaches (Glide RequestManager, also for AppRequestManager). */
public class RequestManager {
    public Glide a;
    public android.content.Context b;

    public RequestManager() {
    }

    public RequestManager(Glide glide, glide.Lifecycle lifecycle, glide.RequestManagerTreeNode treeNode, android.content.Context context) {
    }

    public RequestBuilder l(Class cls) {
        return null;
    }

    public RequestBuilder m() {
        return null;
    }

    public RequestBuilder n() {
        return null;
    }

    public RequestBuilder p(android.graphics.Bitmap bitmap) {
        return null;
    }

    public RequestBuilder q(glide.LoadModel model) {
        return null;
    }

    public RequestBuilder r(String model) {
        return null;
    }

    public void u(glide.RequestOptions options) {
    }
    public glide.RequestManager c;
    public void j(Object... args) { }
}
