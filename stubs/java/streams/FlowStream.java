package streams;

import flows.FlowReceiver;
import coroutines.ContinuationHandle;

/** Declares library internals for code that nothing in the app reaches. */
public interface FlowStream {
    default Object collect(FlowReceiver flowReceiver, ContinuationHandle continuation) { return null; }
}
