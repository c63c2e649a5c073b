/*
 * A BaseHashMap over a given trie node, starting with eight new LeafNode slots.
 */
package com.jaldavo.sdk.internal

class NodeHashMap<K, V>(
    node: TrieNode<K?, V?>,
) : BaseHashMap<K, V, V>(
    node,
    Array<MapNode<K?, V?>>(8) { LeafNode() },
)
