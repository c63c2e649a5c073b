/*
 * Single-method logging hook, so a lambda can serve as the implementation.
 */
package com.rentania.mpuzzle.android.tournament

fun interface TournamentLogger {
    fun log(message: String, vararg args: Any)
}
