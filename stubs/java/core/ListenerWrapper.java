package core;

/** Declares library internals for code that nothing in the app reaches. */
public class ListenerWrapper {
    public boolean muted;
    public core.ListenerWrapper listener;
    public <R> R onEvent(Object... args) { return null; }
}
