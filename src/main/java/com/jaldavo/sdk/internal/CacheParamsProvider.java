package com.jaldavo.sdk.internal;

/**
 * Takes hf0 as its last argument and returns an untyped Object.
 */
public interface CacheParamsProvider {
    Object getCacheParams(Object key, hf0 continuation);
}
