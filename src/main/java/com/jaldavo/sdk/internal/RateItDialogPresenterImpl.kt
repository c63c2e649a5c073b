/*
 * Presenter for a rate-the-app dialog that records the rating, reports it to analytics and saves
 * an outcome state through rateItManager. The threshold from acceptableRating() splits every
 * branch: high ratings go on to an asynchronous review lookup, and low ones finish at once. A
 * store-review result waits in a flag until onResume tells the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager

class RateItDialogPresenterImpl(
        coroutineScope: CoroutineScope,
        private val rateItManager: RateItManager,
        private val rateItRouter: ValueFetcher,
        private val evritoAnalyticsManager: AnalyticsManager
) : BasePresenter2<RatingListener>(coroutineScope), RatingView {

    /**
     * Starts at 5 until onRatingChanged replaces it.
     */
    private var rating = 5
    private var ratedByUser = false
    private var shouldReshowDialog = false

    init {
        rateItManager.onShown()
    }

    /**
     * With a threshold of 4, rating 4 calls onRemindLater and rating 3 calls onDismiss.
     */
    override fun onRatingChanged(rating: Int, fromUser: Boolean) {
        this.rating = rating
        if (fromUser) {
            ratedByUser = true
        }
        view?.onRatingSubmitted(rating)
        if (rating >= rateItManager.acceptableRating()) {
            view?.onRemindLater()
        } else {
            view?.onDismiss()
        }
    }

    override fun onRatingPromptShown() {
        evritoAnalyticsManager.trackAppRated(rating)
        if (rating >= rateItManager.acceptableRating()) {
            rateItManager.setState(RatingPromptState.RATED_ACCEPTABLE)
            activity.launch {
                val result = rateItRouter.fetchResult()
                when (result) {
                    ReviewType.EXTERNAL_STORE -> {
                        // The view is not told yet; onResume reports it once the screen comes
                        // back.
                        shouldReshowDialog = true
                    }
                    ReviewType.IN_APP_REVIEW -> {
                        view?.onRatedStateChanged(true)
                    }
                }
            }
        } else {
            rateItManager.setState(RatingPromptState.RATED_NOT_ACCEPTABLE)
            view?.onRatingChanged(rating)
            view?.onRatedStateChanged(true)
        }
    }

    override fun onRatingSkipped() {
        // The default rating alone never yields CLOSED_ACCEPTABLE; the user must have moved it.
        if (ratedByUser && rating >= rateItManager.acceptableRating()) {
            rateItManager.setState(RatingPromptState.CLOSED_ACCEPTABLE)
        } else {
            rateItManager.setState(RatingPromptState.CLOSED)
        }
        view?.onRatedStateChanged(false)
    }

    override fun onResume() {
        if (shouldReshowDialog) {
            shouldReshowDialog = false
            view?.onRatedStateChanged(true)
        }
    }
}
