/*
 * Provides painters for bitmap and vector content. createPainter wraps a TextureRegionSource in a
 * BitmapPainter for a source region, which by default is the whole image. ImagePainter draws a
 * VectorGroup through a VectorState. It keeps size and auto-mirroring in mutable state and stores
 * the alpha and color filter that the painter base applies. A frame counter ties the vector's
 * invalidation callback to onDraw, so the counter is bumped at most once between two draws.
 */
package com.jaldavo.sdk.internal
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.FilterQuality

/** Create a [Painter] that draws the specified [image]. */
fun createPainter(
    image: TextureRegionSource,
    srcOffset: Long = IntOffset.Zero,
    srcSize: Long = IntSize(image.width, image.height),
    filterQuality: Int = FilterQuality.Default
): BitmapPainter = BitmapPainter(image, srcOffset, srcSize).apply {
    // Filter quality is set after construction because the BitmapPainter constructor here takes
    // only the image and the source region.
    this.filterQuality = filterQuality
}

class ImagePainter(
    root: VectorGroup = VectorGroup(),
) : AbstractPainter() {

    private val size = createMutableStateWithDefaults(Color2.c(Color2.SizeCompanion.b()))
    private val autoMirror = createMutableStateWithDefaults(false)
    private val state = com.jaldavo.sdk.internal.VectorState(root).apply {
        // Bumps the frame counter at most once per drawn frame when the vector invalidates.
        o {
            // The check compares the counter with the value recorded in onDraw. For example, if
            // onDraw records 3, the first invalidation raises the counter to 4. A second
            // invalidation sees 3 != 4 and leaves the counter alone. The next onDraw records 4,
            // which re-arms the check.
            if (lastFrame == frameCountValue()) {
                setFrameCount(frameCountValue() + 1)
            }
        }
    }

    /**
     * Set by onApplyColorFilter and preferred in onDraw. setColorFilter does not touch this field;
     * it forwards to the vector state instead.
     */
    private var colorFilter: androidx.compose.ui.graphics.d? = null

    fun getAutoMirror(): Boolean {
        return autoMirror.value
    }

    fun setAutoMirror(value: Boolean) {
        autoMirror.value = value
    }

    fun getSize(): Long {
        return (size.value as Color2).m()
    }

    fun setColorFilter(value: androidx.compose.ui.graphics.d?) {
        state.n(value)
    }

    fun setContentDescription(value: String) {
        state.p(value)
    }

    fun setSize(l: Long) {
        size.value = Color2.c(l)
    }

    fun setViewportSize(value: Long) {
        state.q(value)
    }

    /**
     * Counter value seen at the last draw. It starts at -1 while the counter starts at 0, so
     * invalidations do not bump the counter until onDraw has run once.
     */
    private var lastFrame: Int = -1

    private val frameCount = ModelFactory.create(0)

    private fun frameCountValue(): Int {
        return frameCount.getIntValue()
    }

    private fun setFrameCount(value: Int) {
        frameCount.applyIntValue(value)
    }

    /**
     * Returning true reports the alpha as handled here. The stored value is passed to each vector
     * draw in onDraw.
     */
    override fun onApplyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    private var alpha: Float = 1.0f

    override fun onApplyColorFilter(colorFilter: androidx.compose.ui.graphics.d?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun getIntrinsicSize(): Long {
        return getSize()
    }

    override fun onDraw(drawScope: DrawScope) {
        val vector = state
        // A filter stored by onApplyColorFilter wins; vector.k() is used only when none is stored.
        val debugColorFilterValue = colorFilter ?: vector.k()

        if (getAutoMirror() && drawScope.layoutDirection == LayoutDirection.Rtl) {
            val x0 = drawScope.x0()
            val drawParams = drawScope.u0()
            val savedSize = drawParams.getSize()
            drawParams.getBackground().r()
            try {
                drawParams.getCanvasHolder().e(-1.0f, 1.0f, x0)
                vector.i(drawScope, alpha, debugColorFilterValue)
            } finally {
                drawParams.getBackground().n()
                drawParams.setSize(savedSize)
            }
        } else {
            vector.i(drawScope, alpha, debugColorFilterValue)
        }

        // Recording the counter here re-arms the invalidation callback for the next frame.
        lastFrame = frameCountValue()
    }
}
