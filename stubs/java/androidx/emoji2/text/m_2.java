package androidx.emoji2.text;

/** Declares library internals for code that nothing in the app reaches. */
public class m_2 {
    public Object b;
    public m_2(Object... args) { }
}
