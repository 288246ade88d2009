package config;

/** Declares library internals for code that nothing in the app reaches. */
public class EventUploaderFactory implements inject.Provider {
    public <R> R get(Object... args) { return null; }
}
