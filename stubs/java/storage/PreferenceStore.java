package storage;

import flow.DataFlow;
import kotlin.jvm.functions.Function2;
import coroutines.SuspendContinuation;

/** Declares library internals for code that nothing in the app reaches. */
public interface PreferenceStore {
    default <R> R getData(Object... args) { return null; }
    default <R> R collectFlow(Object... args) { return null; }
    default Object collectFlow(Function2 function2, SuspendContinuation continuation) { return null; }
    default DataFlow getData() { return null; }
}
