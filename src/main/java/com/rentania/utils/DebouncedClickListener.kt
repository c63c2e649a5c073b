/*
 * Wraps a click handler so that any click arriving less than clickInterval milliseconds after the
 * last accepted click is dropped.
 */
package com.rentania.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val clickInterval: Int, private val onClick: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval)
            return

        lastClickTime = SystemClock.elapsedRealtime()
        onClick.invoke(view)
    }
}
