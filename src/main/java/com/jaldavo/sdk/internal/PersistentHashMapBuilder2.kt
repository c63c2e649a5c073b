/*
 * Hash map builder that starts from a root array of eight empty nodes.
 */
package com.jaldavo.sdk.internal

internal class PersistentHashMapBuilder2<K, V>(
    builder: HashMapBuilderSource<K, V>
) : HashMapBuilderBase<K, V, V>(
    builder,
    Array<HashNode<K, V, V>>(8) { EmptyHashNode() }
)
