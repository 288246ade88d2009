/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.protobuf;

/** Protobuf MessageLite (ViewHelper). */
public interface MessageLite {
}
