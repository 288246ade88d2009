/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package graphics;

/** MaterialColors.layer, the overlay alpha before the overlay colour. */
public class MaterialColorLayer {
    /**
     * Always null here, unlike MaterialColors.layer, which returns the overlay colour blended over
     * the background as an int.
     */
    public static <R> R layer(Object... args) { return null; }
}
