package retrofit2;

/** Declares library internals for code that nothing in the app reaches. */
public abstract class ExecutorCallbackCall implements Call {
    public okhttp3.Call b;

    public abstract Call clone();
}
