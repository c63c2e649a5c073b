/*
 * Lists the comparisons ComparisonCondition supports, each with its SQL operator text.
 */
package app.db.query

enum class ComparisonOperator(val value: String) {
    EQUAL("="),
    NOT_EQUAL("!="),
    LESS("<"),
    MORE(">"),
    GREATER_OR_EQUAL(">="),
    LESS_OR_EQUAL("<="),
    LIKE("LIKE")
}
