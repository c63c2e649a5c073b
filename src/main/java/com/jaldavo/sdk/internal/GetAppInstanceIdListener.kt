/*
 * Bridges a Play Services task to a coroutine: on completion it resumes the continuation with the
 * task's result, or with null on failure, and skips resuming if the continuation is no longer
 * active.
 */
package com.jaldavo.sdk.internal

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetAppInstanceIdListener(
    private val continuation: CancellableContinuation<String?>
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (continuation.isActive)
            continuation.resume(
                if (task.isSuccessful)
                    task.result
                else
                    null
            )
    }
}
