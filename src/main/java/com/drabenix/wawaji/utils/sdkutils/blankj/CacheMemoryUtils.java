/*
 * In-memory LRU caches shared by key, with optional per-entry expiry checked lazily on read.
 * getInstance returns the cache registered under a key, creating it once; get and put wrap values
 * in CacheEntry records holding an absolute expiry time in milliseconds, or -1 for none.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public final class CacheMemoryUtils {

    private static final Map<String, CacheMemoryUtils> instances = new ConcurrentHashMap<>();
    private final String cacheKey;
    private final androidx.collection.LruCache<String, CacheEntry> cache;

    private CacheMemoryUtils(String cacheKey, androidx.collection.LruCache<String, CacheEntry> cache) {
        this.cacheKey = cacheKey;
        this.cache = cache;
    }

    public static CacheMemoryUtils getInstance() {
        return getInstance(256);
    }

    public static CacheMemoryUtils getInstance(int maxSize) {
        // The size doubles as the key, so getInstance() and getInstance(256) share one cache.
        return getInstance(String.valueOf(maxSize), maxSize);
    }

    public static CacheMemoryUtils getInstance(String cacheKey, int maxSize) {
        CacheMemoryUtils cache = instances.get(cacheKey);
        if (cache == null) {
            // The second lookup under the lock stops two threads from both creating a cache for
            // one key; an existing cache keeps its first maxSize whatever is passed.
            synchronized (CacheMemoryUtils.class) {
                cache = instances.get(cacheKey);
                if (cache == null) {
                    // No sizeOf is supplied, so the LruCache counts entries: maxSize 256 holds 256
                    // values.
                    cache = new CacheMemoryUtils(cacheKey, new androidx.collection.LruCache<String, CacheEntry>(maxSize));
                    instances.put(cacheKey, cache);
                }
            }
        }
        return cache;
    }

    public <T> T get(String key, T defaultValue) {
        CacheEntry entry = cache.get(key);
        if (entry == null) return defaultValue;
        // An expired entry is removed only when read; the cast to T is unchecked, so a wrong type
        // fails at the caller's assignment.
        if (entry.expiresAt != -1 && entry.expiresAt < System.currentTimeMillis()) {
            cache.remove(key);
            return defaultValue;
        }
        return (T) entry.value;
    }

    public void put(String key, Object value, int saveTimeInSecond) {
        // A null value is ignored, leaving any existing entry for the key in place.
        if (value == null) return;
        // For example, 60 seconds at 1,000,000 ms gives 1,060,000; a negative time means no
        // expiry, and 0 expires after the current millisecond.
        long expiresAt = saveTimeInSecond < 0 ? -1 : System.currentTimeMillis() + saveTimeInSecond * 1000L;
        cache.put(key, new CacheEntry(expiresAt, value));
    }

    public void put(String key, Object value) {
        put(key, value, -1);
    }

    public void clear() {
        cache.evictAll();
    }

    @Override
    public String toString() {
        return cacheKey + "@" + Integer.toHexString(hashCode());
    }

    private static final class CacheEntry {

        long expiresAt;
        Object value;

        CacheEntry(long expiresAt, Object value) {
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
