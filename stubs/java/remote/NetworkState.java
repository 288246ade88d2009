package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class NetworkState {
    public static boolean REACHABLE;
    public static boolean UNREACHABLE;
}
