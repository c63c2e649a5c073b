/*
 * Renders a drawing block into an offscreen bitmap that is kept across calls, then paints that
 * bitmap into another DrawScope. draw must run before drawInto, because drawInto reads the bitmap
 * and size that draw stores. The bitmap and its canvas are rebuilt only when the requested size
 * exceeds the cached bitmap or the config differs. A smaller request therefore reuses the larger
 * bitmap, and drawInto passes the last requested size as srcSize.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.Color

internal class CachedImageDrawer {
    private val drawScope = DrawScope()
    private var bitmap: TextureRegionSource? = null
    /**
     * Packed size from the latest draw call, later used as the source size in drawInto.
     */
    private var size: Long = IntSize.Companion.a()
    private var canvas: ComposeCanvas? = null
    private var density: DensityConverter2? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var config: Int = ImageBitmapConfig.Companion.b()
    fun getImage() = bitmap
    private fun clearBackground(scope: DrawScope) {
        scope.drawRect(Color.Companion.a(), blendMode = BlendMode.Companion.a())
    }
    fun draw(
        config: Int,
        size: Long,
        density: DensityConverter2,
        layoutDirection: LayoutDirection,
        block: DrawScope.() -> Unit,
    ) {
        this.density = density
        this.layoutDirection = layoutDirection

        var targetBitmap = bitmap
        var targetCanvas = canvas
        // size packs width in its upper 32 bits and height in its lower 32 bits. For example,
        // width 100 and height 50 is (100 shl 32) or 50, so shr SIZE_BITS gives 100 and the mask
        // gives 50. Either dimension growing past the cached bitmap forces a rebuild.
        if (
            targetBitmap == null ||
            targetCanvas == null ||
            (size shr Int.Companion.SIZE_BITS).toInt() > targetBitmap.width ||
            (size and 0xffffffffL).toInt() > targetBitmap.height ||
            !ImageBitmapConfig.i(this.config, config)
        ) {
            targetBitmap = TextureRegionSource(
                (size shr Int.Companion.SIZE_BITS).toInt(),
                (size and 0xffffffffL).toInt(), config, false
            )
            targetCanvas = targetBitmap.toPainter()
            bitmap = targetBitmap
            canvas = targetCanvas
            // The config is recorded only on a rebuild, so the next call compares against the
            // config the bitmap actually has.
            this.config = config
        }
        // Stored on every call, even when the bitmap is reused, so drawInto copies only the area
        // just drawn.
        this.size = size

        val sz = size.packFloats()
        // Point the shared draw scope at the cached canvas while the block runs
        val contextParams = drawScope.drawParams
        val contextDensity = contextParams.density
        val contextLayoutDirection = contextParams.layoutDirection
        val contextCanvas = contextParams.canvas
        val contextSize = contextParams.size

        drawScope.drawParams.apply {
            this.density = density
            this.layoutDirection = layoutDirection
            this.canvas = targetCanvas
            this.size = sz
        }
        // save and restore keep any transforms or clips set by the block from remaining on the
        // cached canvas.
        targetCanvas.save()
        // A full-area rect with a fixed color and blend mode is drawn before the block, since a
        // reused bitmap may still hold an earlier call's pixels.
        clearBackground(drawScope)
        drawScope.block()
        targetCanvas.restore()

        // Restore the previous DrawScope context
        drawScope.drawParams.apply {
            this.density = contextDensity
            this.layoutDirection = contextLayoutDirection
            this.canvas = contextCanvas
            this.size = contextSize
        }.also {
            targetBitmap.release()
        }
    }

    fun drawInto(
        target: DrawScope,
        alpha: Float,
        colorFilter: ColorFilter?,
    ) {
        val currentBitmap = bitmap
        // If draw was never called, Preconditions3.b is invoked first; the !! below throws if that
        // call returns.
        if (currentBitmap == null) {
            Preconditions3.b(
                "drawCachedImage must be invoked first before attempting to " +
                    "draw the result into another destination",
            )
        }
        target.drawImage(currentBitmap!!, srcSize = size, colorFilter = colorFilter, alpha = alpha)
    }
}
