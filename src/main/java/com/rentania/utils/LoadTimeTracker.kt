/*
 * Measures wall-clock time from start to end for each load type and logs it under the LoadTime
 * tag. An end with no earlier start logs a not-started line instead.
 */
package com.rentania.utils

object LoadTimeTracker {

    enum class LoadType {
        TUTORIAL_SHOW
    }

    private val startTimes = mutableMapOf<LoadType, Long>()

    fun start(type: LoadType) {
        startTimes[type] = System.currentTimeMillis()
    }

    fun end(type: LoadType) {
        // The start time is kept after end, so calling end again measures from the same start.
        startTimes[type]?.let {
            val duration = System.currentTimeMillis() - it
            timber.log.Timber
                .tag("LoadTime")
                .i("$type = $duration ms")
        } ?: logNotStarted(type)
    }

    private fun logNotStarted(loadType: LoadType) {
        timber.log.Timber
            .tag("LoadTime")
            .i("not started: $loadType")
    }

    fun appStart() {
        start(LoadType.TUTORIAL_SHOW)
    }
}
