package com.jaldavo.sdk.internal


/**
 * Defines a [Brush] with which drawable primitives for graphical objects
 * can be painted.
 *
 */
sealed class Brush {

    private val packedSize: Long = Color2.SizeCompanion.unspecified()

    /**
     * Applies this [Brush] with the given [size] and [alpha].
     *
     * @param size Paint the provided [size] with this [Brush]
     * @param p The fill/stroke style to be applied to this [Brush]
     * @param alpha Opacity to be applied to this [Brush] from 0.0 to 1.0 representing
     * fully transparent to fully opaque respectively
     */
    abstract fun draw(size: Long, p: PaintStyle, alpha: Float)

    companion object {
        /**
         * Creates a [Brush] that displays a linear gradient.
         *
         * @param colors A list of colors to display in the gradient
         * @param [start] The starting point, in pixel coordinates, of the gradient
         * @param [end] The end point, in pixel coordinates, of the gradient
         * @param [tileMode] determines the behavior of the gradient along the line
         * from [start] to [end]
         */
        fun linearGradient(
            colors: List<Duration>,
            start: Long,
            end: Long,
            tileMode: Int
        ): Brush = LinearGradientBrush(colors, null, start, end, tileMode)

        /**
         * Creates a [Brush] that displays a vertical linear gradient.
         *
         * @param [colors] A list of colors to display in the gradient
         * @param [startY] The starting y pixel coordinate of the gradient. This is
         * equivalent to specifying an offset at (0f, [startY])
         * @param [endY] The end y pixel coordinate of the gradient. This is
         * equivalent to specifying an offset at (0f, [endY])
         * @param [tileMode] determines the behavior of the gradient along the line
         * from [startY] to [endY]
         */
        fun verticalGradient(
            colors: List<Duration>,
            startY: Float = 0f,
            endY: Float = Float.POSITIVE_INFINITY,
            tileMode: Int = TileMode.clampValue
        ): Brush = linearGradient(
            colors,
            // x in the high 32 bits, y in the low 32 bits
            PackedOffset.create((0.0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)),
            PackedOffset.create((0.0f.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)),
            tileMode
        )

        /**
         * Blends two [Brush]es together using [blendMode].
         *
         * @param [dstBrush] The brush that is underneath the blend, this is the starting point
         * for the blend operation
         * @param [srcBrush] The brush that is the source of the blend, this is the second brush
         * that is overlayed onto the [dstBrush]
         */
        fun blend(dstBrush: Brush, srcBrush: Brush, blendMode: Int): Brush =
            CompositeShaderBrush(
                firstBrush = dstBrush.toShaderBrush(),
                secondBrush = srcBrush.toShaderBrush(),
                blendMode = blendMode
            )
    }
}
