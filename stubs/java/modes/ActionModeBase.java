package modes;

/** Declares library internals for code that nothing in the app reaches: AppCompat's ActionMode. */
public class ActionModeBase {
    public void finish() { }
}
