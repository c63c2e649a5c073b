/*
 * Frame layout that inflates its tab layout into itself and forwards an icon file and a timer
 * value to the bound views. It also shows or hides a notification badge. The badge's visibility
 * and the queue's running state change together in one method.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding3.NavigationTabBeldaVexBinding
import com.jaldavo.sdk.internal.NotificationQueue
import com.jaldavo.sdk.internal.loadFileExt
import java.io.File

class BeldaVexNavigationTab @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding = NavigationTabBeldaVexBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One queue per tab, started on the badge view and stopped when the badge is hidden.
     */
    private val notificationHelper = NotificationQueue()

    fun setIcon(icon: File) {
        binding.icon.loadFileExt(icon)
    }

    fun startTimer(endTime: Long) {
        binding.timer.startWithTimeLeft(endTime)
    }

    fun updateNotification(isVisible: Boolean) {
        if (isVisible) {
            binding.notification.isVisible = true
            notificationHelper.start(binding.notification)
        } else {
            binding.notification.isVisible = false
            notificationHelper.stop()
        }
    }
}
