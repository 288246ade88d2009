package rpc;

/** Declares library internals for code that nothing in the app reaches. */
public class CloseStatus {
    public boolean isOk(Object... args) { return false; }
    public static Object OK;
    public static CloseStatus UNAVAILABLE;
    /**
     * This stub ignores the description and returns the same status, and isOk is always false;
     * gRPC's Status returns a new status carrying the description, and isOk is true for OK.
     */
    public CloseStatus withDescription(String description) { return this; }
}
