/*
 * Each getter ignores its arguments and returns null, unlike generated protobuf getters, which
 * return default values instead of null.
 */
package proto;

/** Declares library internals for code that nothing in the app reaches. */
public class ProtoValue extends proto.ProtoArrayValue {
    public <R> R getBooleanValue(Object... args) { return null; }
    public <R> R getValueTypeCase(Object... args) { return null; }
    public <R> R getIntegerValue(Object... args) { return null; }
    public <R> R getDoubleValue(Object... args) { return null; }
    public <R> R getTimestampValue(Object... args) { return null; }
    public <R> R getStringValue(Object... args) { return null; }
    public <R> R getBytesValue(Object... args) { return null; }
    public <R> R getReferenceValue(Object... args) { return null; }
    public android.location.Location getGeoPointValue(Object... args) { return null; }
    public proto.ProtoValue getArrayValue(Object... args) { return null; }
    public proto.ProtoValue getMapValue(Object... args) { return null; }
    public java.util.Map getFieldsMap(Object... args) { return null; }
    public <R> R getValuesList(Object... args) { return null; }
}
