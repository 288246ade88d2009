/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide HttpGlideUrlLoader. */
public class HttpGlideUrlLoader extends glide.ModelLoader {
    public HttpGlideUrlLoader(glide.ModelCache cache) {
    }
}
