/*
 * Cache keyed by CacheKey: entries are written through a CacheWriter and read back as a File.
 */
package cache;

import java.io.File;

import keys.CacheKey;

import writers.CacheWriter;

public interface DiskCache {
    void put(CacheKey key, CacheWriter writer);
    File getFile(CacheKey key);
}
