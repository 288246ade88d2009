/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

public class UpdateCommand {
    public int cmd;
    public int positionStart;
    public int itemCount;
}
