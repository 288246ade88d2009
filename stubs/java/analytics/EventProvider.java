package analytics;

/** Declares library internals for code that nothing in the app reaches. */
public class EventProvider {
}
