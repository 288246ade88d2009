package com.google.android.gms.common.api.internal;

/** Declares library internals for code that nothing in the app reaches. */
public class N_2 {
    public N_2(Object... args) { }
}
