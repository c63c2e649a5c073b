/*
 * Frame layout that inflates its tab layout into itself and forwards an icon file, a progress
 * value, the visibility of the progress group and a timer value to the bound views.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.jaldavo.sdk.internal.loadFileExt
import java.io.File
import app.ui.binding3.NavigationTabCharityEventBinding

class CharityEventNavigationTab @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding = NavigationTabCharityEventBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: File) {
        binding.icon.loadFileExt(icon)
    }

    fun setProgress(progress: Float) {
        binding.progress.progress = progress
    }

    fun setProgressVisibility(isVisible: Boolean) {
        // Shows or hides the whole group in one step, not just the progress bar.
        binding.progressGroup.isVisible = isVisible
    }

    fun startTimer(endTime: Long) {
        binding.timer.startWithTimeLeft(endTime)
    }
}
