package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class SyncEngineProvider {
    public static <R> R getSyncEngine(Object... args) { return null; }
}
