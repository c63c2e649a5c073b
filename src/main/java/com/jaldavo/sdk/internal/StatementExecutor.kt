/*
 * Declares a named executor with a size that runs bound statements.
 */
package com.jaldavo.sdk.internal

interface StatementExecutor {
    val name: String
    val size: Int
    fun execute(statement: StatementBinder)
}
