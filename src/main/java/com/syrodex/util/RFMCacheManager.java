package com.syrodex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;

/**
 * Maintains and loads the advertisement assets based on their expiry. A light
 * weight, memory and disk based caching mechanism is used to cache image and
 * video assets that have a size of at most 5 MB. An in-memory map of keys and
 * their properties is kept to avoid unnecessary disk lookup.<br>
 *
 */
public class RFMCacheManager {

    /**
     * Maximum size in bytes of a cached asset (5 MB).
     */
    public static final int MAX_IMAGE_SIZE = 5 * 1048576;
    /**
     * Same limit as images: 5 * 1048576 = 5,242,880 bytes.
     */
    public static final int MAX_VIDEO_SIZE = 5 * 1048576;

    /**
     * Content type codes for cacheByType, remove, contains and hasCacheEntryExpired. Any other
     * value takes each method's default branch.
     */
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;
    public static final int TEXT = 2;

    /**
     * Underlying persistent storage for assets.<br>
     */
    private com.syrodex.util.a diskCache;

    /**
     * an in-memory map containing asset name and its associated properties like
     * timestamp and max age
     */
    private LinkedHashMap<String, CacheEntry> videoCache = new LinkedHashMap<String, CacheEntry>(5, 0.75f, true);

    /**
     * This map keeps insertion order, while videoCache keeps access order. Neither map is bounded,
     * so entries leave only through remove, clear or an expiry check.
     */
    private LinkedHashMap<String, CacheEntry> imageCache = new LinkedHashMap<String, CacheEntry>();

    /**
     * singleton instance of the RFMCacheManager class.
     */
    private static volatile RFMCacheManager sInstance;

    /**
     * single factory method to get an instance of RFMCacheManager.<br>
     *
     * @param context Application's context
     * @return an static instance of the RFMCacheManager.
     */
    public static RFMCacheManager instance(final Context context) {
        // The context from the first call builds the instance. Contexts passed on later calls are
        // ignored.
        if (sInstance == null) {
            // The lock is taken on com.syrodex.util.a.class, not on RFMCacheManager.class.
            synchronized (com.syrodex.util.a.class) {
                if (sInstance == null) {
                    sInstance = new RFMCacheManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * RFMCacheManager for managing assets cache.<br>
     *
     * @param context
     */
    private RFMCacheManager(final Context context) {
        super();
        diskCache = com.syrodex.util.a.a(context);

    }

    /**
     * Add an asset to the disk cache.<br>
     *
     * @param key        key of the asset currently being cached
     * @param properties properties of the asset like cache expiry etc
     * @return true asset is successfully added to cache, false otherwise.
     */
    public boolean cache(@NonNull String key, @NonNull String properties) {
        // Any Throwable, errors included, is turned into a false result.
        try {
            diskCache.a(key, properties);
        } catch (Throwable e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * TEXT content skips the size limit and the in-memory maps, so only the disk cache knows about
     * it. Any Throwable from the typed paths yields false.
     */
    synchronized boolean cacheByType(@NonNull String key, @NonNull InputStream is, int assetSize, long maxAge, int typeOfContent) {
        try {
            switch (typeOfContent) {
                case IMAGE:
                    return cacheImage(key, is, assetSize, maxAge);
                case VIDEO:
                    return cacheVideo(key, is, assetSize, maxAge);
                case TEXT:
                    return diskCache.a(key, is);
                default:
                    return false;
            }
        } catch (Throwable e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
        }
        return false;
    }

    /**
     * Called only from cacheByType, which holds this object's lock, so the map updates here run
     * under that lock.
     */
    private boolean cacheVideo(@NonNull final String key, @NonNull InputStream is, final int assetSize, final long maxAge) throws Exception {
        // Only a known size above the limit is rejected here. A negative assetSize passes this
        // check.
        if (assetSize > MAX_VIDEO_SIZE) {
            if (RFMLog.canLogDebug()) {
                RFMLog.d("RFMCacheManager", "cache", "Failed to cache video, SDK does not cache Videos with size larger than 5 MB ");
            }
            return false;
        }

        if (RFMLog.canLogDebug()) {
            StringBuilder msg = new StringBuilder()
                    .append("Video already exists in cache = ")
                    .append(videoCache.containsKey(key))
                    .append(" Actual Cache ")
                    .append(diskCache.d(key));
            RFMLog.d("RFMCacheManager", "cache", msg.toString());
        }

        // An existing key is not rejected. The new content replaces it, and put resets the entry's
        // timestamp.
        if (videoCache.containsKey(key)) {
            if (RFMLog.canLogDebug())
                RFMLog.d("RFMCacheManager", "cache", "Key already exists in cache, overriding the content in cache ");
        }

        if (RFMLog.canLogDebug())
            RFMLog.d("RFMCacheManager", "adRequestStatus", "Attempt to cache video of size (in bytes) " + assetSize);

        if (diskCache.a(key, is)) {
            // put timestamp
            if (assetSize < 0) {
                try {
                    File file = new File(diskCache.e(key));
                    if (file.length() > MAX_VIDEO_SIZE) {
                        if (RFMLog.canLogDebug()) {
                            RFMLog.d("RFMCacheManager", "cache", "Failed to cache video of size " + file.length() + " bytes, SDK does not cache Videos with size larger than 5 MB ");
                        }
                        diskCache.a(key);
                        return false;
                    }
                } catch (Exception e1) {
                    // file size could not be determined, keep the cached video
                }
            }
            // The timestamp is taken after the store call returns, so the maxAge window starts
            // then, not when the download began.
            videoCache.put(key, new CacheEntry(System.currentTimeMillis(), (long) maxAge));
            return true;
        }
        return false;
    }

    private boolean cacheImage(@NonNull final String key, @NonNull InputStream is, final int assetSize, final long maxAge) throws Exception {
        // No unknown-size branch exists for images. A negative assetSize is stored as is.
        if (assetSize > MAX_IMAGE_SIZE) {
            if (RFMLog.canLogDebug()) {
                RFMLog.d("RFMCacheManager", "cache", "Failed to cache image, SDK does not cache Images with size larger than 5 MB ");
            }
            return false;
        }

        if (imageCache.containsKey(key)) {
            if (RFMLog.canLogDebug())
                RFMLog.d("RFMCacheManager", "cache", "Key already exists in cache, overriding the content in cache ");
        }

        if (RFMLog.canLogDebug())
            RFMLog.d("RFMCacheManager", "adRequestStatus", "Attempt to cache image of size (in bytes) " + assetSize);

        if (diskCache.a(key, is)) {

            // put timestamp
            imageCache.put(key, new CacheEntry(System.currentTimeMillis(), maxAge));
            return true;
        }
        return false;
    }

    /**
     * Return the data associated with the given key.
     *
     * @param key name of the key whose data needs to be fetched.
     * @return data associate with the key if it is cached, else null;
     */
    public synchronized String getString(@NonNull final String key) {
        try {
            if (RFMLog.canLogDebug())
                RFMLog.d("RFMCacheManager", "adRequestStatus", "Attempt to cache string context");

            // Returns null both when there is no entry and when any Exception is thrown.
            com.syrodex.util.a.c entry = diskCache.c(key);
            return (entry != null) ? entry.a() : null;
        } catch (Exception e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
        }

        return null;
    }

    public synchronized Bitmap getBitmap(@NonNull final String key) {

        try {
            // Null means either a missing entry or a caught Exception; callers cannot tell which.
            com.syrodex.util.a.a_2 entry = diskCache.b(key);
            return (entry != null) ? entry.a() : null;
        } catch (Exception e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
        }

        return null;
    }

    /**
     * Add data assoicated with the key to the cache.<br>
     *
     * @param key key of the data
     * @param val data as associated with the key
     * @return true if data is successfully cached, else false.
     */
    public synchronized boolean cacheString(final String key, final String val) {
        boolean res = false;
        // A null key returns false without calling the disk cache. A null val is passed through.
        if (key != null) {
            try {
                if (diskCache.a(key, val))
                    res = true;
            } catch (Throwable e) {
                if (RFMLog.canLogVerbose())
                    e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * remove a particular key and its corresponding value from cache.<br>
     *
     * @param key key to be removed.
     * @return true key is successfully removed, false otherwise.
     */
    public synchronized boolean removeString(final String key) {
        if (key == null)
            return false;

        try {
            // Removal is attempted only when diskCache.d(key) returns true. Otherwise the result
            // is false.
            if (diskCache.d(key))
                return diskCache.a(key);
        } catch (Throwable e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean remove(final String key, final int contentType) {
        if (key == null)
            return false;

        try {
            // The disk step runs for every content type. Only IMAGE and VIDEO also drop an
            // in-memory entry. The result is true even when nothing was present.
            if (diskCache.d(key))
                diskCache.a(key);
            switch (contentType) {
                case IMAGE: {
                    if (imageCache.remove(key) != null) {
                        RFMLog.d("RFMCacheManager", "native", "Cleared image from cache");
                    } else {
                        RFMLog.d("RFMCacheManager", "native", "No image found in cache to remove");
                    }
                    break;
                }
                case VIDEO: {

                    if (videoCache.remove(key) != null) {
                        RFMLog.d("RFMCacheManager", "native", "Cleared video from cache");
                    } else {
                        RFMLog.d("RFMCacheManager", "native", "No video found in cache to remove");
                    }
                    break;
                }
                default:
                    break;
            }

            return true;
        } catch (Throwable e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean contains(@NonNull final String key, final int contentType) {
        // @NonNull is not checked at runtime, so the explicit null check is still needed.
        if (key == null) {
            return false;
        }

        try {
            boolean isPresent = false;
            // IMAGE and VIDEO are answered from the in-memory maps only. These start empty for
            // each new instance, so assets already on disk read as absent until cached again.
            switch (contentType) {
                case IMAGE:
                    isPresent = imageCache.containsKey(key);
                    break;
                case VIDEO:
                    isPresent = videoCache.containsKey(key);
                    break;
                default:
                    isPresent = diskCache.d(key);
                    break;
            }
            return isPresent;
        } catch (Throwable e) {
            if (RFMLog.canLogVerbose()) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Return size of the underlying disk cache.<br>
     *
     * @return size of the underying disk cache.
     */
    public long getCacheSize() {
        if (diskCache != null) {
            // Not synchronized. Returns 0 only when diskCache is null.
            return diskCache.b().size();
        }

        return 0;
    }

    /**
     * clear cache entirely.
     */
    public synchronized void clear() {
        try {
            // If this step throws, both in-memory maps stay as they were.
            diskCache.a();
            videoCache.clear();
            imageCache.clear();
        } catch (Exception e) {
            if (RFMLog.canLogVerbose())
                e.printStackTrace();
        }
    }

    /**
     * Not synchronized, unlike most other accessors.
     */
    public String getFilePathDiskCache(@NonNull final String key) {
        return diskCache.e(key);
    }

    /**
     * validate whether content has been cached longer than its maxAge.
     * maxAge if specified takes precedence. If not, images expire after
     * 30 mins and videos after 2 hours. Text content is always reported as expired.<br>
     *
     * @param key name of the key whoses expiry we need to validate
     * @param assetType type of the content associated with the key
     * @return true if key has expired or not cached properly, false otherwise.
     */
    public synchronized boolean hasCacheEntryExpired(@NonNull final String key, final int assetType) {
        // A key missing from the map makes get return null. The resulting NullPointerException is
        // caught and reported as expired. An unknown assetType returns false. An expired entry is
        // deleted from disk and from memory as a side effect.
        boolean hasExpired = false;
        try {
            switch (assetType) {

                case IMAGE: {
                    CacheEntry cacheEntry = imageCache.get(key);
                    // cache for 30 mins.
                    final long timestamp = cacheEntry.timestamp;
                    // 1,800,000 ms = 30 minutes. This default applies only when maxAge is 0 or
                    // less.
                    final long cacheDuration = 1800000L;
                    final long cacheExpireTimeMaxAge = cacheEntry.maxAge;

                    if (cacheExpireTimeMaxAge > 0) {
                        if ((System.currentTimeMillis() - timestamp) > cacheExpireTimeMaxAge) {
                            hasExpired = true;
                        }
                    } else if ((System.currentTimeMillis() - timestamp) > cacheDuration) {
                        hasExpired = true;
                    }

                    if (hasExpired) {
                        diskCache.a(key);
                        imageCache.remove(key);
                    }
                    return hasExpired;
                }
                case VIDEO: {

                    // Calculate the expiry date
                    CacheEntry cacheEntry = videoCache.get(key);
                    // cache for 2 hours.
                    final long timestamp = cacheEntry.timestamp;
                    // 7,200,000 ms = 2 hours. This default applies only when maxAge is 0 or less.
                    final long cacheDuration = 7200000L;
                    final long cacheExpireTimeMaxAge = cacheEntry.maxAge;

                    if (cacheExpireTimeMaxAge > 0) {
                        if ((System.currentTimeMillis() - timestamp) > cacheExpireTimeMaxAge) {
                            hasExpired = true;
                        }
                    } else if ((System.currentTimeMillis() - timestamp) > cacheDuration) {
                        hasExpired = true;
                    }

                    if (hasExpired) {
                        diskCache.a(key);
                        videoCache.remove(key);
                    }
                    break;
                }
                case TEXT:
                    hasExpired = true;
                    break;
            }
        } catch (Exception e) {
            hasExpired = true;
        }

        return hasExpired;
    }

    /**
     * properties of a cached asset.<br>
     */
    private class CacheEntry {

        /**
         * Milliseconds from System.currentTimeMillis(), taken when the asset was stored.
         */
        long timestamp;
        /**
         * Milliseconds. A value of 0 or less means the per-type default applies.
         */
        long maxAge;

        CacheEntry(long timestamp, long maxAge) {
            this.timestamp = timestamp;
            this.maxAge = maxAge;
        }

    }

}
