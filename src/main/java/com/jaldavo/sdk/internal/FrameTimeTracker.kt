/*
 * Keeps running averages of per-frame timings in nanoseconds and of a frame count. Each record
 * call blends the new sample into the stored value with a weight of one quarter. A stored 0 (for
 * nanos) or -1 (for the count) means no sample yet, so the next sample is taken as-is.
 * resetPhysics puts the physics average back into that state.
 */
package com.jaldavo.sdk.internal

internal class FrameTimeTracker {
    private fun smoothNanos(nanos: Long, currentNanos: Long): Long {
        if (currentNanos == 0L) return nanos

        // Each term is divided before it is summed, so 3 * current cannot overflow; the cost is up
        // to 3 ns of truncation. Current 1000 with sample 2000 gives 750 + 500 = 1250. A result of
        // 0 counts as unset again.
        return (currentNanos / 4) * 3 + (nanos / 4)
    }

    private fun smoothCount(count: Int, currentCount: Int): Int {
        if (currentCount == -1) return count

        // Integer division truncates: current 10 with a sample of 20 gives (20 + 30) / 4 = 12.
        return (count + 3 * currentCount) / 4
    }

    /**
     * The next recordPhysics then takes its sample unblended.
     */
    fun resetPhysics() {
        physicsNanos = 0L
    }

    var renderNanos: Long = 0
        private set

    fun recordRender(
        nanos: Long
    ) {
        renderNanos = smoothNanos(
            nanos = nanos,
            currentNanos = renderNanos
        )
    }
    var physicsNanos: Long = 0
        private set

    fun recordPhysics(
        nanos: Long
    ) {
        physicsNanos = smoothNanos(
            nanos = nanos,
            currentNanos = physicsNanos
        )
    }

    var drawNanos: Long = 0
        private set

    fun recordDraw(
        nanos: Long
    ) {
        drawNanos = smoothNanos(
            nanos = nanos,
            currentNanos = drawNanos
        )
    }

    var updateNanos: Long = 0
        private set

    fun recordUpdate(
        nanos: Long
    ) {
        updateNanos = smoothNanos(
            nanos = nanos,
            currentNanos = updateNanos
        )
    }

    var inputNanos: Long = 0
        private set

    fun recordInput(
        nanos: Long
    ) {
        inputNanos = smoothNanos(
            nanos = nanos,
            currentNanos = inputNanos
        )
    }

    /**
     * -1 marks no count yet, unlike the timing fields, which use 0.
     */
    var frameCount: Int = -1
        private set

    fun recordFrameCount(
        count: Int
    ) {
        frameCount = smoothCount(
            count = count,
            currentCount = frameCount
        )
    }
}
