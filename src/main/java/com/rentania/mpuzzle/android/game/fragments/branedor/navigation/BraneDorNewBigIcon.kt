/*
 * ConstraintLayout icon whose visibility and shimmer follow the offer state given to updateState.
 * The offerSystemState property keeps the last state only when it is BraneDorNew or
 * BraneDorNewEnded and is null otherwise. Click listeners go to the inflated root, and setTimer
 * writes the countdown text.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding3.BraneDorBigIconBinding
import offers2.OfferType
import com.rentania.utils.TimeUtils

/**
 * Icon shown during the new conversion offer.
 * Updates with updateState()
 */
class BraneDorNewBigIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = BraneDorBigIconBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var offerSystemState: OfferType? = null
        private set

    /**
     * Registers the listener on the inflated root child instead of on this layout itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }

    fun setTimer(seconds: Long) {
        binding.timer.text = TimeUtils.formatDaysTimerString(seconds)
    }

    /**
     * Shows or hides the icon for the given offer state
     */
    fun updateState(offerSystemState: OfferType) = with(binding) {
        this@BraneDorNewBigIcon.offerSystemState = offerSystemState
        when (offerSystemState) {
            OfferType.BraneDorNew -> {
                isVisible = true
                shimmer.startShimmerAnimation()
            }
            // The ended state also shows the exclamation mark and clears the timer text, but the
            // shimmer keeps running.
            OfferType.BraneDorNewEnded -> {
                isVisible = true
                exclamationMark.isVisible = true
                timer.text = ""
                shimmer.startShimmerAnimation()
            }
            else -> {
                // Any other state stores null rather than the given value, so readers see null
                // whenever the icon is hidden.
                this@BraneDorNewBigIcon.offerSystemState = null
                isVisible = false
                shimmer.stopShimmerAnimation()
            }
        }
    }
}
