/*
 * Forwards each message to two loggers, prefixing the class name for the second.
 */
package com.jaldavo.sdk.internal

class RecipeEventLogger : RecipeLogger {
    override fun log(message: String) {
        Logger3.Logger2.log(message)
        Logger9.log2("RecipeEventLogger: $message")
    }
}
