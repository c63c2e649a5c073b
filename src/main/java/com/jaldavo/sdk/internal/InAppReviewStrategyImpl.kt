/*
 * Runs the Play in-app review flow and returns IN_APP_REVIEW when it finishes. If it fails with an
 * HTTP error or a non-runtime throwable, the failure is logged, the caller's fallback runs and
 * EXTERNAL_STORE is returned. Cancellation and other runtime exceptions propagate to the caller.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class InAppReviewStrategyImpl(
    private val reviewManager: ReviewManager,
    private val mainActivity: MainActivity
) : AvailabilityGate {

    override fun isAvailable(): Boolean = DeviceUtils.isSupported()

    override suspend fun runOrFallback(fallback: () -> Unit): ReviewType {
        return try {
            val reviewInfo = reviewManager.requestReview()
            reviewManager.launchReview(mainActivity, reviewInfo)
            AppLog.info("open: In-App Review flow finished")
            ReviewType.IN_APP_REVIEW
        } catch (error: CancellationException) {
            // CancellationException must propagate (structured concurrency).
            throw error
        } catch (error: HttpException) {
            // HttpException is a RuntimeException, so this catch must stay above the
            // RuntimeException catch, or HTTP failures would be rethrown instead of falling back.
            reportFailure(error, fallback)
        } catch (error: RuntimeException) {
            // Runtime exceptions other than HTTP errors are not routed to the fallback.
            throw error
        } catch (error: Throwable) {
            // Only checked exceptions and Errors get here, because runtime exceptions were already
            // rethrown above.
            reportFailure(error, fallback)
        }
    }

    private fun reportFailure(error: Throwable, fallback: () -> Unit): ReviewType {
        AppLog.error(error, "open: In-App Review failed, calling fallback")
        fallback()
        return ReviewType.EXTERNAL_STORE
    }
}
