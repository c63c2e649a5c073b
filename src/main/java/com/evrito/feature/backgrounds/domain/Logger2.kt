/*
 * Logging contract taking either a message with arguments or a throwable.
 */
package com.evrito.feature.backgrounds.domain

interface Logger2 {
    fun log(message: String, vararg args: Any?)
    fun log(throwable: Throwable)
}
