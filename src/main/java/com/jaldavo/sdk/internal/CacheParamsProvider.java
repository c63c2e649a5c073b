package com.jaldavo.sdk.internal;

import kotlin.coroutines.Continuation;

/**
 * Takes Continuation as its last argument and returns an untyped Object.
 */
public interface CacheParamsProvider {
    Object getCacheParams(Object key, Continuation continuation);
}
