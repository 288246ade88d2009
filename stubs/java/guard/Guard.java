package guard;

/** Declares library internals for code that nothing in the app reaches. */
public class Guard extends store.EventDatabase {
}
