/*
 * Logging contract taking a message and vararg arguments of any type, nulls included.
 */
package com.rentania.mpuzzle.android.cutouts

interface CutoutsLogger {
    fun log(message: String, vararg args: Any?)
}
