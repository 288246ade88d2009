package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches. */
public class LocalUriFetcherInternals implements DataFetcherInternals {
    public LocalUriFetcherInternals(Object... args) { }
}
