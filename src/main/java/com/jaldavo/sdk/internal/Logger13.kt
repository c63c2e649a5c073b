/*
 * Logging contract taking a message plus any number of extra arguments.
 */
package com.jaldavo.sdk.internal

interface Logger13 {
    fun log(message: String, vararg args: Any?)
}
