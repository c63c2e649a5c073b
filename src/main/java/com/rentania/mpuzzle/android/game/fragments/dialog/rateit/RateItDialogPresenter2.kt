/*
 * Drives the rate-it dialog: construction records the showing, rating changes update the view, and
 * rate or close store a RateItState through RateItManager before the view exits. A rating at or
 * above the manager's minimum goes to a review through the router, and a lower one goes to
 * feedback. For an external store review, the exit waits for the next onResume.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RateItDialogPresenter2(
    coroutineScope: CoroutineScope,
    private val rateItManager: RateItManager,
    private val rateItRouter: RateItRouter,
    private val analyticsManager: EvritoAnalyticsManager
) : BasePresenter<RateItDialogView>(coroutineScope), RateItDialogPresenter {

    private var shouldExitOnResume = false
    /**
     * Set only by a user change and never cleared, so the untouched default of 5 does not count as
     * acceptable on close.
     */
    private var ratedByUser = false
    private var rating = 5

    init {
        rateItManager.onShown()
    }

    override fun handleClose() {
        if (ratedByUser && rating >= rateItManager.minimumAcceptableRating()) {
            rateItManager.setRateItState(RateItState.CLOSED_ACCEPTABLE)
        } else {
            rateItManager.setRateItState(RateItState.CLOSED)
        }
        view?.exit(false)
    }

    override fun handleRate() {
        analyticsManager.sendAppRatedEvent(rating)
        if (rating >= rateItManager.minimumAcceptableRating()) {
            rateItManager.setRateItState(RateItState.RATED_ACCEPTABLE)
            coroutineScope.launch {
                when (rateItRouter.openReview()) {
                    // The dialog stays open while the store is in front, and onResume closes it
                    // when the user returns.
                    ReviewMethod.EXTERNAL_STORE -> shouldExitOnResume = true
                    ReviewMethod.IN_APP_REVIEW -> view?.exit(true)
                }
            }
        } else {
            rateItManager.setRateItState(RateItState.RATED_NOT_ACCEPTABLE)
            view?.onWriteFeedback(rating)
            view?.exit(true)
        }
    }

    override fun handleRatingChange(rating: Int, fromUser: Boolean) {
        this.rating = rating

        if (fromUser) {
            ratedByUser = true
        }

        view?.prepareRatingSmile(rating)

        if (rating >= rateItManager.minimumAcceptableRating()) {
            view?.prepareForMarket()
        } else {
            view?.prepareForFeedback()
        }
    }

    override fun onResume() {
        if (shouldExitOnResume) {
            // Cleared first so that only the first resume after the store causes an exit.
            shouldExitOnResume = false
            view?.exit(true)
        }
    }
}
