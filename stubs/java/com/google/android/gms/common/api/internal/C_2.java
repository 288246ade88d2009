package com.google.android.gms.common.api.internal;

/** Declares library internals for code that nothing in the app reaches. */
public class C_2 {
    public static <R> R g(Object... args) { return null; }
    public com.google.android.gms.common.api.g b;
}
