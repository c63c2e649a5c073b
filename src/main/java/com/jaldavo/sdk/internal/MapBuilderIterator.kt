/*
 * Walks a hash trie held by a builder and fails fast if the builder changes elsewhere. next
 * records the passed key and allows one remove; setValue and remove edit the builder, rebuild the
 * path from the root to the current key, then adopt the new modification count.
 */
package com.jaldavo.sdk.internal

import java.util.ConcurrentModificationException

internal open class MapBuilderIterator<K, V, T>(
    private val builder: HashMapBuilderSource<K, V>,
    path: Array<MapNode<K, V, T>>,
) : BaseHashMap<K, V, T>(builder.getRoot(), path), MutableIterator<T> {
    private var canRemove = false
    private var lastKey: K? = null
    private var modCount = builder.getModCount()

    private fun checkForComodification() {
        if (builder.getModCount() != modCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    // Rebuilds the iterator path down to the given key after the map has been modified
    private fun buildPath(
        hash: Int,
        node: TrieNode<*, *>,
        key: K?,
        depth: Int,
    ) {
        // At 5 hash bits per level, depth 7 gives 35 > 30, beyond a 32-bit hash, so no hash bits
        // are left to index by.
        if (depth * 5 > 30) {
            // Past the last level, search the node's buffer linearly for the key
            path[depth].reset(node.buffer(), node.buffer().size, 0)
            while (path[depth].key() != key) {
                path[depth].moveToNext()
            }
            setIndex(depth)
            return
        }
        val targetBitValue = 1 shl indexSegment(hash, depth * 5)

        // A direct entry ends the path here; otherwise the bit picks a child node to descend into.
        if (node.hasEntryAt(targetBitValue)) {
            val entryIndex = node.entryIndexOf(targetBitValue)
            path[depth].reset(node.buffer(), node.bufferSize() * 2, entryIndex)
            setIndex(depth)
            return
        } else {
            val nodeIndex = node.nodeIndexOf(targetBitValue)
            val childNode = node.nodeAt(nodeIndex)
            path[depth].reset(node.buffer(), node.bufferSize() * 2, nodeIndex)
            buildPath(hash, childNode, key, depth + 1)
        }
    }

    fun setValue(
        key: K,
        value: V,
    ) {
        // Absent keys are ignored, so setValue never inserts.
        if (!builder.containsKey(key)) return
        if (hasNext()) {
            // put can restructure the trie, so the cursor's key is saved and its path rebuilt
            // afterwards.
            val oldKey = currentKey()
            builder.put(key, value)
            buildPath(oldKey.hashCode(), builder.getRoot(), oldKey, 0)
        } else {
            builder.put(key, value)
        }
        // Adopting the new count keeps this iterator's own write from failing the next check.
        modCount = builder.getModCount()
    }

    override fun next(): T {
        checkForComodification()
        lastKey = currentKey()
        canRemove = true
        return super.next()
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val oldKey = currentKey()
            builder.remove(lastKey)
            buildPath(oldKey.hashCode(), builder.getRoot(), oldKey, 0)
        } else {
            builder.remove(lastKey)
        }
        lastKey = null
        canRemove = false
        modCount = builder.getModCount()
    }
}
