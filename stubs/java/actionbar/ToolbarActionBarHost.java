/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package actionbar;

public class ToolbarActionBarHost {
    public android.view.Window.Callback windowCallback;
}
