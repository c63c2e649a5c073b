// Stand-in for com.google.android.play:review-ktx (the two suspend extensions on ReviewManager):
// they wait for the served review library's own tasks and hand back their result or failure.
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().awaitResult()

suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).awaitResult()
}

private suspend fun <T> Task<T>.awaitResult(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val error = task.exception
        if (task.isCanceled) {
            continuation.cancel()
        } else if (error == null) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
