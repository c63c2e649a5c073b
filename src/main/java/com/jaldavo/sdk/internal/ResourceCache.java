/*
 * Allocates three object pools, each constructed with 256, and an empty 32-element CacheSlot
 * array; the package-visible fields are assigned only in the constructor.
 */
package com.jaldavo.sdk.internal;

public class ResourceCache {

    ObjectPool3<CacheEntry> primaryCache;
    ObjectPool3<CacheEntry> secondaryCache;
    ObjectPool3<CacheSlot> bitmapCache;
    CacheSlot[] buffers;

    public ResourceCache() {
        primaryCache = new SimpleObjectPool<>(256);
        secondaryCache = new SimpleObjectPool<>(256);
        bitmapCache = new SimpleObjectPool<>(256);
        buffers = new CacheSlot[32];
    }

}
