/*
 * Frame layout wrapping an inflated button whose root view holds the real enabled state and the
 * click listener. update sets visibility, the enabled state and the matching icon. The shimmer
 * runs only while the button is visible and enabled and no tutorial type is given. updateTimer
 * shows or hides the frame, root and timer, and writes the formatted countdown only when disabled.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.RandomBoxButtonBinding
import com.rentania.utils.TimeUtils

class RandomBtnBigIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = RandomBoxButtonBinding.inflate(LayoutInflater.from(context), this, true)

    // The enabled state is mirrored on the inflated root view.
    override fun isEnabled(): Boolean = binding.root.isEnabled

    override fun setEnabled(enabled: Boolean) {
        // Keeps the frame's own flag in step with the root view that the getter reads.
        super.setEnabled(enabled)
        binding.root.isEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Attaches the listener to the root, so the frame itself never holds it.
        binding.root.setOnClickListener(listener)
    }

    fun update(isVisible: Boolean, isEnabled: Boolean, tutorialType: SelectorItemType?) {
        // Both the frame and the root must be visible for the button to show.
        this.isVisible = isVisible

        binding.root.isVisible = isVisible
        binding.root.isEnabled = isEnabled
        binding.button.setImageResource(if (isEnabled) {
            DrawableRes.navigation_tab_random_box
        } else {
            DrawableRes.navigation_tab_random_box_disabled
        })
        if (isVisible && isEnabled && tutorialType == null) {
            binding.shimmer.startShimmerAnimation()
        } else {
            binding.shimmer.stopShimmerAnimation()
        }
    }

    fun updateTimer(restTimerSeconds: Long, isEnabled: Boolean) {
        // Inverted on purpose: true hides the frame, root and timer but keeps their space. False
        // shows them, e.g. 125 remaining seconds is formatted into the timer text.
        isInvisible = isEnabled

        binding.root.isInvisible = isEnabled
        binding.timer.isInvisible = isEnabled
        if (!isEnabled) {
            binding.timer.text = TimeUtils.formatMinutesTimerString(restTimerSeconds)
        }
    }
}
