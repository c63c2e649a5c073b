/*
 * Draws one bitmap scaled to fit the view and centered, then rotated about the view's center by an
 * angle fed from a shine animator. The bitmap and an optional blend mode come from XML attributes
 * at construction. The view size is captured in onSizeChanged, and onDraw uses it to build a fresh
 * matrix on every frame. The animator runs while the view is attached and shown, and it is
 * cancelled on detach.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.Animator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.rentania.mpuzzle.android.StyleableIds
import com.rentania.utils.ShineAnimationUtils

/**
 * View with a shine animation.
 */
class Shine : View {

    private lateinit var shineBitmap: Bitmap

    private val bitmapRect: RectF = RectF()
    /**
     * Created during field initialization, before the constructor loads attributes. Each update
     * stores the angle and invalidates the view.
     */
    private val animator: Animator = createAnimator()

    private val viewRect: RectF = RectF()
    private val matrix: Matrix = Matrix()
    private var paint: Paint? = null
    private var rotation: Float = 0f

    private fun createAnimator(): Animator {
        return ShineAnimationUtils.createShineValueAnimator {
            rotation = it
            invalidate()
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
    }

    private fun createXfermode(attributes: TypedArray): PorterDuffXfermode? {
        // Mode 0 draws with no paint and normal blending, and mode 1 blends with SCREEN. Any other
        // value throws during construction.
        val mode = attributes.getInt(StyleableIds.Shine_blendingMode, 0)
        return when (mode) {
            0 -> null
            1 -> PorterDuffXfermode(PorterDuff.Mode.SCREEN)
            else -> throw IllegalArgumentException()
        }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.Shine)
        try {
            val drawable = typedArray.getDrawable(StyleableIds.Shine_shineSrc)
            // shineSrc must be set and must be a BitmapDrawable; otherwise construction fails.
            shineBitmap = (drawable!! as BitmapDrawable).bitmap
            bitmapRect.set(0f, 0f, shineBitmap.width.toFloat(), shineBitmap.height.toFloat())

            paint = createXfermode(typedArray)?.let {
                Paint().apply {
                    xfermode = it
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun startAnimation() {
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // hidden view does not start the animator.
        if (!isShown) return
        animator.start()
    }

    private fun stopAnimation() {
        animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        with(matrix) {
            reset()
            // Example: a 100x50 bitmap in a 200x200 view scales by 2 to 200x100 and sits at y 50
            // to 150 before the rotation is applied.
            setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER)
            postRotate(rotation, viewRect.centerX(), viewRect.centerY())
            canvas.drawBitmap(shineBitmap, this, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        startAnimation()
    }
}
