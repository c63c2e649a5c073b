/*
 * Contract for logging formatted messages with arguments, and throwables.
 */
package com.evrito.feature.qualavan.domain

interface SaleLogger {
    fun log(message: String, vararg args: Any)
    fun log(t: Throwable)
}
