package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

@ApiMarker
public interface CancellableJob : Job {

    /**
     * The cancellation exception reported by this job.
     */
    public val cancellationException: CancellationException
}
