/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package B3;

/** JSON encoder config. */
public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
