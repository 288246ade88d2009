package app.ui.tasks;

/** Declares library internals for code that nothing in the app reaches. */
public class StreamCallback {
    public Object stream;
}
