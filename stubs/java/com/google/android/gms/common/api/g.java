package com.google.android.gms.common.api;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class g {
    public void disconnect(String reason) { }
}
