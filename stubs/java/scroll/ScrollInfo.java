/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package scroll;

/** Material ElevationOverlayProvider (ViewHelper). */
public class ScrollInfo {
    public boolean enabled;
}
