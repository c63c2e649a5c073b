package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

@ApiMarker
interface ParentAttachable : Job {
    /**
     * The parent must be a CancellableJob, not just any Job.
     */
    fun attachToParent(parentJob: CancellableJob)
}
