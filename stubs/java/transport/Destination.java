package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class Destination {
    public String backendName;
}
