package suspension;

/** Declares library internals for code that nothing in the app reaches. */
public class SuspendMarker {
    public static Object COROUTINE_SUSPENDED;
}
