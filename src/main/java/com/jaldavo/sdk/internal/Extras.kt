/*
 * Holds a read-only map from typed keys to non-null values. New instances come only from Builder,
 * which starts empty, from a map, or from an existing Extras through toBuilder.
 */
package com.jaldavo.sdk.internal

data class Extras private constructor(
    private val data: Map<Key<*>, Any>
) {

    class Builder {

        private val data: MutableMap<Key<*>, Any>

        constructor() {
            data = mutableMapOf()
        }

        constructor(data: Map<Key<*>, Any>) {
            this.data = data.toMutableMap()
        }

        constructor(extras: Extras) {
            data = extras.data.toMutableMap()
        }

        /**
         * A null value removes the key, so the map never holds null and get returns null for both
         * absent and cleared keys.
         */
        operator fun <T> set(key: Key<T>, value: T?): Builder {
            if (value != null) {
                data[key] = value
            } else {
                data.remove(key)
            }
            return this
        }

        fun build(): Extras {
            // The map is copied, so later set calls on this builder do not change Extras that were
            // already built.
            return Extras(data.toUnmodifiableMap())
        }
    }

    /**
     * Key does not override equals, so lookups match only the same Key instance, even when two
     * keys hold equal values.
     */
    class Key<T>(
        val value: T
    ) {
        companion object
    }

    fun asMap(): Map<Key<*>, Any> {
        return data
    }

    /**
     * The cast is unchecked and relies on each stored value matching its key's type, which set
     * enforces for values added through it.
     */
    operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return data[key] as T?
    }

    fun toBuilder(): Builder {
        return Builder(this)
    }

    companion object {
        @JvmField
        val EMPTY = Builder().build()
    }
}
