/*
 * Runs the Play in-app review flow against the main activity: it requests review info, then
 * launches the flow with it. The caller's fallback runs when this fails with an HTTP error or a
 * non-runtime throwable. Whether the flow is offered depends only on the build flavor being the
 * market one.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import timber.log.Timber
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import retrofit2.HttpException
import java.util.concurrent.CancellationException

internal class InAppReviewStrategyImpl(
    private val reviewManager: ReviewManager,
    private val mainActivity: MainActivity,
) : InAppReviewStrategy {

    override suspend fun open(fallback: () -> Unit) {
        // Cancellation and other runtime errors propagate; remaining failures fall back
        try {
            val reviewInfo = reviewManager.requestReview()
            reviewManager.launchReview(mainActivity, reviewInfo)
            Timber.d("open: In-App Review flow finished")
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Timber.w(e, "open: In-App Review failed, calling fallback")
            fallback()
        } catch (e: RuntimeException) {
            throw e
        } catch (throwable: Throwable) {
            Timber.w(throwable, "open: In-App Review failed, calling fallback")
            fallback()
        }
    }

    override fun shouldShowInAppReview(): Boolean {
        return BuildFlavor.isMarket()
    }
}
