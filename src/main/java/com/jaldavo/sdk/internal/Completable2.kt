package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

/**
 * A job that can be completed explicitly.
 */
public  interface Completable2 : Job {
    /**
     * Mark this job completed.
     */
    public fun complete() : Boolean
    /**
     * Ends this job with [exception] instead of normally.
     */
    public fun completeExceptionally(exception: Throwable): Boolean
}
