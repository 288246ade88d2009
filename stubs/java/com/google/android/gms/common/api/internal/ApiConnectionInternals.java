package com.google.android.gms.common.api.internal;

/** Declares library internals for code that nothing in the app reaches. */
public class ApiConnectionInternals {
    public ApiConnectionInternals h;
    public void e(Object... args) { }
}
