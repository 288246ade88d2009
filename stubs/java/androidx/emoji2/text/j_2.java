package androidx.emoji2.text;

/** Declares library internals for code that nothing in the app reaches. */
public class j_2 extends androidx.emoji2.text.q_2 {
    public Object b;
    public static <R> R d(Object... args) { return null; }
}
