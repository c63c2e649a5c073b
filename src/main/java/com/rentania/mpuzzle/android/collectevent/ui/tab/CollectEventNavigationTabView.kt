/*
 * Frame layout that skins its button image from three icon files as a state-dependent drawable. It
 * also passes a finish time to its countdown timer.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentania.mpuzzle.android.databinding.NavigationTabCollectEventBinding
import java.io.File

class CollectEventNavigationTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = NavigationTabCollectEventBinding.inflate(LayoutInflater.from(context), this, true)

    fun skin(normalIcon: File, hoverIcon: File, pressedIcon: File) {
        // A state list uses the first entry whose states match, so the order matters. Pressed wins
        // over hovered, and the enabled entry is the fallback. For example, a pressed, enabled
        // button shows the pressed icon.
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_pressed), Drawable.createFromPath(pressedIcon.path))
        drawable.addState(intArrayOf(android.R.attr.state_hovered), Drawable.createFromPath(hoverIcon.path))
        drawable.addState(intArrayOf(android.R.attr.state_enabled), Drawable.createFromPath(normalIcon.path))
        binding.eventButtonImage.setImageDrawable(drawable)
    }

    fun startTimer(finishTime: Long) {
        binding.eventButtonTimer.startWithTimeLeft(finishTime)
    }
}
