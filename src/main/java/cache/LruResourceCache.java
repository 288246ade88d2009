/*
 * Size-bounded cache of CachedResource values, each weighted by its reported size. An evicted
 * resource goes to the engine's recycler once an engine has been assigned.
 */
package cache;

import engine.CachedResource;
import engine.ResourceEngine;

import keys.CacheKey;

import util.BoundedCache;

public final class LruResourceCache extends BoundedCache {
    public ResourceEngine cache;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public final int sizeOf(Object obj) {
        CachedResource resource = (CachedResource) obj;
        // A null value still weighs 1, so it counts against the bound.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        CacheKey evictedKey = (CacheKey) key;
        CachedResource resource = (CachedResource) value;
        // Until cache is set, eviction just drops the entry without recycling it.
        ResourceEngine engine = this.cache;
        if (engine != null && resource != null) {
            engine.recycler.recycle(resource, true);
        }
    }
}
