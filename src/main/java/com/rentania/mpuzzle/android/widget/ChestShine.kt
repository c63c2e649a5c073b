/*
 * Draws a rotating shine image from the chestShineSrc attribute, clipped to an oval and faded at
 * its edge by a radial mask. Each frame is composed in an offscreen bitmap and then copied onto
 * the view's canvas. The animator supplies the angle and triggers redraws. It starts when the view
 * is attached or becomes shown and is cancelled on detach. onSizeChanged must run with a non-zero
 * size before onDraw, because it creates the offscreen canvas, mask paint and clip path that
 * onDraw uses.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.Animator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.rentania.utils.ShineAnimationUtils
import com.jaldavo.sdk.internal.Styleables

class ChestShine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Opaque black and fully transparent ARGB values, used as the two stops of the mask
         * gradient.
         */
        private const val BLACK = 0xFF000000.toInt()
        private const val TRANSPARENT = 0x00000000
    }

    private val bitmapRect = RectF()
    private val shineMatrix = Matrix()

    // Current rotation of the shine image, driven by the animator
    private var shineRotation = 0f

    /**
     * Each angle the animator produces is stored and followed by a redraw.
     */
    private val shineAnimator: Animator = ShineAnimationUtils.createShineValueAnimator { angle ->
        shineRotation = angle.toFloat()
        invalidate()
    }

    private val clipPath = Path()
    private val viewRect = RectF()
    private lateinit var shineBitmap: Bitmap
    private lateinit var clipShineCanvas: Canvas
    private lateinit var clipShineBitmap: Bitmap
    private lateinit var maskPaint: Paint
    private lateinit var maskShader: Shader

    init {
        loadShineBitmap(context, attrs)
    }

    private fun loadShineBitmap(context: Context, attrs: AttributeSet?) {
        var arr: TypedArray? = null
        try {
            arr = context.obtainStyledAttributes(attrs, Styleables.ChestShine)
            // The attribute is required, and it must be a BitmapDrawable; otherwise this line or
            // the cast below throws.
            val drawable = arr.getDrawable(Styleables.ChestShine_chestShineSrc)!!
            shineBitmap = (drawable as BitmapDrawable).bitmap
            bitmapRect.set(0f, 0f, shineBitmap.width.toFloat(), shineBitmap.height.toFloat())
        } finally {
            arr?.recycle()
        }
    }

    private fun startShineIfShown() {
        // isShown is true only when this view and all its ancestors are visible and attached, so
        // the animation does not run while hidden.
        if (isShown) {
            shineAnimator.start()
        }
    }

    private fun stopShine() {
        shineAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShineIfShown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShine()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        shineMatrix.run {
            reset()
            // Fits the bitmap centred in the square viewRect, then rotates it by the current angle
            // around that square's centre.
            setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER)
            postRotate(shineRotation, viewRect.centerX(), viewRect.centerY())
        }

        clipShineCanvas.run {
            // Clears the previous frame, because the offscreen bitmap is reused on every draw.
            drawColor(TRANSPARENT, PorterDuff.Mode.CLEAR)

            save()
            clipPath(clipPath)
            drawBitmap(shineBitmap, shineMatrix, null)
            restore()

            // DST_IN keeps the drawn shine only where the gradient is opaque. The shine is fully
            // kept out to 80% of the radius and fades to nothing at the radius.
            drawRect(0f, -viewRect.centerY(), viewRect.width(), viewRect.centerY(), maskPaint)
        }

        canvas.drawBitmap(clipShineBitmap, 0f, 0f, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size is skipped, which leaves the lateinit drawing fields unset.
        if (w <= 0 || h <= 0) return

        // The square uses the width for both sides. For example, with w=200 and h=120, the square
        // is 200×200 with centre (100,100), and the oval spans y from -100 to 100. The 120-high
        // bitmap therefore shows only the oval's lower half, and the gradient is centred at
        // (100,0) with radius 100.
        viewRect.set(0f, 0f, w.toFloat(), w.toFloat())

        clipPath.run {
            reset()
            addOval(0f,
                -viewRect.centerY(),
                viewRect.width(),
                viewRect.centerY(),
                Path.Direction.CW)
        }

        val gradientRadius = viewRect.centerX()
        maskShader = RadialGradient(viewRect.centerX(),
            0f,
            gradientRadius,
            intArrayOf(BLACK, TRANSPARENT),
            floatArrayOf(0.8f, 1.0f),
            Shader.TileMode.CLAMP)
        maskPaint = Paint().apply {
            shader = maskShader
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        // A new offscreen bitmap matching the view size is made on each size change.
        clipShineBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        clipShineCanvas = Canvas(clipShineBitmap)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only starts the shine when the view becomes shown; this callback never cancels it.
        startShineIfShown()
    }
}
