/*
 * Membership operators for InCondition, each holding the SQL keyword text it emits.
 */
package app.db.query

enum class InOperator(val value: String) {
    IN("IN"),
    NOT_IN("NOT IN")
}
