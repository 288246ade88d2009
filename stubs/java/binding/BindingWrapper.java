package binding;

/** Declares library internals for code that nothing in the app reaches. */
public class BindingWrapper extends layouts.DismissibleBinding {
    public display.LayoutConfig getConfig(Object... args) { return null; }
    public android.view.View getRoot(Object... args) { return null; }
    public android.view.View getDialogView(Object... args) { return null; }
}
