/*
 * Frame layout that inflates its tab layout and forwards an icon file and a timer value to the
 * bound views. It also exposes the notification image view so callers can change it directly.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding3.SollaVexTabBinding
import com.jaldavo.sdk.internal.loadFileExt
import java.io.File

class SollaVexNavigationTab @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding = SollaVexTabBinding.inflate(LayoutInflater.from(context), this, true)

    val notification: ImageView
        get() = binding.notification

    fun setIcon(icon: File) {
        binding.icon.loadFileExt(icon)
    }

    fun startTimer(endTime: Long) {
        binding.timer.startWithTimeLeft(endTime)
    }
}
