/*
 * Frame layout that inflates its tab layout and forwards a timer value to its bound timer.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavo.sdk.internal.CardIds
import app.ui.binding3.ChristmasAdventTabBinding

class ChristmasAdventNavigationTab @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding = ChristmasAdventTabBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Gives the tab a fixed view id, so it can be found by that id.
        id = CardIds.christmas_advent_tab
    }

    fun startTimer(endTime: Long) {
        binding.timer.startWithTimeLeft(endTime)
    }
}
