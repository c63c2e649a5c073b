/*
 * Renders a shadow mask into a bitmap for a rectangle, rounded rectangle or path, then draws that
 * mask as a shader brush. buildShadowCache converts the shadow's radius, spread and offset to
 * pixels and builds a path mask when a path is given, otherwise a rect mask. It stores the mask
 * and drops any composite brush. drawShadow reads the stored mask, may combine it with the
 * shadow's ShaderBrush, and draws it in the shape that matches the path and corner radius. Until
 * buildShadowCache runs, drawShadow draws nothing. Size and corner arguments are Longs that pack
 * two float bit patterns, the first value in the high 32 bits.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import kotlin.math.ceil
import kotlin.math.max
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.node.DrawModifierNode

class ShadowModifierNode(
    private val shadow: ShadowParams,
    outline: Outline2
) : DrawModifierNode(outline) {
    /**
     * Set by buildShadowCache; while it is null, drawShadow skips drawing.
     */
    private var cachedShadowMask: ShaderBrush? = null
    /**
     * Reused by getOrCreateShadowBrush while its source brush is unchanged. It is reset whenever a
     * new mask is built, so it never wraps an outdated mask.
     */
    private var cachedShadowBrush: CompositeShaderBrush? = null
    /**
     * Base paint from which drawing calls derive their paints through copy with overrides.
     */
    private val paint = PaintExtensions.createPaint()

    private fun createRectShadowMask(
        size: Long,
        radius: Float,
        spread: Float,
        offsetX: Float,
        offsetY: Float,
        cornerRadius: Long
    ): ShaderBrush {
        // Width comes from the high 32 bits and height from the low 32 bits as raw float bits.
        // Bitmap dimensions are rounded up, so a width of 100.5 gives 101 pixels.
        val widthF = Float.fromBits((size shr 32).toInt())
        val heightF = Float.fromBits((size and 0xffffffffL).toInt())
        val imageBitmap =
            ImageBitmapsKt.createBitmap(
                ceil(widthF).toInt(),
                ceil(heightF).toInt(),
                ImageBitmapConfig.defaultConfig()
            )
        val painter = ImagePainterFactory.toPainter(imageBitmap)

        val left = offsetX + spread
        val top = offsetY + spread
        // Spread insets the rectangle on each side, and max keeps the far edge from passing the
        // near one. With offsetX 4, width 100 and spread 10 the edges are 14 and 94; with spread
        // 60 both become 64, giving an empty rectangle.
        val maxRight = max(left, offsetX + widthF - spread)
        val maxBottom = max(top, offsetY + heightF - spread)

        // The blur mask filter is used only for a positive radius. The x and y corner radii are
        // unpacked from cornerRadius the same way as size.
        painter.drawRoundRect(
            left, top, maxRight, maxBottom,
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            paint.copy(maskFilter = if (radius > 0f) BlurMaskFilters.create(radius) else null)
        )

        painter.drawRect(
            0f, 0f, imageBitmap.width.toFloat(), imageBitmap.height.toFloat(),
            paint.copy(blendMode = BlendMode.C())
        )

        return ShaderPaint.fromShader(
            imageBitmap.createImageShader()
        )
    }

    private fun createPathShadowMask(
        size: Long,
        path: Path,
        radius: Float,
        spread: Float,
        offsetX: Float,
        offsetY: Float
    ): ShaderBrush {
        val widthF = Float.fromBits((size shr 32).toInt())
        val heightF = Float.fromBits((size and 0xffffffffL).toInt())

        // With a positive spread, the path is first rendered into its own bitmap sized to the path
        // bounds and then stroked at width 2 * spread. Spread 5 therefore gives a 10-pixel stroke
        // that reaches 5 pixels on each side of the outline.
        val spreadImageBitmap = if (spread > 0f) {
            val pathRect = path.getBounds()
            val innerWidth = pathRect.right - pathRect.left
            val innerHeight = pathRect.bottom - pathRect.top

            val imageBitmap =
                ImageBitmapsKt.createBitmap(
                    ceil(innerWidth).toInt(),
                    ceil(innerHeight).toInt(),
                    ImageBitmapConfig.defaultConfig()
                )
            val painter = ImagePainterFactory.toPainter(imageBitmap)

            painter.drawPath(path, paint)

            // keep the stroke inside the path bounds
            painter.clipRect(0f, 0f, innerWidth, innerHeight)

            val strokePaint = paint.copy(
                blendMode = BlendMode.a(),
                style = PaintStyle.stroke()
            ).apply {
                strokeWidth = 2f * spread
            }

            painter.drawPath(path, strokePaint)

            imageBitmap
        } else null

        // The main bitmap grows by twice the rounded-up blur radius in each dimension. Radius 3.2
        // adds 8 pixels, so a width of 100.5 becomes 109.
        val boxSize = ceil(radius).toInt() * 2
        val imageBitmap =
            ImageBitmapsKt.createBitmap(
                ceil(widthF).toInt() + boxSize,
                ceil(heightF).toInt() + boxSize,
                ImageBitmapConfig.defaultConfig()
            )
        val painter = ImagePainterFactory.toPainter(imageBitmap)

        if (spreadImageBitmap != null) {
            painter.drawRect(
                0f, 0f, imageBitmap.width.toFloat(), imageBitmap.height.toFloat(),
                paint.copy()
            )

            // The spread bitmap is placed at the shadow offset, packed with offsetX bits high and
            // offsetY bits low. The blur is applied to this image rather than to the path.
            painter.drawImage(
                spreadImageBitmap,
                PackedOffset((offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)),
                paint.copy(
                    blendMode = BlendMode.C(),
                    maskFilter = if (radius > 0f) BlurMaskFilters.create(radius) else null
                )
            )

            return ShaderPaint.fromShader(
                imageBitmap.createImageShader()
            )
        } else {
            // save and restore keep the offset translation from shifting the full-bitmap rectangle
            // drawn afterwards.
            painter.save()
            painter.translate(offsetX, offsetY)
            painter.drawPath(
                path,
                paint.copy(maskFilter = if (radius > 0f) BlurMaskFilters.create(radius) else null)
            )
            painter.restore()

            painter.drawRect(
                0f, 0f, imageBitmap.width.toFloat(), imageBitmap.height.toFloat(),
                paint.copy(blendMode = BlendMode.C())
            )

            return ShaderPaint.fromShader(
                imageBitmap.createImageShader()
            )
        }
    }

    /**
     * Returns the cached composite when its srcBrush equals brush. Otherwise it builds a new
     * composite from the mask and brush and caches it.
     */
    private fun getOrCreateShadowBrush(
        shadowMask: ShaderBrush,
        brush: Brush
    ): CompositeShaderBrush {
        val shadowBrush = cachedShadowBrush
        return if (shadowBrush != null && shadowBrush.srcBrush == brush) shadowBrush
        else CompositeShaderBrush(

            ShaderPaint.toShaderBrush(shadowMask),
            ShaderPaint.toShaderBrush(brush),
            BlendMode.z()
        ).also { cachedShadowBrush = it }
    }


    /**
     * The mask depends on size, corners, path and density, so it has to be rebuilt when any of
     * them changes. Clearing cachedShadowBrush first stops getOrCreateShadowBrush from returning a
     * composite built on the previous mask.
     */
    override fun buildShadowCache(
        drawScope: DensityScope,
        size: Long,
        cornerRadius: Long,
        path: Path?
    ) {
        val radius = drawScope.toPx(shadow.radius)
        val spread = drawScope.toPx(shadow.spread)
        val offsetX = drawScope.toPx(shadow.offset.dx)
        val offsetY = drawScope.toPx(shadow.offset.dy)

        cachedShadowBrush = null
        cachedShadowMask =
            path?.let {
                createPathShadowMask(size, path, radius, spread, offsetX, offsetY)
            } ?: createRectShadowMask(
                size,
                radius,
                spread,
                offsetX,
                offsetY,
                cornerRadius
            )
    }

    override fun drawShadow(
        drawScope: DensityScope,
        size: Long,
        cornerRadius: Long,
        path: Path?,
        alpha: Float,
        colorFilter: ColorFilter?,
        brush: Brush?,
        blendMode: Int
    ) {
        // A shadow brush that is not a ShaderBrush is ignored, and the mask is drawn alone. A path
        // takes priority for the shape; otherwise a zero corner radius draws a plain rectangle,
        // and any other radius draws a rounded one.
        cachedShadowMask?.let { shadowMask ->
            val usedBrush = when (val shadowBrush = shadow.brush) {
                null -> shadowMask
                is ShaderBrush -> getOrCreateShadowBrush(shadowMask, shadowBrush)
                else -> shadowMask
            }

            when {
                path != null -> {
                    drawScope.drawPath(
                        path,
                        usedBrush,
                        alpha,
                        colorFilter = colorFilter,
                        blendMode = blendMode
                    )
                }

                PackedCornerRadius.areEqual(cornerRadius, PackedCornerRadius.zero()) -> drawScope.drawRect(
                    usedBrush,
                    alpha = alpha,
                    colorFilter = colorFilter,
                    blendMode = blendMode
                )

                else -> drawScope.drawRoundRect(
                    usedBrush,
                    cornerRadius = cornerRadius,
                    alpha = alpha,
                    colorFilter = colorFilter,
                    blendMode = shadow.blendMode
                )
            }
        }
    }
}
