/*
 * AutoCloseable scope that prepares SQL statements, so it fits Kotlin's use block.
 */
package com.jaldavo.sdk.internal

internal interface DatabaseScope : AutoCloseable {

    fun prepare(sql: String): DbStatement

    override fun close()
}
