/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, fetched anew on each call
 * so no instance is kept across threads.
 */
package com.jaldavo.sdk.internal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 基于 ThreadLocalRandom 的随机源
 */
internal class ThreadLocalRandomSource : RandomSource() {

    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * Throws IllegalArgumentException unless from is less than until; until is exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

}
