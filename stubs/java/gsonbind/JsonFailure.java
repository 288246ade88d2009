package gsonbind;

/** Declares library internals for code that nothing in the app reaches. */
public class JsonFailure extends RuntimeException {
    public JsonFailure(Object... args) { }
}
