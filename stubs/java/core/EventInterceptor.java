/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package core;

public interface EventInterceptor {
    void onEvent(String appId, String name, android.os.Bundle params);
}
