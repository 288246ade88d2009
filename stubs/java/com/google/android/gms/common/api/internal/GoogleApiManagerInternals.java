package com.google.android.gms.common.api.internal;

/** Declares library internals for code that nothing in the app reaches. */
public class GoogleApiManagerInternals {
    public static <R> R g(Object... args) { return null; }
    public com.google.android.gms.common.api.ApiClientInternals b;
}
