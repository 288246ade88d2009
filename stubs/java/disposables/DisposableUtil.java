package disposables;

/** Declares library internals for code that nothing in the app reaches. */
public class DisposableUtil {
    public static <R> R setOnce(Object... args) { return null; }
}
