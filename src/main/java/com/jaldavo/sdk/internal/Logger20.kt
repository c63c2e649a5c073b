/*
 * Logging contract that takes a message plus any number of nullable arguments.
 */
package com.jaldavo.sdk.internal

interface Logger20 {
    fun log(message: String, vararg args: Any?)
}
