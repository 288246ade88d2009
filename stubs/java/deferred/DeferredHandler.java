package deferred;

/** Declares library internals for code that nothing in the app reaches. */
public interface DeferredHandler {

}
