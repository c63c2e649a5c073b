/*
 * Builds one SQL comparison as text from a field, an operator and a value, with a space on each
 * side. How the value is written depends on the operator.
 */
package com.jaldavo.sdk.internal

import app.db.query.ValueFormatter
import app.db.query.ComparisonOperator

class SqlCondition(private val field: String,
                   private val operator: ComparisonOperator,
                   private val value: Any
): TextBuilder {
    override fun build(): String {
        val formattedValue = when (operator) {
            // Every comparison operator except LIKE hands quoting of the value to ValueFormatter.
            ComparisonOperator.EQUAL,
            ComparisonOperator.NOT_EQUAL,
            ComparisonOperator.LESS,
            ComparisonOperator.GREATER_OR_EQUAL,
            ComparisonOperator.LESS_OR_EQUAL,
            ComparisonOperator.MORE -> ValueFormatter.format(value)

            // LIKE accepts only a String, and any other value throws. The String is wrapped in %
            // wildcards so it matches as a substring, so o'k becomes '%o''k%'.
            ComparisonOperator.LIKE -> {
                if (value !is String) {
                    throw RuntimeException("only string supported with LIKE operator")
                }
                // single quotes are doubled so the value stays inside the SQL literal
                "'%${value.replace("'", "''")}%'"
            }
        }


        return " $field ${operator.value} $formattedValue "
    }
}
