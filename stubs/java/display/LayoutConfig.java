package display;

/** Declares library internals for code that nothing in the app reaches. */
public class LayoutConfig {
    public Integer width;
    public Integer height;
    public Integer flags;
    public Integer gravity;
    public boolean animate;
}
