package modes;

/** Declares library internals for code that nothing in the app reaches (part 3 files): AppCompat's ActionMode. */
public class ActionModeBase {
    public void finish() { }
}
