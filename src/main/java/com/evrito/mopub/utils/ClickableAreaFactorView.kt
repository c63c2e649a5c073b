/*
 * Overlays other views and decides for each tap whether the touch reaches them, using a
 * band-shaped clickable rectangle sized as a fraction of the shorter side. A tap counter kept in
 * SharedPreferences lets the first allowedFullAreaClickCount downs pass through anywhere. After
 * that, downs outside the band are consumed. The rectangle depends on measured size, factor and
 * the counter, so a change to any of them rebuilds it.
 */
package com.evrito.mopub.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.absoluteValue

class ClickableAreaFactorView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Built by onMeasure, the factor setter and free taps; touch handling reads it, so it must
     * exist before the first ACTION_DOWN.
     */
    private lateinit var clickableRect: RectF
    private val rectPaint: Paint
    private val textPaint: TextPaint

    /**
     * Lazy, but first used by init, so the preferences file is opened when the first view is
     * constructed.
     */
    private val localStore: ClickableAreaFactorViewSettingsStore by lazy {
         ClickableAreaFactorViewSettingsStoreImpl(context,"clickable_area_factor_view_settings_store")
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of this view within the
         * process.
         */
        private var FIRST_INIT = true
        private const val DEF_FACTOR  = 0.5F
        private const val DEF_ALLOWED_FULL_AREA_CLICK_COUNT  = 5
    }

    init {
        rectPaint = Paint().apply {
            color = Color.argb(150, 150, 150, 150)
        }
        textPaint = TextPaint().apply {
            color = Color.BLUE
            style = Paint.Style.FILL_AND_STROKE
            textSize = 25f
            textAlign = Paint.Align.CENTER
        }

        // The stored click counter is reset once per process
        if (FIRST_INIT) {
            FIRST_INIT = false
            localStore.clear()
        }
    }

    private fun inClickableArea(x:Float,y:Float): Boolean {
        // Bounds are half-open, so a zero-width band has left == right and contains no point.
        return x >= clickableRect.left && x < clickableRect.right && y >= clickableRect.top && y < clickableRect.bottom
    }

    // Builds a band centered along the longer side; it is empty while full-area clicks are still allowed
    private fun makeCLickableRect (measuredWidth:Int, measuredHeight: Int, factor:Float): RectF {
        var a: Float? = null
        var b: Float? = null

        val retVal: RectF
        // Portrait: a vertical strip of full height; width 400 and factor 0.5 give s = 200, a =
        // 100, b = 300, so RectF(100, 0, 300, h).
        if (measuredHeight > measuredWidth) {
            // A non-positive allowedFullAreaClickCount turns off the free-tap phase, so the band
            // gets its size at once.
            val s = if (allowedFullAreaClickCount > 0 && localStore.clickCount < allowedFullAreaClickCount)
                0f
            else
                measuredWidth * factor
            a = (measuredWidth - s) / 2
            b = a + s
            retVal = RectF(a,0f,b,measuredHeight*1f)
        } else {
            val s = if (allowedFullAreaClickCount > 0 && localStore.clickCount < allowedFullAreaClickCount)
                0f
            else
                measuredHeight * factor
            a = (measuredHeight - s) / 2
            b = a + s
            retVal = RectF(0f,a,measuredWidth+1f,b)
        }
        return retVal
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The rect is rebuilt here, in the factor setter and after each free tap, so a counter
        // change takes effect at once.
        clickableRect = makeCLickableRect(measuredWidth, measuredHeight, factor)
    }

    // Touches outside the clickable area are consumed so they do not reach the views below
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var retVal = false

        retVal = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // True consumes a tap outside the band; false lets a tap inside fall through, and
                // this view then gets no more events of that gesture.
                if (allowedFullAreaClickCount <= 0 || localStore.clickCount >= allowedFullAreaClickCount)
                    inClickableArea(event.x, event.y).not()
                else {
                    // Free tap: it is counted, and the band is recomputed so it appears once the
                    // limit is reached; the tap still passes through.
                    localStore.incClickCount()
                    clickableRect = makeCLickableRect(measuredWidth, measuredHeight, factor)
                    false
                }
            }
            else -> {
                // Only gestures whose down was consumed reach here, and default View handling
                // takes them.
                super.onTouchEvent(event)
            }
        }

        return retVal
    }

    /**
     * The setter stores the absolute value capped at 1 (-1.5 becomes 1.0) and rebuilds the rect;
     * before measurement the sizes are 0, so the rect is empty.
     */
    var factor:Float = DEF_FACTOR
        get() = field
        set(value) {
            field = value.absoluteValue
            if (field> 1f) {
                field = 1.0F
            }
            clickableRect = makeCLickableRect(measuredWidth, measuredHeight,factor)
        }


    /**
     * Neither persisted nor rebuilding the rect itself; a new value takes effect at the next
     * measure, factor change or free tap.
     */
    var allowedFullAreaClickCount  = DEF_ALLOWED_FULL_AREA_CLICK_COUNT



    private interface ClickableAreaFactorViewSettingsStore {
        var clickCount:Int
        fun incClickCount()
        fun clear()
    }

    private class ClickableAreaFactorViewSettingsStoreImpl (context: Context, name:String): ClickableAreaFactorViewSettingsStore{

        private val sharedPreferences: SharedPreferences = context.getSharedPreferences(name,Context.MODE_PRIVATE)
        private val CLICK_COUNTER_KEY = "click_count"
        /**
         * Each read and write goes to SharedPreferences with default 0; apply updates the
         * in-memory value at once and writes to disk in the background.
         */
        override var clickCount:Int
            get() {
               return sharedPreferences.getInt(CLICK_COUNTER_KEY,0)
            }
            set(value) {
                sharedPreferences.edit().putInt(CLICK_COUNTER_KEY,value).apply()
            }

        /**
         * Removes every key in this preferences file, not only the counter.
         */
        override fun clear() {
            sharedPreferences.edit().clear().apply()
        }

        override fun incClickCount() {
            // Reads, adds one and writes back through the setter.
            clickCount = clickCount.inc()
        }
    }


}
