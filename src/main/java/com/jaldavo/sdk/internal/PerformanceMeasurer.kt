package com.jaldavo.sdk.internal

/**
 * Utility class to measure and log the execution time of suspend functions.
 *
 * This class provides a simple way to measure the performance of coroutine-based operations
 * by wrapping them with timing logic and logging the execution duration.
 */
internal class PerformanceMeasurer(private val logger: Logger8) {
    /**
     * Measures the execution time of a suspend block and logs the result.
     *
     * This function wraps a suspend lambda with timing logic and logs how long
     * it took; the duration is computed when the log message is built. The original
     * result of the block is returned unchanged.
     *
     * @param T The return type of the suspend block
     * @param name Label used in the log message
     * @param block The suspend function to measure execution time for
     * @return The result of executing the suspend block
     */
    suspend fun <T> measure(
        name: String,
        block: suspend () -> T
    ): T {
        // This is wall-clock time, so a system clock change while block runs skews the logged
        // duration.
        val startTime = System.currentTimeMillis()
        val result = block()

        // The elapsed time is read inside the message lambda, so it is measured when the logger
        // runs it. If block throws, this line never runs and nothing is logged.
        logger.logDebug(TAG) { "$name took ${System.currentTimeMillis() - startTime} ms" }

        return result
    }

    private companion object {
        private const val TAG = "MeanPerformanceMeasurer"
    }
}
