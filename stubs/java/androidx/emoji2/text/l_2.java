package androidx.emoji2.text;

/** Declares library internals for code that nothing in the app reaches. */
public class l_2 {
    public l_2(Object... args) { }
}
