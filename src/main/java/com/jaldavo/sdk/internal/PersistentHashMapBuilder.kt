/*
 * Edits a persistent hash map through its trie and freezes the result with build. Each mutation
 * passes this builder into the TrieNode call, and the node reports back through replacedValue and
 * size. The key, value and entry views wrap the builder itself.
 */
package com.jaldavo.sdk.internal

/**
 * Mutable builder over the trie of a [PersistentHashMap]. Building a new map takes a fresh
 * [ownership].
 */
public open class PersistentHashMapBuilder<K, V>(map: PersistentHashMap<K, V>) :
    AbstractMutableMap<K, V>(), MutableMap<K, V> {

    private var map = map
    internal var ownership: EmptyPlaceholder = EmptyPlaceholder()
    internal var root: TrieNode<K, V> = this@PersistentHashMapBuilder.map.rootNode()
        private set
    override var size: Int = map.size
        /**
         * Setting size increments modCount, even when the new value is the same.
         */
        internal set(value) {
            field = value
            modCount++
        }
    internal var replacedValue: V? = null
    internal var modCount = 0

    override val keys: MutableSet<K>
        get() = BuilderKeySet(this)

    override val values: MutableCollection<V>
        get() = MapValuesView2(this)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MapBuilderEntrySet(this)

    open fun build(): PersistentHashMap<K, V> {
        val newMap = when {
            // If no edit has replaced the root since the last build, the original map is returned
            // as is. Otherwise the builder switches to a fresh ownership token before wrapping
            // root and size.
            root === map.rootNode() -> {
                map
            }
            else -> {
                ownership = EmptyPlaceholder()
                PersistentHashMap(root, size)
            }
        }
        this.map = newMap
        return newMap
    }

    override fun clear() {
        root = TrieNode.empty()
        size = 0
    }

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key.hashCode(), key, 0)
    }

    override fun get(key: K): V? {
        return root.get(key.hashCode(), key, 0)
    }

    override fun put(key: K, value: V): V? {
        // Resetting first means a key with no earlier value returns null instead of a stale value
        // from a previous call.
        replacedValue = null
        root = root.put(key.hashCode(), key, value, 0, this)
        return replacedValue
    }

    override fun putAll(from: Map<out K, V>) {
        // A builder argument is built first so its trie can be merged node by node, and any other
        // map falls back to per-entry puts.
        val fromMap = from as? PersistentHashMap<K, V> ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
        when {
            fromMap != null -> {
                val dif = ChangeCounter()
                val oldSize = size
                root = root.putAllFrom(fromMap.rootNode(), 0, dif, this)
                // dif counts keys present in both maps, so size 5 plus 3 incoming with 1 shared
                // gives 5 + 3 - 1 = 7.
                val newSize = oldSize + fromMap.size - dif.count()
                if (oldSize != newSize) size = newSize
            }
            else -> super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        replacedValue = null
        // A null result means the trie became empty, so it is replaced with TrieNode.empty().
        root = root.remove(key.hashCode(), key, 0, this) ?: TrieNode.empty()
        return replacedValue
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.removeEntry(key.hashCode(), key, value, 0, this) ?: TrieNode.empty()
        // Success is read from the size change, because removeEntry deletes only when the key maps
        // to the given value.
        return oldSize != size
    }
}
