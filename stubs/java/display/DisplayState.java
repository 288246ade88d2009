package display;

/** Declares library internals for code that nothing in the app reaches. */
public class DisplayState {
    public display.InAppMessage message;
    public Object callbacks;
}
