/*
 * Converts between kotlin.time and java.time instants by copying epoch seconds and
 * nanosecond-of-second, so -0.5 s maps as -1 s plus 500,000,000 ns.
 */
package time.convert

import java.time.Instant as JavaInstant
import kotlin.time.ExperimentalTime
import kotlin.time.Instant as KotlinInstant

@OptIn(ExperimentalTime::class)
internal fun KotlinInstant.toJavaInstant(): JavaInstant =
    JavaInstant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())

@OptIn(ExperimentalTime::class)
internal fun JavaInstant.toKotlinInstant(): KotlinInstant =
    KotlinInstant.fromEpochSeconds(epochSecond, nano.toLong())
