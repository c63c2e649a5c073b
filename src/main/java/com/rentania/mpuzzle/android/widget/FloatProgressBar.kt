/*
 * A horizontal progress view that draws a required progress drawable over an optional background
 * drawable. It fills either by clipping the full-size drawable to the filled fraction or by
 * stretching the drawable's bounds to that fraction. The constructor reads every setting from
 * styled attributes. The progress setter clamps the value and invalidates, so onDraw repaints from
 * progress / maxProgress. Measurement takes the progress drawable's intrinsic size as the minimum.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getDrawableOrThrow
import com.rentania.mpuzzle.android.AnimatorResources
import com.rentania.mpuzzle.android.StyleableIds
import kotlin.math.max

class FloatProgressBar : View {

    /**
     * CLIP keeps the drawable at full size and hides the unfilled part with a clip rectangle,
     * while STRETCH widens the drawable's bounds instead.
     */
    private enum class ProgressType {
        CLIP, STRETCH
    }

    private lateinit var progressDrawable: Drawable
    private var progressBackgroundDrawable: Drawable? = null
    /**
     * Pixel inset used only by CLIP mode, on the left, top and bottom edges; STRETCH ignores it.
     */
    private var progressDrawableOffset = 0
    private lateinit var progressType: ProgressType
    var maxProgress = 100f
    var progress = 0f
    set(value) {
        // Only the upper bound is clamped, so a negative value is stored as given; in the
        // constructor maxProgress is read first, so the progress attribute is clamped against the
        // maxProgress attribute.
        field = if(value < maxProgress) value else maxProgress
        invalidate()
    }
    var colorFilter = 0
    set(value) {
        field = value
        // SRC_ATOP paints the color over the drawable's opaque pixels and keeps their alpha, which
        // tints both drawables.
        progressDrawable.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
        progressBackgroundDrawable?.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
        invalidate()
    }

    var needClickFade: Boolean = false
    set(value) {
        field = value
        // Setting false assigns null, which removes any state list animator on the view, not only
        // the one created here.
        stateListAnimator = if (value) createClickFadeAnimator() else null
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val attrs = context.obtainStyledAttributes(attrs, StyleableIds.FloatProgressBar)
        try {
            // getDrawableOrThrow throws when the attribute is absent, so progressDrawable is a
            // required attribute and the lateinit is always set after construction.
            progressDrawable = attrs.getDrawableOrThrow(StyleableIds.FloatProgressBar_progressDrawable)
            progressBackgroundDrawable = attrs.getDrawable(StyleableIds.FloatProgressBar_progressBackgroundDrawable)
            progressDrawableOffset = attrs.getDimensionPixelOffset(StyleableIds.FloatProgressBar_progressDrawableOffset, 0)
            maxProgress = attrs.getFloat(StyleableIds.FloatProgressBar_maxProgress, 100f)
            progress = attrs.getFloat(StyleableIds.FloatProgressBar_progress, 0f)
            // Any attribute value other than 0 or 1 throws from the constructor.
            progressType = when(attrs.getInt(StyleableIds.FloatProgressBar_progress_type, 0)) {
                0 -> ProgressType.CLIP
                1 -> ProgressType.STRETCH
                else -> throw IllegalArgumentException()
            }
            // In the layout editor preview the pressed-fade animator is never loaded.
            if (!isInEditMode) {
                needClickFade = attrs.getBoolean(StyleableIds.FloatProgressBar_needClickFade, false)
            }
        } finally {
            // Runs even when a read above throws, so the TypedArray is always recycled.
            attrs.recycle()
        }
    }

    private fun createClickFadeAnimator(): StateListAnimator {
        return AnimatorInflater.loadStateListAnimator(context, AnimatorResources.pressed_fade_animator)
    }

    private fun clipProgress(progressDrawable: Drawable, canvas: Canvas) {
        // The right edge is the fraction times the width minus offset and right padding, counted
        // from x = 0. Example: width 200, offset 10, no padding, progress 50 of 100 gives 190 *
        // 0.5 = 95, so x from 10 to 95 is visible.
        val clipXRight = (width - progressDrawableOffset - paddingRight) * progress / maxProgress
        canvas.save()
        canvas.clipRect(progressDrawableOffset.toFloat(), progressDrawableOffset.toFloat(), clipXRight, (height - progressDrawableOffset).toFloat())
        progressDrawable.setBounds(progressDrawableOffset, progressDrawableOffset, width - progressDrawableOffset, height - progressDrawableOffset)
        progressDrawable.draw(canvas)
        canvas.restore()
    }

    private fun stretchProgress(progressDrawable: Drawable, canvas: Canvas) {
        // At zero nothing is drawn, rather than a stub of intrinsic width.
        if(progress == 0f) return
        // Width grows from the intrinsic width at zero to the full view width at maxProgress.
        // Example: intrinsic 20, view width 220, progress 25 of 100 gives 20 + 200 * 0.25 = 70.
        progressDrawable.setBounds(0, 0, (progressDrawable.intrinsicWidth + (width - progressDrawable.intrinsicWidth) * progress / maxProgress).toInt(), height)
        progressDrawable.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background covers the whole view, ignoring offset and padding, and is drawn first so
        // the fill lands on top.
        progressBackgroundDrawable?.apply {
            setBounds(0, 0, width, height)
            draw(canvas)
        }

        when (progressType) {
            ProgressType.CLIP -> clipProgress(progressDrawable, canvas)
            ProgressType.STRETCH -> stretchProgress(progressDrawable, canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Intrinsic size is -1 for drawables without one, so it is raised to 0 before being used
        // as the minimum size.
        val minW = max(0, progressDrawable.intrinsicWidth)
        val minH = max(0, progressDrawable.intrinsicHeight)
        val viewWidth = resolveSizeAndState(minW, widthMeasureSpec, 0)
        val viewHeight = resolveSizeAndState(minH, heightMeasureSpec, 0)

        setMeasuredDimension(viewWidth, viewHeight)
    }
}
