/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** The CompletableFuture response callback: m response, q failure. */
public interface ResponseCallback {
    void m(Call call, Response response);

    void q(Call call, Throwable throwable);
}
