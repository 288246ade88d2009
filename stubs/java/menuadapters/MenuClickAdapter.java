/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menuadapters;

public class MenuClickAdapter {
    public Object owner;
}
