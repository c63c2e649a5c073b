/*
 * Binds one points-progress item to an inflated progress layout: construction gives the root a
 * generated view id, loads the icon with Picasso and shows the start points. refreshProgress
 * resets the bar and counter to the start. animateProgress sets the counter to the end points and
 * animates the bar from the start percentage to the end percentage. showFinalProgress sets both to
 * the end state directly.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

internal class ProgressCardHolder(
    override val data: ProgressIcon.IconPointsProgress,
    layoutInflater: LayoutInflater,
    root: ViewGroup
) : ItemBinder<ProgressIcon.IconPointsProgress> {

    var binding: ProgressItemBinding = ProgressItemBinding.inflate(layoutInflater, root, false)
        private set

    /**
     * Percentage of pointsRange with float division, e.g. 30 of a range of 120 gives 25.0.
     */
    private fun makeProgress(value: Int): Float = (value.toFloat() / data.pointsRange) * 100
    private fun makeProgressText(value: Int): String = String.format("%d/%d", value, data.pointsRange)

    init {
        binding.root.id = Ids.generate()
        // Set initial data
        with(binding) {
            Picasso.get()
                .load(data.icon)
                .into(iconView)
            progressBar.progress = makeProgress(data.pointsStart)
            counterText.text = makeProgressText(data.pointsStart)
        }
    }

    override fun refreshProgress() {
        binding.progressBar.progress = makeProgress(data.pointsStart)
        binding.counterText.text = makeProgressText(data.pointsStart)
    }

    override fun animateProgress() {
        // The counter jumps to the end value at once; only the bar is animated.
        binding.counterText.text = String.format("%d/%d", data.pointsEnd, data.pointsRange)
        ProgressAnimations.createProgressAnimator(
            binding.root,
            makeProgress(data.pointsStart),
            makeProgress(data.pointsEnd)
        ) { binding.progressBar.progress = it }.start()
    }

    override fun showFinalProgress() {
        binding.progressBar.progress = data.pointsEnd.toFloat() / data.pointsRange * 100
        binding.counterText.text = String.format("%d/%d", data.pointsEnd, data.pointsRange)
    }

    override fun getView(): View {
        return binding.root
    }
}
