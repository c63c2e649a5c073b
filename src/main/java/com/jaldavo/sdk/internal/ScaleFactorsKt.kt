package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

// Sizes hold the width's float bits in the high 32 bits and the height's in the low 32 bits.
public fun maxScaleFactor(srcSize: Long, dstSize: Long): Float {
    // Example: a 100×50 source into a 200×200 destination gives a max of 4 (fill) and a min of 2
    // (fit). A zero source dimension yields infinity or NaN.
    val srcSizeW = Float.fromBits((srcSize shr 32).toInt())
    val dstSizeW = Float.fromBits((dstSize shr 32).toInt())
    val srcSizeH = Float.fromBits((srcSize and 0xFFFFFFFFL).toInt())
    val dstSizeH = Float.fromBits((dstSize and 0xFFFFFFFFL).toInt())
    return max(dstSizeW / srcSizeW, dstSizeH / srcSizeH)
}

internal fun minScaleFactor(srcSize: Long, dstSize: Long): Float {
    val srcSizeW = Float.fromBits((srcSize shr 32).toInt())
    val dstSizeW = Float.fromBits((dstSize shr 32).toInt())
    val srcSizeH = Float.fromBits((srcSize and 0xFFFFFFFFL).toInt())
    val dstSizeH = Float.fromBits((dstSize and 0xFFFFFFFFL).toInt())
    return min(dstSizeW / srcSizeW, dstSizeH / srcSizeH)
}
