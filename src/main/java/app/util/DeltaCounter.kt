/*
 * Mutable integer counter that accumulates deltas through the += operator.
 */
package app.util

data class DeltaCounter(var count: Int = 0) {
    operator fun plusAssign(that: Int) {
        this.count += that
    }
}
