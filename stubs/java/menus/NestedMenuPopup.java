/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

public class NestedMenuPopup {
    public android.os.Handler hoverHandler;
    public java.util.ArrayList<Object> showingMenus = new java.util.ArrayList<>();
}
