package bars;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class MessageBar {
    public static int[] THEME_ATTRS;
    public MessageBar(Object... args) { }
    public android.view.ViewGroup view;
    public int duration;
    public Object accessibilityManager;
    public MessageBarCallback managerCallback;
}
