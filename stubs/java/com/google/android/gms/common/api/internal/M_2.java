package com.google.android.gms.common.api.internal;

/** Declares library internals for code that nothing in the app reaches. */
public class M_2 {
    public M_2 h;
    public void e(Object... args) { }
}
