package com.jaldavo.sdk.internal

/**
 * Job state that holds a [list] and is never active.
 */
private class InactiveJobState(override val list: JobList) : JobState {
    /**
     * Always false, whatever the contents of list.
     */
    override val isActive: Boolean
        get() = false

    override fun toString(): String = super.toString()
}
