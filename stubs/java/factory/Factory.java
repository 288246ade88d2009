package factory;

/** Declares library internals for code that nothing in the app reaches. */
public interface Factory extends inject.Provider {
    default Object get() { return null; }
}
