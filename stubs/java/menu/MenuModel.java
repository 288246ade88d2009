package menu;

/** Declares library internals for code that nothing in the app reaches. */
public class MenuModel extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuModel(android.content.Context context) { super(context); }

    public <R> R suspendUpdates(Object... args) { return null; }
    public <R> R resumeUpdates(Object... args) { return null; }
}
