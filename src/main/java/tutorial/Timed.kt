/*
 * Interface for any type that exposes a duration in milliseconds.
 */
package tutorial

interface Timed {
    val durationMs: Long
}
