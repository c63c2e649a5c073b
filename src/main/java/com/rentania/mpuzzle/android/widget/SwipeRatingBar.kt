/*
 * Draws a row of maxRating equal cells in which the first rating cells use the filled drawable and
 * the rest use the empty one, and lets a touch choose the rating from its x position. The
 * drawables, the rating range and the starting rating are read once from attributes at
 * construction. The cell size is the filled drawable's intrinsic size, and both onMeasure and
 * onDraw use it. A touch goes through handleTouch and getRatingAtX to setRating, which redraws and
 * notifies the listener only when the value actually changes.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jaldavo.sdk.internal.Styleable
import kotlin.math.min

class SwipeRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var emptyDrawable: Drawable? = null
    private var itemDrawable: Drawable? = null
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var minRating: Int = 0
    private var maxRating: Int = 0
    /**
     * Number of filled cells drawn by onDraw; assigning it directly skips both the range check and
     * the listener, unlike setRating.
     */
    var rating: Int = 0

    /**
     * Receives the new rating and whether it came from a touch (true) or from code (false).
     */
    var onRatingChangeListener: ((rating: Int, fromUser: Boolean) -> Unit)? = null

    companion object {
    }

    init {
        readAttributes(context, attrs)
    }

    /**
     * Out-of-range values are ignored silently, and setting the current value again causes no
     * redraw and no callback.
     */
    fun setRating(rating: Int, fromUser: Boolean) {
        if (rating > maxRating || rating < minRating) return
        if (this.rating != rating) {
            this.rating = rating
            invalidate()
            onRatingChangeListener?.invoke(rating, fromUser)
        }
    }

    /**
     * Example with itemWidth 40: x=95 gives 95/40=2.375, truncated to 2, plus 1 = rating 3; x past
     * the last cell clamps to maxRating.
     */
    private fun getRatingAtX(positionX: Float): Int {
        // At least 1, then capped by the maximum rating
        val result = maxOf((positionX / itemWidth).toInt() + 1, 1)
        return if (result > maxRating) maxRating else result
    }

    private fun handleTouch(event: MotionEvent) {
        // Points outside the view are dropped, so dragging past either edge keeps the last rating
        // chosen inside it.
        if (event.x < 0 || event.x > width) return
        setRating(getRatingAtX(event.x), true)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.SwipeRatingBar)
        try {
            emptyDrawable = typedArray.getDrawable(Styleable.SwipeRatingBar_itemEmptyDrawable)
            itemDrawable = typedArray.getDrawable(Styleable.SwipeRatingBar_itemDrawable)
            // Defaults when attributes are absent: min 1, max 5, starting rating 5.
            minRating = typedArray.getInt(Styleable.SwipeRatingBar_minRating, 1)
            maxRating = typedArray.getInt(Styleable.SwipeRatingBar_maxRating, 5)
            rating = typedArray.getInt(Styleable.SwipeRatingBar_rating, 5)

            // Without a filled drawable both sizes stay 0, so the view measures as empty.
            itemWidth = itemDrawable?.intrinsicWidth ?: 0
            itemHeight = itemDrawable?.intrinsicHeight ?: 0
        } finally {
            typedArray.recycle()
        }
    }

    @JvmName("resolveRatingSize")
    private fun resolveSize(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // Example: desired 200 with AT_MOST 150 gives 150; EXACTLY 300 gives 300 whatever is
        // desired.
        return when (specMode) {
            MeasureSpec.UNSPECIFIED -> desiredSize
            MeasureSpec.AT_MOST -> min(desiredSize, specSize)
            MeasureSpec.EXACTLY -> specSize
            else -> desiredSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cell i spans [i*itemWidth, (i+1)*itemWidth) from the top edge; with rating 3 of 5, cells
        // 0 to 2 are filled and 3 to 4 are empty.
        for (i in 0 until maxRating) {
            val left = i * itemWidth
            val right = left + itemWidth
            if (i < rating) {
                itemDrawable?.setBounds(left, 0, right, itemHeight)
                itemDrawable?.draw(canvas)
            } else {
                emptyDrawable?.setBounds(left, 0, right, itemHeight)
                emptyDrawable?.draw(canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 5 cells of 40px ask for a width of 200.
        val width = maxRating * itemWidth
        val height = itemHeight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    /**
     * Consuming every event lets down, move and up all reach handleTouch, so a drag keeps updating
     * the rating.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return true
    }
}
