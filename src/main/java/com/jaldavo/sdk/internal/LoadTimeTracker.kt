/*
 * Process-wide timer that records a start time for each step and logs the elapsed milliseconds
 * when asked.
 */
package com.jaldavo.sdk.internal

internal object LoadTimeTracker {

    private val startTimes = mutableMapOf<LoadStep, Long>()

    enum class LoadStep {
        TUTORIAL_SHOW
    }

    fun markStarted(type: LoadStep) {

        startTimes[type] = System.currentTimeMillis()
    }

    fun trackTutorialShow() {
        markStarted(LoadStep.TUTORIAL_SHOW)
    }

    fun trackElapsed(type: LoadStep) {
        val start = startTimes[type] ?: run {
            // The "not started" message is only wrapped in a lambda and never emitted
            val logNotStarted = { Logger5.tag("LoadTime").log("not started: $type") }
            // Without a recorded start nothing is logged; a recorded start is never removed, so
            // repeated calls all measure from it.
            return
        }

        val elapsed = System.currentTimeMillis() - start

        Logger5.tag("LoadTime").log("${type} = ${elapsed} ms")
    }
}
