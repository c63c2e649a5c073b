/*
 * Converts Map values with kotlinx.serialization, collecting entries in a HashMap that toResult
 * returns as is.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class MapSerializer<K, V>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) :
    AbstractMapSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: SerialDescriptor = MapDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun allocateBuilder(): HashMap<K, V> = HashMap()

    override fun HashMap<K, V>.builderSize(): Int = size * 2

    // A HashMap grows on its own, so there is nothing to reserve.
    override fun HashMap<K, V>.checkCapacity(size: Int) {
    }

    override fun Map<K, V>.entryIterator(): Iterator<Map.Entry<K, V>> = this.iterator()
    override fun Map<K, V>.collectionSize(): Int = this.size
    /**
     * A map that already is a HashMap is reused as the builder, so new entries go into that same
     * instance; any other map is copied first.
     */
    override fun Map<K, V>.toBuilder(): HashMap<K, V> = this as? HashMap<K, V> ?: HashMap(this)
    override fun HashMap<K, V>.toResult(): Map<K, V> = this
}
