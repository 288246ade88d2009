package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/** Declares library internals for code that nothing in the app reaches. */
public class FontRequestMetadataLoaderInternals {
    public Object d;
    public ThreadPoolExecutor f;
}
