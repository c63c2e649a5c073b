/*
 * Callback for selection changes by position, plus finish and reset events.
 */
package com.jaldavo.sdk.internal

interface PagerCallback {
    fun onPositionSelected(position: Int)

    fun onPositionDeselected(position: Int)

    fun onFinish()

    fun onReset()
}
