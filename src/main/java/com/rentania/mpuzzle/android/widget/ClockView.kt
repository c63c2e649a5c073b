/*
 * Draws a product bitmap stretched over the view, with an arrow bitmap on top that is rotated
 * about its own center, scaled to 80% of the view height and centered. A looping ValueAnimator
 * steps the arrow through quarter turns and rebuilds the shared matrix only when the integer angle
 * changes. The animation starts on attach or on a visibility change when the view is shown, is not
 * in the layout editor, and FpsMonitor reports high fps. Detaching cancels it, which resets the
 * arrow to 0 degrees. Both bitmaps share one paint, so colorFilter tints them together.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.StateListAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.device.FpsMonitor
import com.rentania.mpuzzle.android.AnimatorResources
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StyleableIds

class ClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs) {

    private val productBitmap: Bitmap
    private val arrowBitmap: Bitmap
    private val paint = Paint()
    private var scale = 0f
    /**
     * SRC_ATOP tints the opaque pixels of both bitmaps with the color while keeping their
     * transparency; until this property is set, the paint has no filter.
     */
    var colorFilter = 0
        set(color) {
            field = color
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            invalidate()
        }
    private val bounds = RectF()

    private var animator: Animator? = null

    private val matrix = Matrix()

    /**
     * The rotation is applied about the unscaled bitmap center, then the result is scaled about
     * the origin and shifted so the scaled arrow sits at the view center; for a 100 px arrow in a
     * 200 px tall view, scale is 1.6 and the 160 px arrow is shifted 20 px down.
     */
    private fun applyRotation(rotation: Float) {
        // rotate matrix
        matrix.run {
            reset()
            setRotate(rotation, arrowBitmap.width / 2f, arrowBitmap.height / 2f)
            postScale(scale, scale)
            postTranslate(
                width / 2f - (arrowBitmap.width * scale) / 2f,
                height / 2f - (arrowBitmap.height * scale) / 2f
            )
        }
    }

    var needClickFade = false
        set(needFadeOnClick) {
            field = needFadeOnClick
            // Installing or clearing the state list animator is what turns the pressed fade on or
            // off.
            stateListAnimator = if (needFadeOnClick) loadPressedAnimator() else null
        }

    private fun loadPressedAnimator(): StateListAnimator {
        return AnimatorInflater.loadStateListAnimator(context, AnimatorResources.pressed_fade_animator)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            drawBitmap(productBitmap, null, bounds, paint)
            drawBitmap(arrowBitmap, matrix, paint)
        }
    }

    private fun createRotationAnimator(): Animator {
        // quarter-turn steps, each followed by a pause
        val animator = ValueAnimator.ofInt(0, 90, 90, 90, 180, 180, 180, 270, 270, 270, 360, 360, 360)
        // The 13 values give 12 equal linear intervals of about 333 ms over 4000 ms; each quarter
        // turn sweeps during one interval and then holds for two, so one full turn takes 4
        // seconds.
        animator.duration = 500 * 8.toLong()
        // -1 is ValueAnimator.INFINITE, so the animation loops until it is cancelled or paused.
        animator.repeatCount = -1
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var previousValue = -1
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                // The hold intervals repeat the same integer, so this skips matrix rebuilds and
                // redraws until the angle actually changes.
                if (previousValue != value) {
                    previousValue = value
                    applyRotation(value.toFloat())
                    invalidate()
                }
            }
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            // Cancelling returns the arrow to 0 degrees, so a stopped clock shows the rest
            // position.
            override fun onAnimationCancel(animation: Animator) {
                applyRotation(0f)
                invalidate()
            }
        })
        return animator
    }

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimationIfVisible()
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private fun startAnimationIfVisible() {
        if (!isInEditMode && isShown && FpsMonitor.isHighFps()) {
            // The animator is created lazily and reused on later starts.
            if (animator == null) animator = createRotationAnimator()
            animator!!.start()
        }
    }

    /**
     * The bounds stretch the product bitmap over the whole view. The arrow scale uses height
     * alone, so the arrow is 80% of the view height whatever the width. The matrix is then reset
     * to 0 degrees for the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // set bitmap bounds
        bounds[0f, 0f, w.toFloat()] = h.toFloat()

        // check scale
        scale = 0.8f * height / arrowBitmap.height

        // update rotation matrix
        applyRotation(0f)
    }

    /**
     * Re-checks the start conditions on every visibility change; this path never stops the
     * animation when the view becomes hidden.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        startAnimationIfVisible()
    }

    /**
     * Pause acts only on a running animator and resume only on a paused one, so unmatched calls do
     * nothing.
     */
    fun pauseAnimation() {
        if (animator != null && animator!!.isRunning) animator!!.pause()
    }

    fun resumeAnimation() {
        if (animator != null && animator!!.isPaused) animator!!.resume()
    }

    fun stopAnimation() {
        if (animator != null) animator!!.cancel()
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.ClockView)
        try {
            if (!isInEditMode) {
                val needClickFade = attributes.getBoolean(StyleableIds.ClockView_needClickFade, false)
                this.needClickFade = needClickFade
            }
        } finally {
            attributes.recycle()
        }
        // The bitmaps are decoded after the attributes are read, and both must be ready before the
        // first onSizeChanged, which reads arrowBitmap's height.
        productBitmap = BitmapFactory.decodeResource(resources, DrawableResourceIds.timer_product_set, null)
        arrowBitmap = BitmapFactory.decodeResource(resources, DrawableResourceIds.timer_arrow, null)
    }
}
