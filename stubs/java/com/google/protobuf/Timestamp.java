package com.google.protobuf;

/** Declares library internals for code that nothing in the app reaches. */
public class Timestamp {
    /**
     * Both give null here, where protobuf returns the seconds as a long and the nanos as an int.
     */
    public <R> R getSeconds(Object... args) { return null; }
    public <R> R getNanos(Object... args) { return null; }
}
