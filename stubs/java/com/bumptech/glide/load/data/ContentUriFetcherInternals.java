package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches: a Glide LocalUriFetcher over a content URI. */
public class ContentUriFetcherInternals implements DataFetcherInternals {
    public ContentUriFetcherInternals(Object... args) { }
}
