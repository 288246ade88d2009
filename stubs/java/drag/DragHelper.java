package drag;

/** Declares library internals for code that nothing in the app reaches. */
public class DragHelper {
    public boolean continueSettling(Object... args) { return false; }
    public static <R> R setDragState(Object... args) { return null; }
}
