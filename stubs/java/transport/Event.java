package transport;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class Event {
}
