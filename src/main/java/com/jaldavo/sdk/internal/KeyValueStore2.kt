/*
 * A typed key-value lookup in which each StoreKey fixes its value type, with a shared default
 * built by LocalMaps.create().
 */
package com.jaldavo.sdk.internal

public interface KeyValueStore2 {
    public fun <T> get(key: StoreKey<T>): T

    public companion object {
        public val DEFAULT: KeyValueStore2 = LocalMaps.create()
    }
}
