package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * readable reflects only the latest presence check; every check overwrites it. A tracker starts at
 * false until the first check runs.
 */
internal class ElementPresenceTracker(descriptor: SerialDescriptor) {
    val cursor: Int get() = reader.cursor
    var readable: Boolean = false
        private set

    // An absent element is flagged when it is required but its descriptor is nullable
    private val reader = ReadIfAbsentDelegate(descriptor) { desc, idx ->
        val optional = desc.isElementOptional(idx)
        val result = !optional && desc.getElementDescriptor(idx).isNullable
        readable = result
        result
    }

    fun markRead(index: Int) {
        reader.markRead(index)
    }
}
