/*
 * Logging contract with one overload for throwables and one for formatted messages with arguments.
 */
package com.evrito.feature.beldavex.domain

interface BeldaVexLogger {
    fun log(t: Throwable)
    fun log(message: String, vararg args: Any)
}
