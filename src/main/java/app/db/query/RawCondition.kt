/*
 * Passes a prewritten SQL fragment through unchanged, as an open Condition.
 */
package app.db.query

open class RawCondition(val sql: String): Condition {

    override fun build(): String {
        return sql
    }
}
