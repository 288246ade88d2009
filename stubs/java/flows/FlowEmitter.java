package flows;

/** Declares library internals for code that nothing in the app reaches. */
public interface FlowEmitter {

}
