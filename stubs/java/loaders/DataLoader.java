package loaders;

/** Declares library internals for code that nothing in the app reaches. */
public class DataLoader {
}
