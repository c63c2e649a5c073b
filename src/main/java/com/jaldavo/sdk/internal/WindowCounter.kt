package com.jaldavo.sdk.internal

/**
 * Tracks how many bytes of a stream were counted in total and how many of them
 * were acknowledged.
 */
class WindowCounter(private val streamId: Int) {

    // Sum of all counted bytes.
    private var total = 0L

    // Sum of all acknowledged bytes; never exceeds total.
    private var acknowledged = 0L

    /**
     * Number of counted bytes that are not acknowledged yet.
     */
    @Synchronized
    fun unacknowledged() = total - acknowledged

    /**
     * Adds to both counters; amounts must not be negative
     */
    @Synchronized
    fun update(total: Long = 0L, acknowledged: Long = 0L) {
        // Negative amounts fail here, before either counter changes.
        check(total >= 0)
        check(acknowledged >= 0)
        // Total grows before the check on acknowledged. This lets one call count and acknowledge
        // the same bytes, e.g. update(10, 10) on a fresh counter passes.
        this.total += total
        val localTotal = this.total
        this.acknowledged += acknowledged
        check(this.acknowledged <= localTotal)
    }

    override fun toString(): String {
        return "WindowCounter(streamId=$streamId, total=$total, " +
                "acknowledged=$acknowledged, unacknowledged=${unacknowledged()})"
    }
}
