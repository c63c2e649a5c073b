package com.jaldavo.sdk.internal

private class ChildJob(parent: Job2?) : TY1(parent = parent) {
    /**
     * This always returns false, so a child's cancellation is never taken up here.
     */
    override fun handleChildCancellation(cause: Throwable): Boolean = false
}
