/*
 * Extends PopupWindow so that a tap on the content view dismisses it and each show applies
 * immersive mode. An optional timer can also dismiss it after dismissDelay milliseconds, 3000 by
 * default. The timer starts only from onShow, so autoDismiss must be called before showAsDropDown
 * or showAtLocation. A call made while the popup is showing only logs a warning and takes effect
 * at the next show.
 */
package com.rentania.mpuzzle.android.game.popupwindow

import android.view.View
import android.widget.PopupWindow
import ui.immersive.ImmersiveMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

open class BasePopupWindow(contentView: View, width: Int, height: Int, focusable: Boolean) :
    PopupWindow(contentView, width, height, focusable) {

    var dismissDelay: Long = 3000L
    private var dismissJob: CoroutineScope? = null
    private var autoDismissEnabled = false

    companion object {}

    init {
        contentView.setOnClickListener { dismiss() }
    }

    private fun onShow() {
        if (autoDismissEnabled) {
            dismissJob?.cancel()
            // Each show cancels any earlier scope before creating a new one, so at most one
            // dismissal is pending. Main.immediate runs dismiss on the UI thread.
            dismissJob = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).apply {
                launch {
                    delay(dismissDelay)
                    dismiss()
                }
            }
        }
        ImmersiveMode.activateImmersiveMode(this)
    }

    fun autoDismiss() {
        if (isShowing) {
            Timber.w("autoDismiss() should be called before showing the popup")
        }

        autoDismissEnabled = true
    }

    override fun dismiss() {
        super.dismiss()

        // Cancelling here stops a pending timer when the popup closes early, whether by a tap or
        // by code.
        dismissJob?.cancel()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)

        onShow()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

        onShow()
    }
}
