package com.jaldavo.sdk.internal

// Two floats packed in a Long: x in the high 32 bits, y in the low 32 bits
internal class FloatPairFilter {
    private val xFilter = FloatFilter(positive = true)
    private val yFilter = FloatFilter(positive = true)

    /**
     * Example: packedFloats 0x3F800000_40000000 gives x = 1.0f and y = 2.0f.
     */
    fun addSample(eventTime: Long, packedFloats: Long) {
        xFilter.addSample(eventTime, Float.fromBits((packedFloats shr 32).toInt()))
        // The mask keeps only the low 32 bits, so the sign bits of x do not reach y.
        yFilter.addSample(eventTime, Float.fromBits((packedFloats and 0xffffffffL).toInt()))
    }

    fun getMagnitude(): Long {
        return packFloats(
            xFilter.getMagnitude(Float.MAX_VALUE),
            yFilter.getMagnitude(Float.MAX_VALUE)
        )
    }

}
