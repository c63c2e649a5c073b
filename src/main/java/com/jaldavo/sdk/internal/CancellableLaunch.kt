package com.jaldavo.sdk.internal

import android.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launchCancellable(
    cancellationSignal: CancellationSignal,
    block: suspend CoroutineScope.() -> Unit
): CoroutineJob {
    val job = launch(block = block)
    // A job that ends with a failure or cancellation cancels the signal, and a cancelled signal cancels the job
    job.invokeOnCompletion { cause ->
        if (cause != null) {
            cancellationSignal.cancel()
        }
    }
    // If the signal is already cancelled, Android calls this listener at once and the job is
    // cancelled.
    cancellationSignal.setOnCancelListener { job.cancel() }
    return job
}
