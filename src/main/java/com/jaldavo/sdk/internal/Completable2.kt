package com.jaldavo.sdk.internal

/**
 * A job that can be completed explicitly.
 */
public  interface Completable2 : Job2 {
    /**
     * Mark this job completed.
     */
    public fun complete() : Boolean
    /**
     * Ends this job with [exception] instead of normally.
     */
    public fun completeExceptionally(exception: Throwable): Boolean
}
