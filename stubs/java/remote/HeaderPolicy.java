package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class HeaderPolicy {
    public static java.util.Set loggedHeaders;
}
