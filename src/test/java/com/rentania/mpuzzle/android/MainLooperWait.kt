package com.rentania.mpuzzle.android

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock 100 ms on each round, until [reached] holds: the program loads
 * on its own IO threads, posts the results to the main thread and animates what it shows.
 * [reached] is read after each round, so the clock stops as soon as it holds. The bound is real
 * time, generous for a busy machine; past it the test fails here, not at a later assert.
 */
fun idleUntil(reached: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (reached()) return
        Thread.sleep(20)
    }
    throw AssertionError("not reached while the main looper ran")
}
