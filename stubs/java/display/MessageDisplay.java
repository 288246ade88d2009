package display;

/** Declares library internals for code that nothing in the app reaches. */
public class MessageDisplay {
    public DisplayState state;
}
