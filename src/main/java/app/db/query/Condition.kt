/*
 * Common contract for query fragments that render themselves as SQL text.
 */
package app.db.query

interface Condition {
    fun build(): String
}
