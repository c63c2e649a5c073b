/*
 * Copies each key of another InstanceStore into this one by indexed assignment.
 */
package com.jaldavo.sdk.internal

internal fun InstanceStore.copyAttributes(other: InstanceStore) {
    for (key in other.keys()) {
        @Suppress("UNCHECKED_CAST")
        this[key as AttributeKey<Any>] = other[key]
    }
}
