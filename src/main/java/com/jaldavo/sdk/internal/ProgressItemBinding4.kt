/*
 * Binds a value-range progress item to an inflated layout whose progress bar shows values as
 * percentages of data.valueRange. showInitial and showTarget jump straight to the start or end
 * value, while animateToTarget animates between them through the same setter.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ProgressItemBinding(
    override val data: ProgressIcon.ValueRangeProgress,
    layoutInflater: LayoutInflater,
    root: ViewGroup,
) : ItemBinder<ProgressIcon.ValueRangeProgress> {

    private val binding: ItemBinding2 =
        ItemBinding2.inflate(layoutInflater, root, false).apply {
            this.root.id = ViewIdGenerator.nextId()
        }

    override val view: View
        get() = binding.root

    /**
     * For example, valueStart 30 with valueRange 120 gives 25f. A valueRange of 0 gives Infinity
     * or NaN under float division.
     */
    private fun progressOf(value: Int): Float =
        value.toFloat() / data.valueRange * 100f

    private fun updateProgress(progress: Float) {
        binding.progressBar.setProgress(progress)
    }

    override fun showInitial() {
        updateProgress(progressOf(data.valueStart))
    }

    override fun animateToTarget() {
        MedalAnimations.createProgressAnimator(
            binding.root,
            progressOf(data.valueStart),
            progressOf(data.valueEnd),
            ::updateProgress,
        ).start()
    }

    override fun showTarget() {
        updateProgress(progressOf(data.valueEnd))
    }
}
