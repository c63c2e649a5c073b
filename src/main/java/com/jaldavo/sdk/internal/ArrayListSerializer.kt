/*
 * Wraps an element descriptor and reports the fixed serial name kotlin.collections.ArrayList for
 * it.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayListSerializer(
    elementDesc: SerialDescriptor
) : SerialDescriptorBase(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
