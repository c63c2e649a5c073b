/*
 * Groups a count, a millisecond interval and a nullable millisecond failure timeout.
 */
package viewability.tracker

class ViewabilityMeasurement(
    val count: Int,
    val intervalMs: Long,
    val failureTimeoutMs: Long?
)
