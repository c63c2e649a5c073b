/*
 * Live entry-set view over a persistent hash map builder: size, clear, removal and iteration act
 * on the builder directly, and adding an entry always throws.
 */
package com.jaldavo.sdk.internal

internal class MapBuilderEntrySet<K, V>(
    private val builder: PersistentHashMapBuilder<K, V>
) : MapBuilderEntries<MutableMap.MutableEntry<K, V>, K, V>() {

    override fun clear() {
        builder.clear()
    }

    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        val value = builder[element.key]
        // A null lookup can mean a missing key or a stored null, so a null expected value matches
        // only when containsKey also holds; with the key absent and a null value the result is
        // false.
        return if (value != null) value == element.value else element.value == null && builder.containsKey(element.key)
    }

    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        return builder.remove(element.key, element.value)
    }

    override val size: Int
        get() = builder.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        MapBuilderIterator(builder)
}
