package com.jaldavo.sdk.internal

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Throws [MissingFieldException] naming every field whose bit is set in [goldenMask] but not in [seen].
 */
internal fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
    val missingFields = mutableListOf<String>()
    // Required bits not seen: golden 0b1011 with seen 0b0001 gives 0b1010, naming elements 1 and
    // 3.
    var mask = goldenMask and seen.inv()
    var index = 0
    var currentIndex = 0
    while (currentIndex < Int.SIZE_BITS) {
        if (mask and 1 != 0) {
            missingFields.add(descriptor.getElementName(index))
        }
        // Uses ushr so the sign bit is not copied back in.
        mask = mask ushr 1
        index++
        currentIndex++
    }
    throw MissingFieldException(missingFields, descriptor.serialName)
}
