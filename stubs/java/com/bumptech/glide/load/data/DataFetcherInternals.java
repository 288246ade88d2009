package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches. */
public interface DataFetcherInternals extends com.bumptech.glide.load.data.DataFetcher {
    /**
     * Unlike Glide fetchers, never calls back.
     */
    default void loadData(com.bumptech.glide.Priority priority, DataCallback callback) { }

    default void cleanup() { }

    default void cancel() { }

    default Class getDataClass() { return null; }

    default com.bumptech.glide.load.DataSource getDataSource() { return null; }

}
