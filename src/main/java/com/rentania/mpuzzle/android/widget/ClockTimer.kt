/*
 * Wraps an inflated layout with child views named bg, timer and clock, and configures them from
 * XML attributes at construction. The init block reads an optional background drawable, a text
 * color that defaults to a color resource, a time type id, and, outside the layout editor, a
 * click-fade flag copied to all three children. The public methods then forward background, color,
 * duration and start calls to the bound views, and vb exposes the binding itself.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding3.ClockTimerBinding
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.StyleableIds

class ClockTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout and attaches it to this FrameLayout, so the bound views become children
     * of this view.
     */
    private val binding: ClockTimerBinding = ClockTimerBinding.inflate(LayoutInflater.from(context), this, true)

    val vb: ClockTimerBinding
        get() = binding

    init {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.ClockTimer)
        try {
            val resource = attributes.getDrawable(StyleableIds.ClockTimer_bgDrawable)
            if (resource != null) setBg(resource)
            // The text color falls back to the clock_timer color resource when timerColor is not
            // set.
            var color = ContextCompat.getColor(context, ColorResourceIds.clock_timer)
            color = attributes.getColor(StyleableIds.ClockTimer_timerColor, color)
            setColor(color)
            val timeTypeId = attributes.getInt(StyleableIds.ClockTimer_ctTimeType, TimeType.LOCAL.id)
            // !! throws if fromId returns null for the ctTimeType value. The default is LOCAL.id.
            val timeType = TimeType.fromId(timeTypeId)!!
            binding.timer.timeType = timeType
            // The click-fade flag is read and applied only outside the layout editor.
            if (!isInEditMode) {
                val needClickFade = attributes
                    .getBoolean(StyleableIds.ClockTimer_needClickFade, false)
                binding.bg.needClickFade = needClickFade
                binding.timer.needClickFade = needClickFade
                binding.clock.needClickFade = needClickFade
            }
        } finally {
            attributes.recycle()
        }
    }

    fun setBg(res: Drawable) {
        binding.bg.setImageDrawable(res)
    }

    fun setColor(color: Int) {
        binding.timer.setTextColor(color)
    }

    fun setDuration(duration: Long) {
        binding.timer.setDuration(duration)
    }

    /**
     * Hands the value unchanged to the timer's startWithTimeLeft.
     */
    fun start(finishTime: Long) {
        binding.timer.startWithTimeLeft(finishTime)
    }

    /**
     * Overload taking a drawable resource id instead of a Drawable.
     */
    fun setBg(res: Int) {
        binding.bg.setImageResource(res)
    }
}
