/*
 * A popup window that closes when its content is tapped and, if auto-dismiss was enabled before
 * showing, also closes itself after a delay. Both show methods call startAutoDismiss after the
 * platform has shown the window. That method replaces any earlier timer scope with a fresh
 * main-thread one, and dismiss cancels that scope so a pending timer does not fire later.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.widget.PopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BasePopupWindow(
    contentView: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(contentView, width, height, focusable) {
    companion object {
    }

    private var scope: CoroutineScope? = null
    private var autoDismissEnabled = false
    /**
     * Milliseconds to wait before the timed dismiss; it is read when the timer starts, so a change
     * applies from the next show.
     */
    var autoDismissDelay = 3000L

    init {
        contentView.setOnClickListener { dismiss() }
    }

    private fun startAutoDismiss() {
        if (autoDismissEnabled) {
            // Cancelling the previous scope stops a second show from leaving an older timer
            // running that would close the popup early.
            scope?.cancel()
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            scope?.launch {
                delay(autoDismissDelay)
                dismiss()
            }
        }
        // Logged on every show, whether or not a timer was started.
        logShowPopup(this)
    }

    fun enableAutoDismiss() {
        if (isShowing) {
            Logger5.logger.warn("autoDismiss() should be called before showing the popup")
        }
        // The flag is set even when the popup is already showing, but it only takes effect at the
        // next show call.
        autoDismissEnabled = true
    }

    override fun dismiss() {
        super.dismiss()
        scope?.cancel()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        startAutoDismiss()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        startAutoDismiss()
    }
}
