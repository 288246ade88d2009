package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches. */
public class n implements DataFetcherInternals {
    public n(Object... args) { }
}
