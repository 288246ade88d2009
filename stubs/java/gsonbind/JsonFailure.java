package gsonbind;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class JsonFailure extends RuntimeException {
    public JsonFailure(Object... args) { }
}
