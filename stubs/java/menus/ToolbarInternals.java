/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** Toolbar's menu-host helper I (providers b), item-click listener K, menu view menuView (presenter v), menu callback Q. */
public class ToolbarInternals {
    public static class MenuHost {
        public java.util.concurrent.CopyOnWriteArrayList b = new java.util.concurrent.CopyOnWriteArrayList();
    }

    public static class MenuView {
        public menus.ActionMenuPresenter v;
    }

    public MenuHost I;
    public Object K;
    public MenuView menuView;
    public menus.ToolbarMenuCallback Q;
}
