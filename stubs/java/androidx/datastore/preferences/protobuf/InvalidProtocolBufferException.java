/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package androidx.datastore.preferences.protobuf;

/** Protobuf InvalidProtocolBufferException (ViewHelper). */
public class InvalidProtocolBufferException extends java.io.IOException {
}
