/*
 * A single-method logging contract that takes a message plus arguments, so a lambda can implement
 * it.
 */
package com.rentania.mpuzzle.android.events

fun interface EventLogger {

    fun log(message: String, vararg args: Any)
}
