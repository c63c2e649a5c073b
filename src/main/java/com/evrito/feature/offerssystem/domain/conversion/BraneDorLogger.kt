/*
 * Logging hook for offer decisions: a message plus string arguments.
 */
package com.evrito.feature.offerssystem.domain.conversion

interface BraneDorLogger {
    fun log(message: String, vararg args: String)
}
