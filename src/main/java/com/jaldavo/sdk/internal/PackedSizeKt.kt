package com.jaldavo.sdk.internal

/** Multiplies both packed float halves of this value by the matching halves of [scaleFactor]. */
fun Long.multiplyFloats(scaleFactor: Long): Long {
    // The high 32 bits hold the first float and the low 32 bits the second. For example, (2f, 3f)
    // times (0.5f, 2f) gives (1f, 6f).
    val first = Float.fromBits((this shr 32).toInt()) * Float.fromBits((scaleFactor shr 32).toInt())
    val second = Float.fromBits((this and 0xffffffffL).toInt()) *
        Float.fromBits((scaleFactor and 0xffffffffL).toInt())
    return PackedSize.pack((first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL))
}

fun Long.multiplyPackedSize(size: Long): Long {
    // The receiver and argument swap places, which gives the same result because float
    // multiplication is commutative.
    return size.multiplyFloats(this)
}
