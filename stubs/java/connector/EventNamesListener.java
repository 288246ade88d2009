/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package connector;

public class EventNamesListener {
    public java.util.HashSet<Object> eventNames;
}
