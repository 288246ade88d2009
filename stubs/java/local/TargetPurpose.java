package local;

/** Declares library internals for code that nothing in the app reaches. */
public class TargetPurpose {
    public static Object LISTEN;
}
