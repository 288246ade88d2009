/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package encoding;

/** JSON encoder config. */
public class JsonEncoderConfig {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
