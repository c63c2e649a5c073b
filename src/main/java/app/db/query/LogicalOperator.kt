/*
 * Connectives that GroupCondition places between its child conditions when building SQL.
 */
package app.db.query

enum class LogicalOperator(val value: String) {
    AND("AND"),
    OR("OR")
}
