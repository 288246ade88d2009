package config;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class EventUploaderFactory implements inject.Provider {
    public <R> R get(Object... args) { return null; }
}
