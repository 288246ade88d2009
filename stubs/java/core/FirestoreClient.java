package core;

import components.ConfigProvider;
import inject.CachedProvider;

/** Declares library internals for code that nothing in the app reaches. */
public class FirestoreClient {
    public Object syncEngine;
    public FirestoreClient(Object... args) { }
    public Object rootProvider;
    public CachedProvider sharedProvider;
    public ConfigProvider configProvider;
    public Object primaryService;
    public Object secondaryService;
    public Object tertiaryService;
    public Object quaternaryService;
}
