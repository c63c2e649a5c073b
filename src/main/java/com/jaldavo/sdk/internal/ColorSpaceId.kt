/*
 * Packs a colour space's component count and model index into one Long, wrapped in an inline value
 * class.
 */
package com.jaldavo.sdk.internal

@JvmInline
@ImmutableType
value class ColorSpaceId internal constructor(private val packedValue: Long) {
    // The high 32 bits hold the component count, the low 32 bits the model index.
    val componentCount: Int get() = (packedValue shr 32).toInt()

    /**
     * Matches by packed value, so only the four companion constants get a name and any other value
     * prints "Unknown".
     */
    override fun toString(): String = when (this) {
        rgb -> "Rgb"
        xyz -> "Xyz"
        lab -> "Lab"
        cmyk -> "Cmyk"
        else -> "Unknown"
    }

    companion object {
        /**
         * For example, rgb packs 3 into the high half and 0 into the low half, so componentCount
         * reads 3.
         */
        val rgb: ColorSpaceId = ColorSpaceId((3L shl 32) or 0L)

        val xyz: ColorSpaceId = ColorSpaceId((3L shl 32) or 1L)

        val lab: ColorSpaceId = ColorSpaceId((3L shl 32) or 2L)

        private val cmyk: ColorSpaceId = ColorSpaceId((4L shl 32) or 3L)
    }
}
