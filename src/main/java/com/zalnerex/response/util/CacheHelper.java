package com.zalnerex.response.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory store that hands objects over by a Long key, e.g. to a WorkManager worker whose input
 * can only hold primitives.
 */
public class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();

    private final ConcurrentHashMap<Long, Object> memCache = new ConcurrentHashMap<>();
    private final AtomicLong lastKey = new AtomicLong(System.currentTimeMillis());

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public long generateKey() {
        return lastKey.incrementAndGet();
    }

    public void addDataToMemory(long key, Object data) {
        memCache.put(key, data);
    }

    public Object getDataFromMemCache(long key) {
        return memCache.get(key);
    }

    public void removeDataFromMemory(long key) {
        memCache.remove(key);
    }
}
