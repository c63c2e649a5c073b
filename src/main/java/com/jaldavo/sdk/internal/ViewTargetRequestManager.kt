/*
 * Manages the request and target handle bound to one View. The current request restarts when the
 * view attaches and is disposed when it detaches, and createTarget and dispose are synchronized.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ViewTargetRequestManager(
    private val view: View,
) : View.OnAttachStateChangeListener {

    private var target: ViewTargetHandle? = null
    private var requestJob: Job? = null
    private var isAttached: Boolean = false
    private var currentRequest: ViewRequestDelegate? = null

    @Synchronized
    fun dispose() {
        requestJob?.cancel()
        // Clearing the request is posted to the main thread, and the job is kept so that a later
        // createTarget can cancel it.
        requestJob = GlobalScope.launch(Dispatchers.Main) {
            setRequest(null)
        }
        target = null
    }

    @Synchronized
    fun createTarget(job: DeferredResult<out LoadResult>): ViewTargetHandle {
        val target = target
        // Reuse happens only after a reattach, and isAttached is reset so each reattach permits
        // one reuse.
        if (target != null && ConfigUtils.canReuse() && isAttached) {
            isAttached = false
            target.updateJob(job)
            return target
        }
        requestJob?.cancel()
        requestJob = null
        return ViewTargetHandle(view, job).also { this@ViewTargetRequestManager.target = it }
    }

    fun setRequest(request: ViewRequestDelegate?) {
        currentRequest?.dispose()
        currentRequest = request
    }

    override fun onViewAttachedToWindow(v: View): Unit = currentRequest?.run {
        isAttached = true
        restart()
    } ?: Unit

    override fun onViewDetachedFromWindow(v: View) {
        currentRequest?.dispose()
    }
}
