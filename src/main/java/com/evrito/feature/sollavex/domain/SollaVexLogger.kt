/*
 * Logging contract with one overload for formatted messages and one for throwables.
 */
package com.evrito.feature.sollavex.domain

interface SollaVexLogger {
    fun log(message: String, vararg args: Any)
    fun log(t: Throwable)
}
