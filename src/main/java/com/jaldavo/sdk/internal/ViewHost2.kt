/*
 * Contract for a view that a host can show, hide, resume and destroy, with an optional ad slot.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup

interface ViewHost2 {
    fun setCallback(callback: ViewHostCallback)
    /**
     * attachToRoot and onReset do nothing by default, so implementations need only override them
     * when they need them.
     */
    fun attachToRoot(rootContainer: ViewGroup) {}
    fun show()
    fun hide()
    fun destroy()
    fun getView(): View
    fun onResume()
    fun onReset() {}
    val adSlot: AdElementParams?
    val isVisible: Boolean
}
