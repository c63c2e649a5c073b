/*
 * Describes arrays of a primitive, named as the primitive's serial name plus "Array".
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

class ArraySerialDescriptor(primitive: SerialDescriptor) : SerialDescriptorBase(primitive) {
    override val serialName: String = primitive.serialName + "Array"
}
