package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

@ApiMarker
public interface CancellableJob : Job2 {

    /**
     * The cancellation exception reported by this job.
     */
    public val cancellationException: CancellationException
}
