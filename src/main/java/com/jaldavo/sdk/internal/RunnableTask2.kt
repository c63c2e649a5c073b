/*
 * Adapts a Runnable to TimedRunnableTask; toString gives Task[class@identityHash, submissionTime,
 * context], with the context described by DispatcherLimits.describe(taskContext).
 */
package com.jaldavo.sdk.internal

/**
 * A [TimedRunnableTask] that wraps [Runnable] and delegates [run] to it.
 */
private class RunnableTask2(
    @JvmField val block: Runnable, submissionTime: Long, taskContext: Boolean
) : TimedRunnableTask(submissionTime, taskContext) {
    override fun run() {
        block.run()
    }

    override fun toString(): String {
        return ("Task["
                + DebugStrings.className(block) + '@' + DebugStrings.identityHash(
            block
        ) + ", "
                + submissionTime + ", " + DispatcherLimits.describe(taskContext) + ']')
    }
}
