/*
 * Stores composition-local values in a persistent hash trie keyed by CompositionLocal and exposes
 * them as Compose's PersistentCompositionLocalMap. Each write returns a new map that shares
 * unchanged trie nodes, while the builder edits nodes under an ownership token and then wraps the
 * resulting node in a new map. Typed lookups go through Compose's read helper.
 */
package composition.locals

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership
import androidx.compose.runtime.read

class PersistentLocalMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int,
) : PersistentHashMap<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), PersistentCompositionLocalMap {

    override fun putValue(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): PersistentCompositionLocalMap {
        // Hashes the key and inserts starting at shift 0; a null result means the trie did not
        // change, so this same map is returned instead of an equal copy.
        val modification = node.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentLocalMap(
            node = modification.node,
            size = size + modification.sizeDelta
        )
    }

    override fun builder(): Builder = Builder(this)

    override operator fun <T> get(key: CompositionLocal<T>): T = read(key)

    class Builder(
        map: PersistentLocalMap
    ) : PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(map), PersistentCompositionLocalMap.Builder {
        internal var map: PersistentLocalMap = map
        override fun build(): PersistentLocalMap {
            // Reuse the last built map while the node is unchanged
            return if (node === map.node) {
                this.map
            } else {
                // A fresh ownership token makes later builder edits copy nodes instead of mutating
                // ones that now belong to the returned map.
                this.ownership = MutabilityOwnership()
                PersistentLocalMap(
                    node = node,
                    size = size
                ).also { map = it }
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val empty = PersistentLocalMap(
            node = TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            size = 0
        )
    }
}
