/*
 * Renders one field, operator and value comparison as SQL text padded with spaces. LIKE wraps the
 * text in percent signs for substring matching. Every other operator hands the value to
 * ValueFormatter.
 */
package app.db.query

class ComparisonCondition(val field: String, val operator: ComparisonOperator, val value: Any) :
    Condition {

    override fun build(): String {
        val formattedValue = when(operator) {
            ComparisonOperator.EQUAL,
            ComparisonOperator.NOT_EQUAL,
            ComparisonOperator.LESS,
            ComparisonOperator.GREATER_OR_EQUAL,
            ComparisonOperator.LESS_OR_EQUAL,
            ComparisonOperator.MORE -> ValueFormatter.format(value)
            // Single quotes are doubled, so a value of it's becomes '%it''s%'.
            ComparisonOperator.LIKE -> {
                if (value !is String) {
                    throw RuntimeException("only string supported with LIKE operator")
                }

                "'%${value.replace("'", "''")}%'"
            }
        }

        return " ${field} ${operator.value} ${formattedValue} "
    }
}
