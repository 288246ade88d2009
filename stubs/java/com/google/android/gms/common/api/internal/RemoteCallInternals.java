package com.google.android.gms.common.api.internal;

/** Declares library internals for code that nothing in the app reaches. */
public class RemoteCallInternals {
}
