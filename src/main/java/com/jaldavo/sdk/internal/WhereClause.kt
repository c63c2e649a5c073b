package com.jaldavo.sdk.internal

// Builds the WHERE part of an SQL statement from a condition.
class WhereClause(
        private var condition: TextBuilder
) {

    /**
     * The spaces around the clause let it sit between other SQL fragments.
     */
    fun toWhereSql(): String {
        return " WHERE ${condition.build()} "
    }
}
