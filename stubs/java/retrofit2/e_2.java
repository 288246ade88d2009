/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

public class e_2 extends java.util.concurrent.CompletableFuture<Object> {
    public e_2(Object call) {
    }
}
