package app.ui;

/** Declares library internals for code that nothing in the app reaches: Material end-icon delegate pieces. */
public class DropdownController extends EndIconDelegate {
    public boolean dropdownDirty;
    public boolean editTextFocused;
    public void toggleDropdown() { }
    public void refreshIconState() { }
    public void setIconChecked(boolean checked) { }
}
