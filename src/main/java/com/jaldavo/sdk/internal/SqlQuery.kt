/*
 * TextBuilder whose build returns the SQL string it was constructed with.
 */
package com.jaldavo.sdk.internal

internal open class SqlQuery internal constructor(private val sql: String) : TextBuilder {
    override fun build(): String {
        return sql
    }
}
