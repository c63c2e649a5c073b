package com.rentania.utils

import android.widget.SeekBar

/**
 * A SeekBar listener built from three lambdas: progress change, touch start and touch stop.
 */
class SimpleSeekBarChangeListener(
    private val onProgressChanged: (SeekBar, Int, Boolean) -> Unit,
    private val onStartTracking: (SeekBar) -> Unit,
    private val onStopTracking: (SeekBar) -> Unit
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressChanged.invoke(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onStartTracking(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopTracking(seekBar)
    }
}
