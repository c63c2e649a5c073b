/*
 * Holds one shared ReleaseHandleProvider slot, built by createStateWithPolicy, that starts out
 * null.
 */
@file:JvmName("DefaultCacheHolder")

package com.jaldavo.sdk.internal

val defaultCache: CacheHolder<ReleaseHandleProvider?> = createStateWithPolicy { null }
