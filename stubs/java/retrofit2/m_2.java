/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** The CompletableFuture response callback: m response, q failure. */
public interface m_2 {
    void m(Call call, Response response);

    void q(Call call, Throwable throwable);
}
