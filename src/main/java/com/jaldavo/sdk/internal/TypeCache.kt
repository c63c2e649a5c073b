package com.jaldavo.sdk.internal

/**
 * Keeps one [CacheEntry] per class.
 */
private class TypeCache<T> : ClassValue<CacheEntry<T>>() {
  /**
   * ClassValue stores the result, so each class normally gets one entry.
   */
  override fun computeValue(type: Class<*>): CacheEntry<T> = CacheEntry<T>()
}
