package com.jaldavo.sdk.internal

@ApiMarker
interface ParentAttachable : Job2 {
    /**
     * The parent must be a CancellableJob, not just any Job2.
     */
    fun attachToParent(parentJob: CancellableJob)
}
