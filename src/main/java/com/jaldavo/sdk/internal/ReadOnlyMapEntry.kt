/*
 * Immutable key-value pair implementing Map.Entry, with equality, hash and text that follow that
 * interface.
 */
package com.jaldavo.sdk.internal

internal open class ReadOnlyMapEntry<out K, out V>(
    override val key: K,
    override val value: V,
) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        // Any Map.Entry with an equal key and value matches, whatever its class, so entries from
        // standard maps compare equal.
        val entry: Map.Entry<*, *>? = other as? Map.Entry<*, *>
        return (
                entry != null &&
                        entry.key == key &&
                        entry.value == value
                )
    }

    /**
     * A null key or value counts as 0; key hash 5 and value hash 3 give 5 xor 3 = 6.
     */
    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
