/*
 * Key-iterating HashMapBuilderBase over the given builder, created with eight KeysNodeIterator
 * instances.
 */
package com.jaldavo.sdk.internal

internal class PersistentMapBuilder<K, V>(builder: HashMapBuilderSource<K, V>) : HashMapBuilderBase<K, V, K>(
    builder,
    Array(8) { KeysNodeIterator<K, V>() },
)
