/*
 * Declares a map whose put, remove and clear return a MutableMap, whose entries, keys and values
 * are narrowed to read-only types, and whose builder produces one.
 */
package collections

interface MutableMap<K, V> : ReadOnlyMap<K, V> {
    /**
     * Written as kotlin.collections.MutableMap because a plain MutableMap here would mean this
     * interface itself.
     */
    interface MapBuilder<K, V> : kotlin.collections.MutableMap<K, V> {
        fun build(): MutableMap<K, V>
    }

    fun builder(): MutableMap.MapBuilder<K, V>

    override val entries: ReadOnlySet<Map.Entry<K, V>>

    override val keys: ReadOnlySet<K>

    override val values: ReadOnlyCollection<V>

    fun put(key: K, value: V): MutableMap<K, V>

    fun putAll(m: Map<out K, V>): MutableMap<K, V>

    fun remove(key: K, value: V): MutableMap<K, V>

    fun remove(key: K): MutableMap<K, V>

    fun clear(): MutableMap<K, V>
}
