package display;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class LayoutConfig {
    public Integer width;
    public Integer height;
    public Integer flags;
    public Integer gravity;
    public boolean animate;
}
