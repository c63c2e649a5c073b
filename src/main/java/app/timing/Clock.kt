package app.timing

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Reading time through this interface lets each implementation choose its source.
 */
interface Clock {

    /**
     * @return the current moment in time
     */
    @OptIn(ExperimentalTime::class)
    fun now(): Instant

}
