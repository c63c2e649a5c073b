/*
 * Map whose entries, keys and values are narrowed to read-only types.
 */
package collections

interface ReadOnlyMap<K, V> : Map<K, V> {
    override val entries: ReadOnlySet<Map.Entry<K, V>>
    override val keys: ReadOnlySet<K>
    override val values: ReadOnlyCollection<V>
}
