package com.google.android.gms.common.api;

/** Declares library internals for code that nothing in the app reaches. */
public class ApiClientInternals {
    public void disconnect(String reason) { }
}
