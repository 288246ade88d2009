package lottie;

/** Declares library internals for code that nothing in the app reaches. */
public class CompositionResult {
    public Object value;
}
