package bars;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class MessageBarRecord {
    public int duration;
    public java.lang.ref.WeakReference callback;
    public MessageBarRecord(Object... args) { }
}
