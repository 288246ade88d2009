package proto;

/** Declares library internals for code that nothing in the app reaches. */
public class ProtoArrayValue {
    public <R> R getValuesCount(Object... args) { return null; }
    public <R> R getValuesList(Object... args) { return null; }
}
