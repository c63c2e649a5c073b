/*
 * Runnable base with a mutable submission time and Boolean flag, defaulting to 0 and false.
 */
package com.jaldavo.sdk.internal

abstract class TimedRunnableTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: Boolean
) : Runnable {
    constructor() : this(0, false)
}
