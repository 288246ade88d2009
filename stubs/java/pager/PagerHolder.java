package pager;

/** Declares library internals for code that nothing in the app reaches. */
public class PagerHolder {
    public Object pager;
}
