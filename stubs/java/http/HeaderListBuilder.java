/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package http;

public class HeaderListBuilder {
    public final java.util.ArrayList<String> namesAndValues = new java.util.ArrayList<>();
}
